/*
 * Offers two static names, copy and arraycopy, for one element-range copy; both pass their five
 * arguments unchanged to Array.copy.
 */
package com.aspose.email.internal.lang;

import com.aspose.email.system.Array;

/**
 * Copies a range of elements from one array to another.
 */
public class ArrayHelper
{
	public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		Array.copy(source, sourceIndex, destination, destinationIndex, length);
	}

	/**
	 * Same call as copy, under the name of System.arraycopy.
	 */
	public static void arraycopy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		Array.copy(source, sourceIndex, destination, destinationIndex, length);
	}
}
