package com.aspose.email.internal.arrayutil;

/**
 * Copies of the arrays that array values hold: a copy shares nothing with its source; null stays null.
 */
public class ArrayCopier {

    protected ArrayCopier() {
    }

    public static byte[] copyOf(byte[] data) {
        return data == null ? null : data.clone();
    }

    public static int[] copyOf(int[] data) {
        return data == null ? null : data.clone();
    }

    public static long[] copyOf(long[] data) {
        return data == null ? null : data.clone();
    }

    public static float[] copyOf(float[] data) {
        return data == null ? null : data.clone();
    }

    public static double[] copyOf(double[] data) {
        return data == null ? null : data.clone();
    }

    public static byte[] duplicate(byte[] data) {
        return copyOf(data);
    }

    public static int[] duplicate(int[] data) {
        return copyOf(data);
    }
}
