package com.obralin.util.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScooterProtocolTest {

    private static byte[] aes(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
        cipher.init(mode, new SecretKeySpec(KeyCipher.defaultKey, "AES"));
        return cipher.doFinal(data);
    }

    private final int[] lockState = {-1};

    private ScooterProtocol paired(byte[] pwd) throws Exception {
        ScooterProtocol protocol = new ScooterProtocol(null, new ScooterProtocol.ScooterListener() {
            @Override public void setShaiqiLock(int lockOnOff) { lockState[0] = lockOnOff; }
            @Override public void setIbeacon(String ibeacon) { }
        });
        byte[] plain = new byte[16];
        System.arraycopy(pwd, 0, plain, 0, 4);
        byte[] answer = protocol.getAesPair().getCipherContent(aes(Cipher.ENCRYPT_MODE, plain));
        byte[] expected = new byte[16];
        for (int i = 0; i < 4; i++) expected[i] = (byte) ~pwd[i];
        assertArrayEquals("pairing answer is AES(~pwd, 0...)", expected, aes(Cipher.DECRYPT_MODE, answer));
        return protocol;
    }

    @Test
    public void pairedLockCommandIsChecksummedAndXoredWithSessionPassword() throws Exception {
        byte[] pwd = {0x11, 0x22, 0x33, 0x5A};
        ScooterProtocol protocol = paired(pwd);
        byte[] frame = protocol.setShaiqiLock(1);
        byte[] clear = {(byte) 0xEC, 0x16, 0x01, 0x01, 0x18, 0x68};
        for (int i = 0; i < clear.length; i++) clear[i] ^= 0x5A;
        assertArrayEquals(clear, frame);

        byte[] reply = {(byte) 0xEC, (byte) 0xB2, 0x01, 0x00, 0x01, (byte) 0xB4, 0x68};
        for (int i = 0; i < reply.length; i++) reply[i] ^= 0x5A;
        protocol.parseScooterRespond(reply);
        assertEquals(1, lockState[0]);
    }

    @Test
    public void commandsBeforePairingAreNull() {
        assertNull(new ScooterProtocol(null, null).getLockState());
    }

    @Test
    public void macFrameCarriesMacSumAndCrcByte() {
        byte[] frame = new ScooterProtocol(null, null).setMacAddress("01:02:03:04:05:06");
        assertEquals(6 + 1 + 11 + 1, frame.length);
        assertEquals(11, frame[6]);
        assertEquals((byte) (0xFE + 0x0C + 1 + 2 + 3 + 4 + 5 + 6), frame[6 + 1 + 9]);
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(frame, 0, frame.length - 1);
        assertEquals(HexUtil.hex2StrDecode(Long.toHexString(crc.getValue()))[0], frame[frame.length - 1]);
    }
}
