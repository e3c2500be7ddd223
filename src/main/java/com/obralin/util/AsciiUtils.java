package com.obralin.util;

public class AsciiUtils {

    /**
     * The first length bytes as text, one character per byte.
     */
    public static String asciiToString(byte[] bytes, int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append((char) (bytes[i] & 0xFF));
        }
        return builder.toString();
    }
}
