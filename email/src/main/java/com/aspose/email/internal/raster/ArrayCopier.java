/*
 * Allocates zero-filled int buffers and copies primitive arrays. Each copy method returns null for
 * null input and otherwise a clone, so writes to the copy leave the input unchanged.
 */
package com.aspose.email.internal.raster;

/**
 * New and copied pixel buffers.
 */
public class ArrayCopier {

    /**
     * Protected, so instances come only from subclasses or this package; every other member is
     * static.
     */
    protected ArrayCopier() {
    }

    /** A new int buffer of the given length, all zero. */
    public static int[] allocate(int length) {
        return new int[length];
    }

    /**
     * Same as allocate, as are newArray and newIntArray; a negative length throws
     * NegativeArraySizeException.
     */
    public static int[] create(int length) {
        return new int[length];
    }

    public static int[] newArray(int length) {
        return new int[length];
    }

    public static int[] newIntArray(int length) {
        return new int[length];
    }

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static int[] copyOf(int[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] copy(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static short[] copy(short[] data) {
        return data == null ? null : data.clone();
    }

    public static int[] copy(int[] data) {
        return data == null ? null : data.clone();
    }

    public static long[] copy(long[] data) {
        return data == null ? null : data.clone();
    }

    public static float[] copy(float[] data) {
        return data == null ? null : data.clone();
    }

    public static double[] copy(double[] data) {
        return data == null ? null : data.clone();
    }
}
