/*
 * Derives a 16-byte key from a 16-byte AES block using the shared defaultKey. getCipherContent
 * calls getSecretKey, which calls getPlainText to decrypt the block, takes its first four bytes as
 * a password and builds a block holding those bytes inverted; getCipherContent then encrypts that
 * block with the same key. getSecretKey stores the decrypted block and the password bytes in the
 * instance fields as a side effect, so the getters reflect the last call. Checked crypto failures
 * are printed and turn into null results.
 */
package com.obralin.util.bluetooth;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class KeyCipher {

    //门锁秘钥 (placeholder)
    public  static byte[] defaultKey = new byte[]
            {0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00,0x00};

    /**
     * Set by getSecretKey on every call, and left null when decryption fails.
     */
    private byte[] plainTextBytes;//16
    private byte[] pwdBytes;//4
    private byte[] cipherKeyBytes;//16

    public byte[] getPlainTextBytes_16() {
        return plainTextBytes;
    }

    public void setPlainTextBytes_16(byte[] plainTextBytes) {
        this.plainTextBytes = plainTextBytes;
    }

    public byte[] getPwdBytes_4() {
        return pwdBytes;
    }

    public void setPwdBytes_4(byte[] pwdBytes) {
        this.pwdBytes = pwdBytes;
    }

    public byte[] getCipherKeyBytes1_16() {
        return cipherKeyBytes;
    }

    public void setCipherKeyBytes1_16(byte[] cipherKeyBytes) {
        this.cipherKeyBytes = cipherKeyBytes;
    }

    public byte[] getPlainText(byte[] cipherTextBytes_16){
        byte[] result=null;
        try {
            Log.e("applog",""+HexUtil.bytesToHexString(cipherTextBytes_16));
            // Input must be a whole number of 16-byte blocks; the result has the same length.
            result = AesUtil.aesDecryptBytes(cipherTextBytes_16, defaultKey);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null when any checked crypto exception was caught; the stack trace is printed instead of
        // rethrown.
        return result;
    }

    public byte[] getSecretKey(byte[] cipherTextBytes_16){
        byte[] result = null;

        plainTextBytes = getPlainText(cipherTextBytes_16);
        // Returns before the copy, so pwdBytes keeps its value from any earlier call.
        if (plainTextBytes == null) return result;
        pwdBytes = new byte[4];
        result = new byte[16];
        System.arraycopy(plainTextBytes,0,pwdBytes,0,pwdBytes.length);

        // the first 4 key bytes are the inverted password bytes, the rest stay zero
        for(int i = 0; i < 4; i++) {
            // E.g. password bytes 12 00 A5 7F become ED FF 5A 80 in key bytes 0 to 3.
            result[i] = (byte) ~pwdBytes[i];
        }
        return  result;
    }

    public byte[] getCipherContent(byte[] cipherTextBytes_16){
        byte[] result = null;
        try {
            // The derived key is exactly one block, so the encrypted result is also 16 bytes.
            result = AesUtil.aesEncryptBytes(getSecretKey(cipherTextBytes_16), defaultKey);
            Log.e("applog",""+HexUtil.bytesToHexString(result));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
