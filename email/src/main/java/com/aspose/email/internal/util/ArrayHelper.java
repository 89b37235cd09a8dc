package com.aspose.email.internal.util;

import com.aspose.email.internal.collections.Comparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NullReferenceException;
import com.aspose.email.system.exceptions.RankException;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

@Deprecated
public final class ArrayHelper {
	/**
	 * Searches for the specified object and returns the index of its first occurrence in a one-dimensional array.
	 *
	 * @param array An array to search.
	 * @param value An object to search for.
	 * @param starIndex A starting index in the array.
	 * @param count A number of elements to check.
	 * @return The index of the first occurrence of value in array, if found;
	 * otherwise, -1.
	 */
	public static int indexOf(Object[] array, Object value, int starIndex, int count) {
		if (array == null) {
			throw new ArgumentNullException(ExceptionResources.decode(""));
		}
		if (starIndex < 0 || starIndex > array.length) {
			throw new ArgumentOutOfRangeException(ExceptionResources.decode(""));
		}

		int endIndex = starIndex + count;
		if (count < 0 || endIndex > array.length) {
			throw new ArgumentOutOfRangeException(ExceptionResources.decode(""));
		}

		if (value == null) {
			for (int i = starIndex; i < endIndex; i++) {
				if (array[i] == null) {
					return i;
				}
			}
		} else {
			for (int i = starIndex; i < endIndex; i++) {
				if (value.equals(array[i])) {
					return i;
				}
			}
		}

		return -1;
	}

	/**
	 * Searches for the specified object and returns the index of the last occurrence within the range of elements
	 * in a one-dimensional array.
	 *
	 * @param array The array.
	 * @param value The object to search for.
	 * @param startIndex The starting position of the search. The index is the zero-based index where the search starts.
	 * @param count The number of elements in the section to search.
	 * @return The zero-based index of the last occurrence of the value of the parameter
	 * within the array of the {@code startIndex - count + 1} to the {@code startIndex} inclusive, if found.
	 * Otherwise, -1.
	 */
	public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
		if (array == null) {
			throw new ArgumentNullException(ErrorMessages.decode(""));
		}
		if (array.length == 0) {
			return -1;
		}

		if (startIndex < 0 || startIndex >= array.length) {
			throw new ArgumentOutOfRangeException(ErrorMessages.decode(""));
		}
		if (count < 0 || count > startIndex + 1) {
			throw new ArgumentOutOfRangeException(ErrorMessages.decode(""));
		}

		int minIndex = startIndex - count + 1;
		for (int i = startIndex; i >= minIndex; i--) {
			if (ObjectEquality.areEqual(value, array[i])) {
				return i;
			}
		}

		return -1;
	}

	public static void reverse(Object[] a) {
		reverse(a, 0, a.length);
	}

	public static void reverse(Object[] a, int index, int length) {
		if (a == null) {
			throw new ArgumentNullException(StringResources.decode(""));
		}
		if ((index < 0) || (length < 0)) {
			throw new ArgumentOutOfRangeException(index < 0 ? StringResources.decode("") : StringResources.decode(""));
		}
		if (a.length - index < length) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""));
		}

		int i = index;
		int j = index + length - 1;
		while (i < j) {
			Object tmp = a[i];
			a[i] = a[j];
			a[j] = tmp;
			i++;
			j--;
		}
	}

	public static void reverse(byte[] a) {
		reverse(a, 0, a.length);
	}

	public static void reverse(byte[] a, int index, int length) {
		if (a == null) {
			throw new ArgumentNullException(StringResources.decode(""));
		}
		if ((index < 0) || (length < 0)) {
			throw new ArgumentOutOfRangeException(index < 0 ? StringResources.decode("") : StringResources.decode(""));
		}
		if (a.length - index < length) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""));
		}

		int i = index;
		int j = index + length - 1;
		while (i < j) {
			byte tmp = a[i];
			a[i] = a[j];
			a[j] = tmp;
			i++;
			j--;
		}
	}

	/**
	 * Clears and sets a range of elements in an array to zero or a {@code null} depend on a type of the
	 * array elements.
	 * <p>
	 * For reference or nullable types, sets a range of elements in the array to {@code null}.
	 * For all other primitive types (such as Int32), sets a range of elements to zero.
	 *
	 * @param array The array whose elements need to be cleared.
	 * @param index The starting index of the range of elements to clear.
	 * @param length The number of elements to clear.
	 */
	public static void clear(byte[] array, int index, int length) {
		Arrays.fill(array, index, index + length, (byte) 0);
	}

	/**
	 * Clears and sets a range of elements in an array to zero or a {@code null} depend on a type of the
	 * array elements.
	 * <p>
	 * For reference or nullable types, sets a range of elements in the array to {@code null}.
	 * For all other primitive types (such as Int32), sets a range of elements to zero.
	 *
	 * @param array The array whose elements need to be cleared.
	 * @param index The starting index of the range of elements to clear.
	 * @param length The number of elements to clear.
	 */
	public static void clear(char[] array, int index, int length) {
		Arrays.fill(array, index, index + length, (char) 0);
	}

	/**
	 * Clears and sets a range of elements in an array to zero or a {@code null} depend on a type of the
	 * array elements.
	 * <p>
	 * For reference or nullable types, sets a range of elements in the array to {@code null}.
	 * For all other primitive types (such as Int32), sets a range of elements to zero.
	 *
	 * @param array The array whose elements need to be cleared.
	 * @param index The starting index of the range of elements to clear.
	 * @param length The number of elements to clear.
	 */
	public static void clear(long[] array, int index, int length) {
		Arrays.fill(array, index, index + length, 0l);
	}

	/**
	 * Clears and sets a range of elements in an array to zero or a {@code null} depend on a type of the
	 * array elements.
	 * <p>
	 * For reference or nullable types, sets a range of elements in the array to {@code null}.
	 * For all other primitive types (such as Int32), sets a range of elements to zero.
	 *
	 * @param array The array whose elements need to be cleared.
	 * @param index The starting index of the range of elements to clear.
	 * @param length The number of elements to clear.
	 */
	public static void clear(Object[] array, int index, int length) {
		Arrays.fill(array, index, index + length, null);
	}

	public static void checkRange(byte[] array, int offset, int count) {
		if (array == null) {
			throw new ArgumentNullException(MessageResources.decode(""));
		}
		if (count < 0) {
			throw new ArgumentOutOfRangeException(MessageResources.decode(""));
		}
		if (offset < 0) {
			throw new ArgumentOutOfRangeException(MessageResources.decode(""));
		}
		if (offset > array.length - count) {
			throw new ArgumentOutOfRangeException(MessageResources.decode(""));
		}
	}

	public static int getRank(Object a) {
		int result = 0;
		Class<?> type = a.getClass();

		while (type.isArray()) {
			result++;
			type = type.getComponentType();
		}

		return result;
	}

	public static int getLowerBound(Object a, int dimension) {
		if (a == null) {
			throw new NullReferenceException();
		}
		if ((dimension < 0) || (getRank(a) - 1 < dimension)) {
			throw new ArgumentException(StringResources.decode(""));
		}

		return 0;
	}

	public static int getUpperBound(Object a, int dimension) {
		if (a == null) {
			throw new NullReferenceException(ErrorMessages.decode(""));
		}
		if ((dimension < 0) || (getRank(a) - 1 < dimension)) {
			throw new ArgumentException(ErrorMessages.decode(""));
		}

		Object array = a;
		for (int d = 0; d < dimension; d++) {
			if (Array.getLength(array) == 0) {
				return -1;
			}
			array = Array.get(array, 0);
			if (array == null) {
				return -1;
			}
		}

		return Array.getLength(array) - 1;
	}

	public static int getLength(Object a, int dimension) {
		if (a == null) {
			throw new NullReferenceException(ErrorMessages.decode(""));
		}

		return getUpperBound(a, dimension) + 1;
	}

	public static void setValue(Object a, Object item, int index) {
		if (a == null) {
			throw new NullReferenceException();
		}
		Array.set(a, index, item);
	}

	public static <T extends Object> T[] newArray(Class<T> componentType, int size) {
		T[] array = (T[]) Array.newInstance(componentType, size);

		if (Struct.class.isAssignableFrom(componentType)) {
			try {
				Constructor<T> constructor = componentType.getConstructor();
				for (int i = 0; i < array.length; i++) {
					array[i] = constructor.newInstance();
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return array;
	}

	public static int binarySearch(Object[] array, int index, int length, Object value) {
		if (array == null) {
			throw new ArgumentNullException(StringResources.decode(""));
		}

		if (getRank(array) > 1) {
			throw new RankException(StringResources.decode(""));
		}

		if (index < getLowerBound(array, 0)) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""), StringResources.decode(""));
		}

		if (length < 0) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""), StringResources.decode(""));
		}

		if (index > getLowerBound(array, 0) + getLength(array, 0) - length) {
			throw new ArgumentException(StringResources.decode(""));
		}

		if (array.length == 0) {
			return -1;
		}

		if (value != null && !(value instanceof Comparable)) {
			throw new ArgumentException(StringResources.decode(""));
		}

		return binarySearchCore(array, index, length, value, null);
	}

	public static int binarySearch(Object[] array, int index, int length, Object value, Comparator comparer) {
		if (array == null) {
			throw new ArgumentNullException(StringResources.decode(""));
		}

		if (getRank(array) > 1) {
			throw new RankException(StringResources.decode(""));
		}

		if (index < getLowerBound(array, 0)) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""), StringResources.decode(""));
		}

		if (length < 0) {
			throw new ArgumentOutOfRangeException(StringResources.decode(""), StringResources.decode(""));
		}

		if (index > getLowerBound(array, 0) + getLength(array, 0) - length) {
			throw new ArgumentException(StringResources.decode(""));
		}

		if (array.length == 0) {
			return -1;
		}

		if (comparer == null && value != null && !(value instanceof Comparable)) {
			throw new ArgumentException(StringResources.decode(""));
		}

		return binarySearchCore(array, index, length, value, comparer);
	}

	// Returns the index of the found element, or the bitwise complement of the insertion point.
	static int binarySearchCore(Object[] array, int index, int length, Object value, Comparator comparer) {
		int result = 0;
		int low, high, mid;

		low = index;
		high = (index + length) - 1;

		Comparator c = (comparer == null) ? Comparers.DEFAULT : comparer;

		while (low <= high) {
			mid = low + ((high - low) / 2);

			try {
				result = c.compare(array[mid], value);
			} catch (Exception e) {
				throw new InvalidOperationException(MessageResources.decode(""), e);
			}

			if (result == 0) {
				return mid;
			} else if (result > 0) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}

		return ~low;
	}

	public static void copy(com.aspose.email.system.Array src, int srcIndex, com.aspose.email.system.Array dst, int dstIndex, int length) {
		com.aspose.email.system.Array.copy(src, srcIndex, dst, dstIndex, length);
	}
}
