/*
 * Adds a byte-level copy between primitive arrays wrapped in Array to the element-wise copies of
 * ArrayHelper. blockCopy unwraps both arrays and uses System.arraycopy directly when both hold
 * bytes. For other element types it first gathers the source bytes into a temporary buffer, then
 * writes them into the destination elements. elementSize, elementBits and setElementBits map
 * between element indexes and little-endian byte positions.
 */
package com.aspose.email.internal.util;

import com.aspose.email.internal.lang.ArrayHelper;
import com.aspose.email.system.Array;

/**
 * Copies between arrays: ranges of elements ({@link ArrayHelper#copy}) and ranges of bytes of primitive arrays.
 */
public class ArrayUtil extends ArrayHelper
{
	/**
	 * Copies count bytes of the source array's memory, from byte offset sourceOffset, into the destination
	 * array's memory at byte offset destinationOffset. Primitive elements are laid out little-endian.
	 */
	public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count)
	{
		Object src = Array.unboxing(source);
		Object dst = Array.unboxing(destination);
		if (src instanceof byte[] && dst instanceof byte[])
		{
			// Copying bytes to bytes needs no repacking, and System.arraycopy checks the bounds
			// itself.
			System.arraycopy((byte[]) src, sourceOffset, (byte[]) dst, destinationOffset, count);
			return;
		}
		int srcSize = elementSize(src);
		int dstSize = elementSize(dst);
		if (sourceOffset < 0 || destinationOffset < 0 || count < 0
				|| sourceOffset + count > java.lang.reflect.Array.getLength(src) * srcSize
				|| destinationOffset + count > java.lang.reflect.Array.getLength(dst) * dstSize)
			throw new IllegalArgumentException("Offset and length were out of bounds for the array.");
		// All bytes are buffered first, so writing the destination never reads bytes it has
		// already changed, even when source and destination are the same array.
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++)
		{
			int pos = sourceOffset + i;
			long element = elementBits(src, pos / srcSize);
			// Example: with an int source, byte offset 5 reads element 1 and shifts it right by 8
			// bits, which yields its second-lowest byte.
			bytes[i] = (byte) (element >>> (8 * (pos % srcSize)));
		}
		for (int i = 0; i < count; i++)
		{
			int pos = destinationOffset + i;
			int index = pos / dstSize;
			int shift = 8 * (pos % dstSize);
			long element = elementBits(dst, index);
			// This clears the target byte lane and then ORs in the new byte, so the element's
			// other bytes are kept; for a short destination, byte offset 3 gives index 1 and shift
			// 8.
			element = (element & ~(0xFFL << shift)) | ((bytes[i] & 0xFFL) << shift);
			setElementBits(dst, index, element);
		}
	}

	private static int elementSize(Object array)
	{
		if (array instanceof byte[] || array instanceof boolean[]) return 1;
		if (array instanceof char[] || array instanceof short[]) return 2;
		if (array instanceof int[] || array instanceof float[]) return 4;
		if (array instanceof long[] || array instanceof double[]) return 8;
		throw new IllegalArgumentException("Object must be an array of primitives.");
	}

	private static long elementBits(Object array, int index)
	{
		// Masking removes sign extension, so only the element's own bytes appear in the low bits.
		if (array instanceof byte[]) return ((byte[]) array)[index] & 0xFFL;
		if (array instanceof boolean[]) return ((boolean[]) array)[index] ? 1 : 0;
		if (array instanceof char[]) return ((char[]) array)[index];
		if (array instanceof short[]) return ((short[]) array)[index] & 0xFFFFL;
		if (array instanceof int[]) return ((int[]) array)[index] & 0xFFFFFFFFL;
		if (array instanceof float[]) return Float.floatToRawIntBits(((float[]) array)[index]) & 0xFFFFFFFFL;
		if (array instanceof long[]) return ((long[]) array)[index];
		return Double.doubleToRawLongBits(((double[]) array)[index]);
	}

	private static void setElementBits(Object array, int index, long bits)
	{
		if (array instanceof byte[]) ((byte[]) array)[index] = (byte) bits;
		else if (array instanceof boolean[]) ((boolean[]) array)[index] = bits != 0;
		else if (array instanceof char[]) ((char[]) array)[index] = (char) bits;
		else if (array instanceof short[]) ((short[]) array)[index] = (short) bits;
		else if (array instanceof int[]) ((int[]) array)[index] = (int) bits;
		else if (array instanceof float[]) ((float[]) array)[index] = Float.intBitsToFloat((int) bits);
		else if (array instanceof long[]) ((long[]) array)[index] = bits;
		else ((double[]) array)[index] = Double.longBitsToDouble(bits);
	}
}
