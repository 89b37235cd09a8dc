/*
 * Static array utilities for index-based search, reversal, clearing, bounds queries and binary
 * search, reporting bad arguments through the ArgumentNullException2/ArgumentOutOfRangeException2
 * family rather than Java's own exceptions. Rank and bounds come from reflection: getRank counts
 * nested array types, getUpperBound walks element 0 of each level, and getLength and binarySearch
 * build on them. The public binarySearch validates the range and value, then hands off to a
 * package-level overload that takes an optional Comparator, which ComparatorAdapter can supply
 * from an AbstractComparer. The class keeps no fields.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.core.runtime.interop.system.collections.Comparers;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.NullReferenceException2;
import com.belvovio.parser.internal.core.runtime.interop.system.Exceptions.RankException2;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

@Deprecated
public final class ArrayHelper {
    /**
     * Scans forward over the half-open range startIndex to startIndex + count and returns the
     * first match. startIndex may equal array.length when count is 0, which yields -1. A null
     * value matches only null slots; otherwise the searched value's own equals decides. Example:
     * indexOf({a,b,a}, a, 1, 2) checks indices 1 and 2 and returns 2.
     */
    public static int indexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException2("startIndex");
        }
        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length) {
            throw new ArgumentOutOfRangeException2("count");
        }
        if (value == null) {
            for (int i = startIndex; i < endIndex; i++) {
                if (array[i] == null) {
                    return i;
                }
            }
        } else {
            for (int i = startIndex; i < endIndex; i++) {
                if (value.equals(array[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of the last occurrence of a particular value in an array. A parameter specifies the range to search in the array.
     * @param array The one-dimensional array to search.
     * @param value The object to locate in array.
     * @param startIndex The starting index of the backward search.
     * @param count The number of elements in the section to search.
     * @return The index of the last occurrence of value within the searched range of elements in array, if that value is found; otherwise, –1.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        // An empty array returns -1 before startIndex is checked, so any startIndex is accepted
        // there.
        if (array.length == 0) {
            return -1;
        }
        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException2("startIndex");
        }
        // count may not reach past index 0, because at most startIndex + 1 elements lie at or
        // before startIndex.
        if (count < 0 || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException2("count");
        }
        // This is the lowest index searched. For example, startIndex 4 and count 3 give endIndex
        // 2, so indices 4, 3 and 2 are tried in that order.
        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; i--) {
            if (ObjectHelper.objectsEqual(value, array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(Object[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Reverses count elements starting at startIndex in place, swapping pairs from both ends
     * toward the middle. Example: startIndex 0 and count 5 set end to 4 and swap (0,4) then (1,3),
     * leaving index 2 alone. With count 0, end falls below startIndex and nothing moves.
     */
    public static void reverse(Object[] array, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (startIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException2(startIndex < 0 ? "index" : "length");
        }
        // The test is written as array.length minus startIndex so it cannot overflow int once both
        // values are known to be non-negative.
        if (array.length - startIndex < count) {
            throw new ArgumentOutOfRangeException2("length");
        }
        int end = startIndex + count - 1;
        for (int i = startIndex; i < end; i++, end--) {
            Object temp = array[i];
            array[i] = array[end];
            array[end] = temp;
        }
    }

    public static void reverse(byte[] array) {
        reverse(array, 0, array.length);
    }

    /**
     * Uses the same in-place pairwise swap as the Object[] overload, for byte arrays.
     */
    public static void reverse(byte[] array, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (startIndex < 0 || count < 0) {
            throw new ArgumentOutOfRangeException2(startIndex < 0 ? "index" : "length");
        }
        if (array.length - startIndex < count) {
            throw new ArgumentOutOfRangeException2("length");
        }
        int end = startIndex + count - 1;
        for (int i = startIndex; i < end; i++, end--) {
            byte temp = array[i];
            array[i] = array[end];
            array[end] = temp;
        }
    }

    /**
     * The clear overloads zero or null the range from index to index + length through Arrays.fill.
     * A bad range makes Arrays.fill throw its own exceptions, not the ArgumentException2 family.
     */
    public static void clear(byte[] array, int index, int length) {
        java.util.Arrays.fill(array, index, index + length, (byte) 0);
    }

    public static void clear(char[] array, int index, int length) {
        java.util.Arrays.fill(array, index, index + length, (char) 0);
    }

    public static void clear(long[] array, int index, int length) {
        java.util.Arrays.fill(array, index, index + length, (long) 0);
    }

    public static void clear(Object[] array, int index, int length) {
        java.util.Arrays.fill(array, index, index + length, null);
    }

    /**
     * Validates that offset and length name a range inside bytes and returns silently if so.
     * Example: length 4 and offset 7 on a 10-byte array fail because 7 > 10 - 4.
     */
    public static void checkRange(byte[] bytes, int offset, int length) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset");
        }
        // Subtracting from bytes.length avoids computing offset + length, which could overflow int
        // for large values.
        if (offset > bytes.length - length) {
            throw new ArgumentOutOfRangeException2("offset + length");
        }
    }

    /**
     * Counts array levels from the runtime class, not the contents. An int[][] gives 2, an
     * Object[] gives 1 even if its elements are arrays, and a non-array gives 0. A null argument
     * throws NullPointerException from getClass.
     */
    public static int getRank(Object array) {
        int rank = 0;
        Class type = array.getClass();
        while (type.isArray()) {
            rank++;
            type = type.getComponentType();
        }
        return rank;
    }

    /**
     * Validates dimension against getRank and then returns 0, since Java arrays start at index 0
     * in every dimension.
     */
    public static int getLowerBound(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException2();
        }
        if (dimension < 0 || getRank(array) - 1 < dimension) {
            throw new ArgumentException2("invalid dimension");
        }
        return 0;
    }

    /**
     * Returns the last valid index of the given dimension. Example: for new int[3][4], dimension 1
     * steps into element 0 (length 4) and returns 3.
     */
    public static int getUpperBound(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException2("array is null");
        }
        if (dimension < 0 || getRank(array) - 1 < dimension) {
            throw new ArgumentException2("invalid dimension");
        }
        // Inner lengths are read through element 0 of each outer level, so a jagged array reports
        // its first row. A null row, or an empty outer level, gives -1.
        for (int i = 0; i < dimension; i++) {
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

    /**
     * Returns one more than getUpperBound, so dimension 0 gives array.length and the -1 cases from
     * getUpperBound give 0.
     */
    public static int getLength(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException2("array is null");
        }
        return getUpperBound(array, dimension) + 1;
    }

    /**
     * Creates an array of componentType. When the type is a ValueHolder, every slot is filled with
     * a fresh instance from its public no-argument constructor; otherwise slots keep their default
     * value. Any reflection failure, such as a missing constructor, is rethrown wrapped in
     * RuntimeException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> componentType, int length) {
        boolean valueHolder = ValueHolder.class.isAssignableFrom(componentType);
        T[] array = (T[]) Array.newInstance(componentType, length);
        if (valueHolder) {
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

    /**
     * Validates the arguments, then delegates to the comparator overload with no comparator, so
     * the default comparer is used. Returns the index of a match, or the bitwise complement of the
     * insertion point when the value is absent.
     */
    public static int binarySearch(Object[] array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (getRank(array) > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        if (index < getLowerBound(array, 0)) {
            throw new ArgumentOutOfRangeException2("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length", "Value has to be >= 0.");
        }
        // getLowerBound is 0 and getLength(array, 0) is array.length, so this requires index +
        // length <= array.length. For example, index 8 with length 3 on a 10-element array is
        // rejected.
        if (index > getLowerBound(array, 0) + getLength(array, 0) - length) {
            throw new ArgumentException2("index and length do not specify a valid range in array.");
        }
        if (array.length == 0) {
            return -1;
        }
        // Only a null or Comparable value is accepted, and this is checked before any comparison
        // runs.
        if (value != null && !(value instanceof Comparable<?>)) {
            throw new ArgumentException2("value does not support IComparable");
        }
        return binarySearch(array, index, length, value, null);
    }

    /**
     * Binary search over index to index + length - 1, a range that must already be sorted in the
     * comparator's order; a null comparator selects Comparers.DEFAULT. Example: searching 5 in
     * {1,3,7} tries index 1 (3 < 5, so lo becomes 2), then index 2 (7 > 5, so hi becomes 1), and
     * returns ~2, which is -3.
     */
    @SuppressWarnings("unchecked")
    static int binarySearch(Object[] array, int index, int length, Object value, Comparator comp) {
        if (comp == null) {
            comp = Comparers.DEFAULT;
        }
        int lo = index;
        int hi = index + length - 1;
        int c = 0;
        while (lo <= hi) {
            // Shifting the difference without sign keeps the midpoint from overflowing, as lo + hi
            // could.
            int i = lo + ((hi - lo) >>> 1);
            Object arrVal = array[i];
            // Any exception from the comparator, such as one caused by mismatched types, is
            // rethrown as InvalidOperationException2 with the cause attached.
            try {
                c = comp.compare(arrVal, value);
            } catch (Exception e) {
                throw new InvalidOperationException2("value is not of the same type", e);
            }
            if (c == 0) {
                return i;
            }
            if (c > 0) {
                hi = i - 1;
            } else {
                lo = i + 1;
            }
        }
        // ~lo equals -(lo + 1), so the result is always negative, and callers recover the
        // insertion point with ~result.
        return ~lo;
    }

    /**
     * Exposes an AbstractComparer as a java.util.Comparator by forwarding each compare call. This
     * lets it be passed wherever a Comparator is expected, such as the package-level binarySearch.
     */
    public static class ComparatorAdapter<T> implements Comparator<T> {
        private final AbstractComparer<T> comparer;

        public ComparatorAdapter(AbstractComparer<T> comparer) {
            this.comparer = comparer;
        }

        @Override
        public int compare(T x, T y) {
            return comparer.compare(x, y);
        }
    }
}
