/*
 * Makes element-by-element copies of primitive arrays: a null input returns null, and any other
 * input returns a new array of the same length with the same values. Some pairs of methods give
 * the same result, namely copyInts and copyIntArray, and copyBytes and copyByteArray.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

public class ArrayCopier
{
	/**
	 * An empty input gives a new empty array, not the same instance, so identity checks against
	 * the input are always false.
	 */
	public static byte[] copyBytes(byte[] original)
	{
		byte[] copy = null;
		if (original != null)
		{
			copy = new byte[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static short[] copyShorts(short[] original)
	{
		short[] copy = null;
		if (original != null)
		{
			copy = new short[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static int[] copyInts(int[] original)
	{
		int[] copy = null;
		if (original != null)
		{
			copy = new int[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	/**
	 * Gives the same result as copyInts, including null for null.
	 */
	public static int[] copyIntArray(int[] original)
	{
		int[] copy = null;
		if (original != null)
		{
			copy = new int[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static long[] copyLongs(long[] original)
	{
		long[] copy = null;
		if (original != null)
		{
			copy = new long[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static byte[] copyByteArray(byte[] original)
	{
		byte[] copy = null;
		if (original != null)
		{
			copy = new byte[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static float[] copyFloats(float[] original)
	{
		float[] copy = null;
		if (original != null)
		{
			copy = new float[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}

	public static double[] copyDoubles(double[] original)
	{
		double[] copy = null;
		if (original != null)
		{
			copy = new double[original.length];
			System.arraycopy(original, 0, copy, 0, original.length);
		}
		return copy;
	}
}
