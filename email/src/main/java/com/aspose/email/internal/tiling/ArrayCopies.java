package com.aspose.email.internal.tiling;

import com.aspose.email.system.Array;

/**
 * Methods for copying arrays.
 */
public class ArrayCopies {
    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of bytes.
     * @return A copy of specified array.
     */
    public static byte[] copyBytes(byte[] sourceArray) {
        // A null source returns null rather than an empty array; an empty source gives a new empty
        // array.
        byte[] result = null;
        if (sourceArray != null) {
            result = new byte[Array.boxing(sourceArray).getLength()];
            // The copy is independent: later changes to either array do not show in the other.
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of shorts.
     * @return A copy of specified array.
     */
    public static short[] copyShorts(short[] sourceArray) {
        // Null in, null out, as in copyBytes.
        short[] result = null;
        if (sourceArray != null) {
            result = new short[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of integers.
     * @return A copy of specified array.
     */
    public static int[] copyInts(int[] sourceArray) {
        // Null in, null out; the result is a new array even when the source is empty.
        int[] result = null;
        if (sourceArray != null) {
            result = new int[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }

        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of integers.
     * @return A copy of specified array.
     */
    public static int[] duplicateInts(int[] sourceArray) {
        // Gives the same result as copyInts.
        int[] result = null;
        if (sourceArray != null) {
            result = new int[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of longs.
     * @return A copy of specified array.
     */
    public static long[] copyLongs(long[] sourceArray) {
        // Null in, null out, as in copyBytes.
        long[] result = null;
        if (sourceArray != null) {
            result = new long[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of bytes.
     * @return A copy of specified array.
     */
    public static byte[] duplicateBytes(byte[] sourceArray) {
        // Gives the same result as copyBytes.
        byte[] result = null;
        if (sourceArray != null) {
            result = new byte[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of floats.
     * @return A copy of specified array.
     */
    public static float[] copyFloats(float[] sourceArray) {
        // Null in, null out; values, NaN included, are copied bit for bit.
        float[] result = null;
        if (sourceArray != null) {
            result = new float[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Makes a copy of an array.
     *
     * @param sourceArray An array of doubles.
     * @return A copy of specified array.
     */
    public static double[] copyDoubles(double[] sourceArray) {
        double[] result = null;
        if (sourceArray != null) {
            result = new double[Array.boxing(sourceArray).getLength()];
            System.arraycopy(sourceArray, 0, result, 0, Array.boxing(sourceArray).getLength());
        }
        return result;
    }

    /**
     * Creates an empty array of integers.
     *
     * @param size Integer array size.
     * @return Created integer array.
     */
    public static int[] newIntArray(int size) {
        // Every element starts at 0, and a negative size throws NegativeArraySizeException.
        return new int[size];
    }
}
