/*
 * Static byte-array helpers: subArray copies length bytes from offset into a new array, and
 * toHexString writes each byte as two lowercase hex digits.
 */
package com.telvovex.sdk.uuid;

public final class ByteUtils {

    private ByteUtils() {
    }

    public static byte[] subArray(byte[] data, int offset, int length) {
        byte[] result = new byte[length];
        System.arraycopy(data, offset, result, 0, length);
        return result;
    }

    public static String toHexString(byte[] data) {
        StringBuilder builder = new StringBuilder(data.length * 2);
        for (byte b : data) {
            builder.append(String.format("%02x", b & 0xFF));
        }
        return builder.toString();
    }
}
