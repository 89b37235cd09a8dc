/*
 * Gives extra names to byte conversions inherited from the base converter. Each method passes its
 * arguments straight to one inherited call and returns that call's result.
 */
package com.aspose.email.ms.System;

/**
 * Little-endian byte images of primitive values: the names of {@link com.aspose.email.internal.util.BitConverter}
 * and the further readers and writers this package calls.
 */
public class BitConverterHelper extends com.aspose.email.internal.util.BitConverter {

    /**
     * Protected, so instances come only from subclasses, and the methods are static.
     */
    protected BitConverterHelper() {
    }

    public static byte[] toBytes(double value) {
        return getBytesDouble(value);
    }

    /**
     * Gives the same result as toInt64Bytes, because both call getBytesInt64.
     */
    public static byte[] toBytes2(long value) {
        return getBytesInt64(value);
    }

    public static byte[] toInt64Bytes(long value) {
        return getBytesInt64(value);
    }

    public static byte[] toInt32Bytes(int value) {
        return getBytesInt32(value);
    }

    /**
     * index is the position of the first byte read from data.
     */
    public static int readInt16(byte[] data, int index) {
        return toInt16(data, index);
    }

    public static long readInt64(byte[] data, int index) {
        return toInt64(data, index);
    }

    public static long readUInt64(byte[] data, int index) {
        return toUInt64(data, index);
    }

    public static double readDouble(byte[] data, int index) {
        return toDouble(data, index);
    }
}
