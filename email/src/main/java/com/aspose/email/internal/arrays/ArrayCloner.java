package com.aspose.email.internal.arrays;

/**
 * Copies primitive arrays. Every method returns null for null input and otherwise a new array
 * of the same length holding the same elements.
 */
public final class ArrayCloner
{
	private ArrayCloner()
	{
	}

	public static byte[] cloneBytes(byte[] value)
	{
		return value == null ? null : value.clone();
	}

	/** Signed bytes are kept in a byte[] as well. */
	public static byte[] cloneSBytes(byte[] value)
	{
		return value == null ? null : value.clone();
	}

	public static short[] cloneShorts(short[] value)
	{
		return value == null ? null : value.clone();
	}

	/** Unsigned 16-bit values are kept in an int[]. */
	public static int[] cloneUShorts(int[] value)
	{
		return value == null ? null : value.clone();
	}

	public static int[] cloneInts(int[] value)
	{
		return value == null ? null : value.clone();
	}

	/** Unsigned 32-bit values are kept in a long[]. */
	public static long[] cloneUInts(long[] value)
	{
		return value == null ? null : value.clone();
	}

	public static float[] cloneFloats(float[] value)
	{
		return value == null ? null : value.clone();
	}

	public static double[] cloneDoubles(double[] value)
	{
		return value == null ? null : value.clone();
	}
}
