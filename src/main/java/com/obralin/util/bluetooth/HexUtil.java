package com.obralin.util.bluetooth;

/**
 * Byte and hex helpers for the scooter's Bluetooth frames.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
        }
        return sb.toString();
    }

    /** Additive checksum of the bytes, taken unsigned; callers keep its low byte. */
    public static int sumByteArray(byte[] data) {
        int sum = 0;
        for (byte b : data) {
            sum += b & 0xff;
        }
        return sum;
    }

    public static byte[] concatHexByteArr(byte[] first, byte[] second, byte[]... rest) {
        int length = first.length + second.length;
        for (byte[] part : rest) {
            length += part.length;
        }
        byte[] result = new byte[length];
        System.arraycopy(first, 0, result, 0, first.length);
        int offset = first.length;
        System.arraycopy(second, 0, result, offset, second.length);
        offset += second.length;
        for (byte[] part : rest) {
            System.arraycopy(part, 0, result, offset, part.length);
            offset += part.length;
        }
        return result;
    }

    /** "AA:BB:CC:DD:EE:FF" to its six bytes. */
    public static byte[] getMacBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return bytes;
    }

    /** Hex text to bytes; an odd length is read as if it had a leading zero. */
    public static byte[] hex2StrDecode(String hex) {
        if (hex.length() % 2 != 0) {
            hex = "0" + hex;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
