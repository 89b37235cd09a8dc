package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.codec;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;

import java.util.Arrays;

/**
 * Static helpers for comparing, cloning and slicing arrays.
 */
public final class ArrayHelper
{
    /**
     * Returns true if two bytes arrays are the same.
     *
     * @param array1
     * @param array2
     * @return True if two arrays are the same.
     */
    public static boolean equalsBytes(byte[] array1, byte[] array2)
    {
        if (array1 == array2)
        {
            return true;
        }

        int array1Length = (array1 == null) ? 0 : array1.length;
        int array2Length = (array2 == null) ? 0 : array2.length;

        if (array1Length != array2Length)
        {
            return false;
        }

        if (array1Length == 0)
        {
            return true;
        }

        for (int i = 0; i < array1.length; i++)
        {
            if (array1[i] != array2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if two long arrays are the same.
     *
     * @param array1
     * @param array2
     * @return True if two arrays are the same.
     */
    public static boolean equalsLongs(long[] array1, long[] array2)
    {
        if (array1 == array2)
        {
            return true;
        }

        int array1Length = (array1 == null) ? 0 : array1.length;
        int array2Length = (array2 == null) ? 0 : array2.length;

        if (array1Length != array2Length)
        {
            return false;
        }

        if (array1Length == 0)
        {
            return true;
        }

        for (int i = 0; i < array1.length; i++)
        {
            if (array1[i] != array2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if two int arrays are the same.
     *
     * @param array1
     * @param array2
     * @return True if two arrays are the same.
     */
    public static boolean equalsInts(int[] array1, int[] array2)
    {
        if (array1 == array2)
        {
            return true;
        }

        int array1Length = (array1 == null) ? 0 : array1.length;
        int array2Length = (array2 == null) ? 0 : array2.length;

        if (array1Length != array2Length)
        {
            return false;
        }

        if (array1Length == 0)
        {
            return true;
        }

        for (int i = 0; i < array1.length; i++)
        {
            if (array1[i] != array2[i])
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if two float arrays are the same.
     *
     * @param array1
     * @param array2
     * @return True if two arrays are the same.
     */
    public static boolean equalsFloats(float[] array1, float[] array2)
    {
        if (array1 == array2)
        {
            return true;
        }

        int array1Length = (array1 == null) ? 0 : array1.length;
        int array2Length = (array2 == null) ? 0 : array2.length;

        if (array1Length != array2Length)
        {
            return false;
        }

        if (array1Length == 0)
        {
            return true;
        }

        for (int i = 0; i < array1.length; i++)
        {
            if (Float.floatToIntBits(array1[i]) != Float.floatToIntBits(array2[i]))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Clones the specified array.
     *
     * @param array Array to be cloned.
     * @return A copy of the input array.
     */
    public static byte[] cloneBytes(byte[] array)
    {
        byte[] result = null;
        if (array != null)
        {
            result = new byte[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static short[] cloneShorts(short[] array)
    {
        short[] result = null;
        if (array != null)
        {
            result = new short[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    public static int[] cloneInts(int[] array)
    {
        int[] result = null;
        if (array != null)
        {
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Clones the array of int values.
     *
     * @param array Array of int values to clone.
     * @return A copy of the input array.
     */
    public static int[] cloneIntValues(int[] array)
    {
        int[] result = null;
        if (array != null)
        {
            result = new int[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Clones the specified array.
     *
     * @param array Array to be cloned.
     * @return A copy of the input array.
     */
    public static long[] cloneLongs(long[] array)
    {
        long[] result = null;
        if (array != null)
        {
            result = new long[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Clones the specified array.
     *
     * @param array Array to be cloned.
     * @return A copy of the input array.
     */
    public static byte[] cloneByteArray(byte[] array)
    {
        byte[] result = null;
        if (array != null)
        {
            result = new byte[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Clones the array of float values.
     *
     * @param array Array of float values to clone.
     * @return A copy of the input array.
     */
    public static float[] cloneFloats(float[] array)
    {
        float[] result = null;
        if (array != null)
        {
            result = new float[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Clones the array of double values.
     *
     * @param array Array of double values to clone.
     * @return A copy of the input array.
     */
    public static double[] cloneDoubles(double[] array)
    {
        double[] result = null;
        if (array != null)
        {
            result = new double[array.length];
            System.arraycopy(array, 0, result, 0, array.length);
        }
        return result;
    }

    /**
     * Copies contiguous elements.
     *
     * @param array  Array to copy from.
     * @param offset Offset of first element to copy.
     * @param count  Number of elements to copy.
     * @return A new array which contains copied elements.
     */
    public static byte[] copyRange(byte[] array, int offset, int count)
    {
        return Arrays.copyOfRange(array, offset, offset + count);
    }

    /**
     * Returns true if two regions of the given array are equal.
     *
     * @param array        Whole array.
     * @param firstOffset  Index of the first byte of the first region.
     * @param secondOffset Index of the first byte of the second region.
     * @param count        Amount of bytes in the one region.
     * @return true if two regions are equal.
     */
    public static boolean regionsEqual(byte[] array, int firstOffset, int secondOffset, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException("array");
        }

        if (firstOffset >= array.length || firstOffset < 0)
        {
            throw new ArgumentOutOfRangeException("firstOffset has wrong value.");
        }

        if (secondOffset >= array.length || secondOffset < 0)
        {
            throw new ArgumentOutOfRangeException("secondOffset has wrong value.");
        }

        if (count <= 0 || firstOffset + count > array.length || secondOffset + count > array.length)
        {
            throw new ArgumentOutOfRangeException("count has wrong value.");
        }

        // Identical regions are equal without scanning.
        if (firstOffset == secondOffset)
        {
            return true;
        }

        for (int i = 0; i < count; i++)
        {
            if (array[firstOffset + i] != array[secondOffset + i])
            {
                return false;
            }
        }

        return true;
    }
}
