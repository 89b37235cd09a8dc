/*
 * Searching, reversing and copying over arrays. Each method rejects null, negative and
 * out-of-range arguments before it touches any element, and the exception names the first bad
 * parameter. binarySearch and reverse use the same range check. copy counts offsets in bytes: byte
 * arrays are copied directly, and other primitive arrays go through little-endian byte images that
 * toBytes builds and fromBytes writes back. No method keeps state.
 */
package com.aspose.email.internal.common;

import com.aspose.email.internal.c.DefaultComparer;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Comparator;

/**
 * Searches, reversal and byte-wise block copies over plain Java arrays.
 */
public final class ArrayHelper
{
	private ArrayHelper()
	{
	}

	/**
	 * Adapts a Comparison delegate to a Comparator.
	 */
	public static class ComparisonComparator<T> implements Comparator<T>
	{
		private final Comparison<T> comparison;

		public ComparisonComparator(Comparison<T> comparison)
		{
			this.comparison = comparison;
		}

		public int compare(T x, T y)
		{
			// Passes the delegate's result through unchanged, so a Comparison can serve as the
			// comparer of binarySearch.
			return comparison.invoke(x, y);
		}
	}

	public static int binarySearch(Object[] array, int index, int length, Object value)
	{
		// A null comparer makes the full overload fall back to DefaultComparer.INSTANCE.
		return binarySearch(array, index, length, value, null);
	}

	/**
	 * Searches the sorted range [index, index + length): the index of value, or the bitwise complement of the index where it would go.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static int binarySearch(Object[] array, int index, int length, Object value, Comparator comparer)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (index < 0 || length < 0)
		{
			// When both are negative, index is named because it is tested first.
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
		}
		// Subtracting rather than adding index + length keeps a huge length from overflowing int
		// and slipping past the check.
		if (array.length - index < length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		Comparator c = comparer != null ? comparer : DefaultComparer.INSTANCE;
		int lo = index;
		// hi is inclusive. With length 0, hi is index - 1, the loop never runs and the result is
		// ~index.
		int hi = index + length - 1;
		while (lo <= hi)
		{
			// Halving the difference keeps lo + hi from overflowing.
			int mid = lo + ((hi - lo) >> 1);
			int order = c.compare(array[mid], value);
			if (order == 0)
			{
				return mid;
			}
			// A negative order means the middle element is below value, so the search continues to
			// the right of it.
			if (order < 0)
			{
				lo = mid + 1;
			}
			else
			{
				hi = mid - 1;
			}
		}
		// When value is missing, lo is its insertion point. For example, searching 5 in {1,3,7}:
		// mid 1 (3<5) sets lo 2; mid 2 (7>5) sets hi 1; the result is ~2 = -3, and the caller
		// recovers 2 with ~.
		return ~lo;
	}

	/**
	 * Searches backwards from startIndex over count elements; -1 when value is not there.
	 */
	public static int lastIndexOf(Object[] array, Object value, int startIndex, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// An empty array returns -1 before the checks, so any startIndex and count pass.
		if (array.length == 0)
		{
			return -1;
		}
		if (startIndex < 0 || startIndex >= array.length)
		{
			throw new ArgumentOutOfRangeException("startIndex", "Index was out of range. Must be non-negative and less than the size of the collection.");
		}
		// The window must not reach below index 0. With startIndex 4, count 5 ends at 0 and
		// passes, but count 6 throws.
		if (count < 0 || startIndex - count + 1 < 0)
		{
			throw new ArgumentOutOfRangeException("count", "Count must be positive and count must refer to a location within the string/array/collection.");
		}
		int end = startIndex - count + 1;
		// A count of 0 makes end equal to startIndex + 1, so nothing is scanned and the result is
		// -1.
		for (int i = startIndex; i >= end; i--)
		{
			Object item = array[i];
			// Null matches only null; otherwise the element's equals decides.
			if (item == null ? value == null : item.equals(value))
			{
				return i;
			}
		}
		return -1;
	}

	public static void reverse(Object[] array, int index, int length)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		if (index < 0 || length < 0)
		{
			throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
		}
		if (array.length - index < length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		// Swaps pairs from both ends inward. An odd middle element stays put, and a length of 0 or
		// 1 changes nothing.
		for (int i = index, j = index + length - 1; i < j; i++, j--)
		{
			Object tmp = array[i];
			array[i] = array[j];
			array[j] = tmp;
		}
	}

	/**
	 * Copies count bytes of the primitive array src, starting at byte srcOffset, into dst at byte dstOffset
	 * (multi-byte elements are laid out little-endian).
	 */
	public static void copy(Array src, int srcOffset, Array dst, int dstOffset, int count)
	{
		if (src == null)
		{
			throw new ArgumentNullException("src");
		}
		if (dst == null)
		{
			throw new ArgumentNullException("dst");
		}
		if (srcOffset < 0 || dstOffset < 0 || count < 0)
		{
			throw new ArgumentOutOfRangeException(srcOffset < 0 ? "srcOffset" : dstOffset < 0 ? "dstOffset" : "count", "Non-negative number required.");
		}
		// The instanceof tests below run on what Array.unboxing returns for each argument.
		Object from = Array.unboxing(src);
		Object to = Array.unboxing(dst);
		if (from instanceof byte[] && to instanceof byte[])
		{
			// Checking before arraycopy gives an ArgumentException instead of an index exception.
			if (srcOffset + count > ((byte[]) from).length || dstOffset + count > ((byte[]) to).length)
			{
				throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
			}
			System.arraycopy(from, srcOffset, to, dstOffset, count);
			return;
		}
		// src and dst may hold different element types, for example 4 bytes from an int[] into a
		// short[]. Offsets and count are in bytes, so an int[3] has 12.
		byte[] source = toBytes(from);
		byte[] target = toBytes(to);
		if (srcOffset + count > source.length || dstOffset + count > target.length)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
		}
		// The target image was read from dst, so fromBytes writes dst's old bytes back outside the
		// range. For example, 2 bytes of int[]{1} into short[]{0,0}: the image 00 00 00 00 becomes
		// 01 00 00 00, which reads back as {1,0}.
		System.arraycopy(source, srcOffset, target, dstOffset, count);
		fromBytes(target, to);
	}

	private static ByteBuffer buffer(int size)
	{
		// Little-endian order fixes the layout: int 1 becomes 01 00 00 00.
		return ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
	}

	private static byte[] toBytes(Object array)
	{
		if (array instanceof byte[])
		{
			// The clone means dst changes only when fromBytes writes it back.
			return ((byte[]) array).clone();
		}
		if (array instanceof char[])
		{
			char[] a = (char[]) array;
			// The view's put fills the buffer's backing array, which array() then returns.
			ByteBuffer b = buffer(a.length * 2);
			b.asCharBuffer().put(a);
			return b.array();
		}
		if (array instanceof short[])
		{
			short[] a = (short[]) array;
			ByteBuffer b = buffer(a.length * 2);
			b.asShortBuffer().put(a);
			return b.array();
		}
		if (array instanceof int[])
		{
			int[] a = (int[]) array;
			ByteBuffer b = buffer(a.length * 4);
			b.asIntBuffer().put(a);
			return b.array();
		}
		if (array instanceof long[])
		{
			long[] a = (long[]) array;
			ByteBuffer b = buffer(a.length * 8);
			b.asLongBuffer().put(a);
			return b.array();
		}
		if (array instanceof float[])
		{
			float[] a = (float[]) array;
			ByteBuffer b = buffer(a.length * 4);
			b.asFloatBuffer().put(a);
			return b.array();
		}
		if (array instanceof double[])
		{
			double[] a = (double[]) array;
			ByteBuffer b = buffer(a.length * 8);
			b.asDoubleBuffer().put(a);
			return b.array();
		}
		// Object arrays and any non-primitive value are refused here, so fromBytes never sees
		// another type.
		throw new ArgumentException("Object must be an array of primitives.");
	}

	private static void fromBytes(byte[] bytes, Object array)
	{
		// Reading back in the same order toBytes used gives unchanged bytes their old values.
		ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
		if (array instanceof byte[])
		{
			System.arraycopy(bytes, 0, array, 0, bytes.length);
		}
		else if (array instanceof char[])
		{
			// get fills the whole array. The image has exactly this array's byte length because
			// toBytes built it from the same array.
			b.asCharBuffer().get((char[]) array);
		}
		else if (array instanceof short[])
		{
			b.asShortBuffer().get((short[]) array);
		}
		else if (array instanceof int[])
		{
			b.asIntBuffer().get((int[]) array);
		}
		else if (array instanceof long[])
		{
			b.asLongBuffer().get((long[]) array);
		}
		else if (array instanceof float[])
		{
			b.asFloatBuffer().get((float[]) array);
		}
		else if (array instanceof double[])
		{
			b.asDoubleBuffer().get((double[]) array);
		}
	}
}
