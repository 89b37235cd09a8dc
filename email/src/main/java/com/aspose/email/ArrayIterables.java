/*
 * Turns arrays into Iterables. Each primitive helper boxes the elements into a new ArrayList, and
 * asIterable picks the helper from the array's component type. In every helper, null input gives
 * null and a zero-length array gives a new empty list.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ArrayIterables
{
	/**
	 * The list is a copy, so later writes to the array are not seen; a {1, 2} array yields the
	 * Byte values 1 and 2.
	 */
	public static Iterable bytesAsList(byte[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable booleansAsList(boolean[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable intsAsList(int[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable longsAsList(long[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable shortsAsList(short[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable doublesAsList(double[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}
	
	public static Iterable floatsAsList(float[] array)
	{
		if (array == null)
			return null;
		if (array.length == 0)
			return new ArrayList();
		List list = new ArrayList();
		for (int i=0;i<array.length;i++)
		{
			list.add(array[i]);
		}
		return list;
	}

	/**
	 * Only the seven primitive types tested below are boxed; any other array reaches the Object[]
	 * cast at the end.
	 */
	public static Iterable asIterable(Object array)
	{
		if (array == null)
			return null;
		Class cl = array.getClass().getComponentType();
		if (byte.class.equals(cl))
			return bytesAsList((byte[])array);
		if (boolean.class.equals(cl))
			return booleansAsList((boolean[])array);
		if (int.class.equals(cl))
			return intsAsList((int[])array);
		if (long.class.equals(cl))
			return longsAsList((long[])array);
		if (short.class.equals(cl))
			return shortsAsList((short[])array);
		if (double.class.equals(cl))
			return doublesAsList((double[])array);
		if (float.class.equals(cl))
			return floatsAsList((float[])array);
		// Arrays.asList returns a fixed-size view backed by the array, unlike the copies made
		// above, so writes to the array show through.
		return Arrays.asList((Object[])array);
	}
}
