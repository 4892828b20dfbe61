package com.qx.ymjy.utils.media;

/**
 * Conversions between 16-bit samples and their two bytes, high byte first.
 */
public class ByteUtil {

    /**
     * Joins a high and a low byte into a signed 16-bit value.
     */
    public static short byte2Short(byte high, byte low) {
        return (short) (((high & 0xff) << 8) | (low & 0xff));
    }

    /**
     * Splits a 16-bit value into {high byte, low byte}.
     */
    public static byte[] short2Byte(short value) {
        return new byte[]{(byte) (value >> 8), (byte) value};
    }
}
