/*
 * Static helpers for primitive arrays: equality tests, hex and list formatting, a binary search
 * over a sorted int range, fill, prefix compare, copy, and converting a list of boxed ints. The
 * assert methods compare elements up to the shorter length first and throw ApplicationException at
 * the first mismatch, then throw if the lengths differ. The methods share no state; EMPTY_BYTES is
 * the only field.
 */
package com.aspose.slides.binaryio;

import com.aspose.slides.Collections.ArrayList;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.diagnostics.Trace;
import com.aspose.slides.ms.convert.text.TextBuilder;

public class ArrayUtils {
	public static boolean charArraysEqual(char[] a1, char[] a2) {
		// Lengths are compared first, so the element loop that follows never indexes past the
		// shorter array.
		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			return false;
		for (int i = 0; i < ArrayUtil2.wrap(a1).length(); i++) {
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}

	public static boolean byteArraysEqual(byte[] a1, byte[] a2) {
		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			return false;
		for (int i = 0; i < ArrayUtil2.wrap(a1).length(); i++) {
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}

	public static boolean intArraysEqual(int[] a1, int[] a2) {
		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			return false;
		for (int i = 0; i < ArrayUtil2.wrap(a1).length(); i++) {
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}

	public static boolean floatArraysEqual(float[] a1, float[] a2) {
		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			return false;
		for (int i = 0; i < ArrayUtil2.wrap(a1).length(); i++) {
			// Plain != on floats means a NaN element never equals anything, even itself, while
			// +0.0f and -0.0f count as equal.
			if (a1[i] != a2[i])
				return false;
		}
		return true;
	}

	public static String toHexString(byte[] a) {
		if (a == null)
			return "Null";
		else
			return toHexString(a, 0, ArrayUtil2.wrap(a).length());
	}

	/**
	 * Each byte becomes two hex digits plus a space, so {0x0A, 0x1F} gives "0A 1F " with a
	 * trailing space; offset and length are not checked against the array bounds.
	 */
	public static String toHexString(byte[] a, int offset, int length) {
		if (a == null)
			return "Null";

		TextBuilder str = new TextBuilder();
		while (length > 0) {
			str.appendFormat("{0:X2} ", a[offset]);
			offset++;
			length--;
		}

		return str.toString();
	}

	public static String floatArrayToString(float[] a) {
		// The initial capacity assumes about 10 characters per element; {1.0f, 2.5f} gives "[1.0,
		// 2.5]".
		TextBuilder builder = new TextBuilder(ArrayUtil2.wrap(a).length() * 10);
		builder.append("[");
		boolean first = true;
		for (float f : a) {
			if (!first)
				builder.append(", ");
			else
				first = false;
			builder.append(f);
		}
		builder.append("]");
		return builder.toString();
	}

	/**
	 * The range [fromIndex, fromIndex + length) must be sorted ascending; the result is a match's
	 * index or the bitwise complement of the insertion point.
	 */
	public static int binarySearch(int[] indexOrValue, int fromIndex, int length, int searchValue) {
		Trace.check(indexOrValue != null);
		Trace.check(fromIndex >= 0 && length >= 0);
		Trace.check(fromIndex + length - 1 <= ArrayUtil2.wrap(indexOrValue).length());

		int low = fromIndex;
		int high = fromIndex + length - 1;
		while (low <= high) {
			int m = (low + high) >> 1;
			int midVal = indexOrValue[m];

			if (midVal == searchValue)
				return m; // key found
			// Example: seeking 5 in {1, 3, 7} gives m=1 (3 < 5, low=2), then m=2 (7 > 5, high=1),
			// and the loop ends with low=2.
			if (midVal < searchValue)
				low = m + 1;
			else
				high = m - 1;
		}
		// ~low is always negative (~0 is -1, ~2 is -3), so it never collides with a found index,
		// and callers recover the insertion point with ~result.
		return ~low; // key not found.
	}

	/**
	 * Writes array[index] through array[index + length - 1]; nothing clamps the range.
	 */
	public static void fill(byte[] array, byte value, int index, int length) {
		for (int i = 0; i < length; i++)
			array[i + index] = value;
	}

	/**
	 * Both arrays need at least len elements; any data past len is ignored.
	 */
	public static boolean prefixEquals(byte[] origData, byte[] streamData, int len) {
		for (int i = 0; i < len; i++)
			if (origData[i] != streamData[i])
				return false;
		return true;
	}

	/**
	 * Because elements are checked before lengths, {1, 2} against {1, 3, 4} reports position 1,
	 * not the length mismatch.
	 */
	public static void assertCharArraysEqual(char[] a1, char[] a2) {
		int minLength = MathHelper.min(ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length());
		for (int i = 0; i < minLength; i++) {
			if (a1[i] != a2[i])
				throw new ApplicationException(
						StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", i,
								a1[i], a2[i]));
		}

		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			throw new ApplicationException(StringHelper.format("Array lengths are different: {0} and {1}.",
					ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length()));
	}

	public static void assertByteArraysEqual(byte[] a1, byte[] a2) {
		int minLength = MathHelper.min(ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length());
		for (int i = 0; i < minLength; i++) {
			if (a1[i] != a2[i])
				throw new ApplicationException(
						StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", i,
								a1[i], a2[i]));
		}

		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			throw new ApplicationException(StringHelper.format("Array lengths are different: {0} and {1}.",
					ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length()));
	}

	public static void assertShortArraysEqual(short[] a1, short[] a2) {
		int minLength = MathHelper.min(ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length());
		for (int i = 0; i < minLength; i++) {
			if (a1[i] != a2[i])
				throw new ApplicationException(
						StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2}, 0x{2:X2}.", i,
								a1[i], a2[i]));
		}

		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			throw new ApplicationException(StringHelper.format("Array lengths are different: {0} and {1}.",
					ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length()));
	}

	/**
	 * eps is an absolute tolerance applied to each element separately.
	 */
	public static void assertFloatArraysEqual(float[] a1, float[] a2, float eps) {
		int minLength = MathHelper.min(ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length());
		for (int i = 0; i < minLength; i++) {
			if (Math.abs(a1[i] - a2[i]) > eps)
				throw new ApplicationException(
						StringHelper.format("Array values are different at position {0}: {1} vs. {2} with delta {3}.", i,
								a1[i], a2[i], eps));
		}

		if (ArrayUtil2.wrap(a1).length() != ArrayUtil2.wrap(a2).length())
			throw new ApplicationException(StringHelper.format("Array lengths are different: {0} and {1}.",
					ArrayUtil2.wrap(a1).length(), ArrayUtil2.wrap(a2).length()));
	}

	/**
	 * Here a length mismatch throws at once, but element differences are only traced, once per
	 * differing position, and never throw.
	 */
	public static void assertByteArrayEqual(byte[] a, byte[] b) {
		if (ArrayUtil2.wrap(a).length() != ArrayUtil2.wrap(b).length())
			throw new ApplicationException(StringHelper.format("Array lengths are different: {0} and {1}.",
					ArrayUtil2.wrap(a).length(), ArrayUtil2.wrap(b).length()));

		for (int i = 0; i < ArrayUtil2.wrap(a).length(); i++) {
			if (a[i] != b[i])
				Trace.traceText(StringHelper.format("Array values are different at position 0x{0:X2}, 0x{1:X2} 0x{2:X2}.", i,
						a[i], b[i]));
		}
	}

	/**
	 * The result always has newLength elements: with 3 bytes of data and newLength 5, three bytes
	 * are copied and the last two stay zero; a smaller newLength truncates.
	 */
	public static byte[] copyOf(byte[] data, int newLength) {
		byte[] copy = new byte[newLength];
		if (newLength > ArrayUtil2.wrap(data).length())
			newLength = ArrayUtil2.wrap(data).length();

		ArrayUtil2.copy(ArrayUtil2.wrap(data), ArrayUtil2.wrap(copy), newLength);

		return copy;
	}

	public static int[] toIntArray(ArrayList array) {
		int[] intArray = new int[array.size()];
		for (int i = 0; i < ArrayUtil2.wrap(intArray).length(); i++) {
			// Each item must be an Integer; the cast throws ClassCastException for any other type
			// and unboxing a null throws NullPointerException.
			intArray[i] = (Integer) array.get_Item(i);
		}
		return intArray;
	}

	/**
	 * One shared zero-length array; having no elements, it cannot be changed by callers.
	 */
	public static final byte[] EMPTY_BYTES = new byte[0];    
}
