/*
 * Static helpers returning shallow copies of primitive arrays through clone(), with null passed
 * through as null; copyArray(byte[]) just delegates to copy(byte[]).
 */
package com.aspose.email.internal.imaging;

/**
 * Copies of arrays; a null array copies to null.
 */
public final class ArrayCopy
{
    /**
     * The private constructor keeps the class from being instantiated.
     */
    private ArrayCopy()
    {
    }

    public static byte[] copy(byte[] data)
    {
        return data == null ? null : data.clone();
    }

    public static double[] copy(double[] data)
    {
        return data == null ? null : data.clone();
    }

    public static float[] copy(float[] data)
    {
        return data == null ? null : data.clone();
    }

    public static long[] copy(long[] data)
    {
        return data == null ? null : data.clone();
    }

    public static short[] copy(short[] data)
    {
        return data == null ? null : data.clone();
    }

    public static byte[] copyArray(byte[] data)
    {
        return copy(data);
    }

    /**
     * Ints have only this copyArray form, with no matching copy(int[]) overload.
     */
    public static int[] copyArray(int[] data)
    {
        return data == null ? null : data.clone();
    }
}
