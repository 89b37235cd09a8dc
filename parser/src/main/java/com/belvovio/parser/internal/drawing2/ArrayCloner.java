/*
 * Copies primitive arrays, one type per method: each returns null for a null argument and
 * otherwise a new array of the same length filled by System.arraycopy, so writes to the copy never
 * reach the source. The Alternate methods behave exactly like cloneIntArray and cloneByteArray.
 */
package com.belvovio.parser.internal.drawing2;

/**
 * Provides functionality for cloning arrays
 */
public class ArrayCloner {

    /**
     * An empty input yields a new empty array rather than null, so callers can still tell a
     * missing array from a zero-length one.
     */
    public static byte[] cloneByteArray(byte[] A) {
        byte[] result = null;
        if (A != null) {
            result = new byte[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }
    public static short[] cloneShortArray(short[] A) {
        short[] result = null;
        if (A != null) {
            result = new short[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    public static int[] cloneIntArray(int[] A) {
        int[] result = null;
        if (A != null) {
            result = new int[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    public static int[] cloneIntArrayAlternate(int[] A) {
        int[] result = null;
        if (A != null) {
            result = new int[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    public static long[] cloneLongArray(long[] A) {
        long[] result = null;
        if (A != null) {
            result = new long[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    public static byte[] cloneByteArrayAlternate(byte[] A) {
        byte[] result = null;
        if (A != null) {
            result = new byte[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    /**
     * Float elements are copied without arithmetic, so NaN and -0.0 entries stay as they are.
     */
    public static float[] cloneFloatArray(float[] A) {
        float[] result = null;
        if (A != null) {
            result = new float[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }

    public static double[] cloneDoubleArray(double[] A) {
        double[] result = null;
        if (A != null) {
            result = new double[A.length];
            System.arraycopy(A, 0, result, 0, A.length);
        }
        return result;
    }
}
