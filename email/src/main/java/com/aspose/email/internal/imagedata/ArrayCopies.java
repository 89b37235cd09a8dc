package com.aspose.email.internal.imagedata;

/**
 * Contains utility methods for copying arrays.
 */
public class ArrayCopies {
    /**
     * Creates a deep copy of the specified byte array and returns the result.
     * @param original The input byte array.
     * @return The copy of the specified byte array.
     */
    public static byte[] copyBytes(byte[] original) {
        // A null input returns null instead of throwing. An empty input returns a new empty array,
        // never the input itself.
        byte[] result = null;
        if (original != null) {
            result = new byte[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified short array and returns the result.
     * @param original The input short array.
     * @return The copy of the specified short array.
     */
    public static short[] copyShorts(short[] original) {
        // Follows the same null and empty rules as copyBytes.
        short[] result = null;
        if (original != null) {
            result = new short[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified int array and returns the result.
     * @param original The input int array.
     * @return The copy of the specified int array.
     */
    public static int[] copyInts(int[] original) {
        // Follows the same null and empty rules as copyBytes.
        int[] result = null;
        if (original != null) {
            result = new int[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified int array and returns the result.
     * @param original The input int array.
     * @return The copy of the specified int array.
     */
    public static int[] cloneInts(int[] original) {
        // Gives the same result as copyInts, so the two can be used interchangeably.
        int[] result = null;
        if (original != null) {
            result = new int[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified long array and returns the result.
     * @param original The input long array.
     * @return The copy of the specified long array.
     */
    public static long[] copyLongs(long[] original) {
        // Follows the same null and empty rules as copyBytes.
        long[] result = null;
        if (original != null) {
            result = new long[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified byte array and returns the result.
     * @param original The input byte array.
     * @return The copy of the specified byte array.
     */
    public static byte[] cloneBytes(byte[] original) {
        // Gives the same result as copyBytes.
        byte[] result = null;
        if (original != null) {
            result = new byte[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified float array and returns the result.
     * @param original The input float array.
     * @return The copy of the specified float array.
     */
    public static float[] copyFloats(float[] original) {
        // Values are copied unchanged, including NaN and negative zero.
        float[] result = null;
        if (original != null) {
            result = new float[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }

    /**
     * Creates a deep copy of the specified double array and returns the result.
     * @param original The input double array.
     * @return The copy of the specified double array.
     */
    public static double[] copyDoubles(double[] original) {
        // Values are copied unchanged, including NaN and negative zero.
        double[] result = null;
        if (original != null) {
            result = new double[original.length];
            System.arraycopy(original, 0, result, 0, original.length);
        }

        return result;
    }
}
