/*
 * Static helpers that each return a new array of the same type and length holding the same
 * elements as the input, or null when the input is null; an empty input gives a new empty array.
 * duplicateInts behaves like cloneInts, and duplicateBytes behaves like cloneBytes.
 */
package com.belvovio.parser.internal.buffers;

public class ArrayCopier {
    public static byte[] cloneBytes(byte[] subject) {
        byte[] result = null;
        if (subject != null) {
            result = new byte[subject.length];
            // System.arraycopy copies the element values, so later writes to the result never
            // reach the input array.
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    public static short[] cloneShorts(short[] subject) {
        short[] result = null;
        if (subject != null) {
            result = new short[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    public static int[] cloneInts(int[] subject) {
        int[] result = null;
        if (subject != null) {
            result = new int[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    /**
     * Same steps as cloneInts, so either one gives an equal, separate array.
     */
    public static int[] duplicateInts(int[] subject) {
        int[] result = null;
        if (subject != null) {
            result = new int[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    public static long[] cloneLongs(long[] subject) {
        long[] result = null;
        if (subject != null) {
            result = new long[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    public static byte[] duplicateBytes(byte[] subject) {
        byte[] result = null;
        if (subject != null) {
            result = new byte[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    public static float[] cloneFloats(float[] subject) {
        float[] result = null;
        if (subject != null) {
            result = new float[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }

    /**
     * Copies the doubles bit for bit, so NaN and negative zero entries come through unchanged.
     */
    public static double[] cloneDoubles(double[] subject) {
        double[] result = null;
        if (subject != null) {
            result = new double[subject.length];
            System.arraycopy(subject, 0, result, 0, subject.length);
        }

        return result;
    }
}
