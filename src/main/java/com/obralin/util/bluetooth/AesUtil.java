/*
 * Encrypts and decrypts with AES through javax.crypto, for raw byte arrays and for text. The
 * string methods turn text and key into UTF-8 bytes and call the byte methods, adding Base64 after
 * encryption and removing it before decryption. Both byte methods only pick a mode and hand off to
 * cipher(), which builds a fresh key spec and Cipher on each call, so no cipher state is kept
 * between calls.
 */
package com.obralin.util.bluetooth;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil 
{

    private static final String zeroIv = "0000000000000000";

    /**
     * Used for both content and key, so the key string must give 16, 24 or 32 UTF-8 bytes or
     * Cipher.init throws InvalidKeyException; a 16-character ASCII key gives 16 bytes.
     */
    private static final String charset = "UTF-8";

    private static String className = AesUtil.class.getSimpleName();

    /**
     * aesEncryptString(加密)
     *
     * @param content    待加密的内容
     * @param aesEncrypt 加密的密钥
     * @return base64
     * @throws IllegalBlockSizeException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     * @throws UnsupportedEncodingException
     */
    public static String aesEncryptString(String content, String aesEncrypt) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        String base64Content = "";
        // With no padding, the UTF-8 content must be a whole number of 16-byte blocks: 32 ASCII
        // characters work, while 5 characters throw IllegalBlockSizeException.
        byte[] byteContent = aesEncryptBytes(content.getBytes(charset), aesEncrypt.getBytes(charset));
        // Base64.DEFAULT breaks lines every 76 characters and ends the output with a newline,
        // which callers comparing or sending the string will see.
        base64Content = Base64.encodeToString(byteContent, Base64.DEFAULT);
        return base64Content;
    }

    /**
     * aesDecryptString(解密)
     *
     * @param content    待解密内容
     * @param aesDecrypt 解密密钥
     * @throws IllegalBlockSizeException
     * @throws InvalidAlgorithmParameterException
     * @throws NoSuchPaddingException
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     * @throws BadPaddingException
     */
    public static String aesDecryptString(String content, String aesDecrypt) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        String originalContent = "";
        // Decoding with DEFAULT skips the line breaks that aesEncryptString adds, so its output
        // round-trips here.
        byte[] byteContent = Base64.decode(content, Base64.DEFAULT);
        byte[] byteDecryptContent = aesDecryptBytes(byteContent, aesDecrypt.getBytes(charset));
        // The plaintext has the same length as the ciphertext, so any filler bytes used to reach a
        // block boundary come back inside the string.
        originalContent = new String(byteDecryptContent, charset);
        return originalContent;
    }

    /**
     * aesEncrypt(加密)
     *
     * @param content    待加密的内容
     * @param aesEncrypt 加密的密钥
     */
    public static byte[] aesEncryptBytes(byte[] content, byte[] aesEncrypt) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return cipher(content, aesEncrypt, Cipher.ENCRYPT_MODE);
    }

    /**
     * aesDecrypt(解密)
     *
     * @param content    待解密内容
     * @param aesDecrypt 解密密钥
     */
    public static byte[] aesDecryptBytes(byte[] content, byte[] aesDecrypt) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException,
            IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {
        return cipher(content, aesDecrypt, Cipher.DECRYPT_MODE);
    }

    private static byte[] cipher(byte[] data, byte[] aes, int mode) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        SecretKeySpec secretKeySpec = new SecretKeySpec(aes, "AES");
        byte [] iv = zeroIv.getBytes("UTF-8");
        IvParameterSpec ivPara = new IvParameterSpec(iv);
        // ECB takes no IV, so init gets only the key; each 16-byte block is transformed on its own
        // and output length equals input length, e.g. 48 bytes in, 48 out.
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, secretKeySpec);
        byte[] result = cipher.doFinal(data);
        return result;
    }


}
