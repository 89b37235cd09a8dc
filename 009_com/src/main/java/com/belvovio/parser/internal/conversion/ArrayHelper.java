/*
 * Static helpers for arrays: bounded forward and backward linear search, in-place range reversal
 * for Object and byte arrays, zero-filling, a byte range check, rank and bound queries on nested
 * Java arrays, and binary search. Validation failures raise the package's own exception types
 * (null argument, out of range, argument, rank) rather than Java's. binarySearch checks its range
 * through getRank, getLowerBound and getLength, then hands off to binarySearchCore, which falls
 * back to a default comparer when none is given. getLength is derived from getUpperBound, which in
 * turn validates the dimension through getRank.
 */
package com.belvovio.parser.internal.conversion;

import com.belvovio.parser.internal.c.a.e.system.ComparerDelegate;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NullReferenceException2;
import com.belvovio.parser.internal.exceptions.RankException2;

import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Comparator;

@Deprecated
public final class ArrayHelper {

    /**
     * Scans [index, index + length) forward and returns the first matching position or -1. Both
     * bounds are checked first, and index may equal array.length only with length 0, which yields
     * -1. A null obj matches only null slots; otherwise obj.equals(element) decides, so the search
     * value's equals is the one used. Example: index 2 and length 3 visit positions 2, 3 and 4.
     */
    public static int indexOf(Object[] array, Object obj, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (index < 0 || index > array.length) {
            throw new ArgumentOutOfRangeException2("startIndex");
        }
        int endIndex = index + length;
        if (length < 0 || endIndex > array.length) {
            throw new ArgumentOutOfRangeException2("count");
        }

        if (obj == null) {
            for (int i = index; i < endIndex; i++) {
                if (array[i] == null) return i;
            }
        } else {
            for (int i = index; i < endIndex; i++) {
                if (obj.equals(array[i])) return i;
            }
        }
        return -1;
    }

    /**
     * Walks backward from startIndex over count slots, comparing each with ObjectHelper.areEqual,
     * and returns the first hit (the highest matching index) or -1. Example: startIndex 5 and
     * count 3 give a lower limit of 3 and visit 5, 4 and 3; count 0 makes the limit 6, so nothing
     * is visited.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        // An empty array returns -1 before startIndex and count are checked, so any values pass
        // there.
        if (array.length == 0) {
            return -1;
        }

        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException2("startIndex");
        }

        // count may reach startIndex + 1, which covers the array down to position 0 and keeps the
        // lower limit non-negative.
        if (count < 0 || count > startIndex + 1) {
            throw new ArgumentOutOfRangeException2("count");
        }

        int num = startIndex - count + 1;

        for (int i = startIndex; i >= num; i--) {
            if (ObjectHelper.areEqual(value, array[i])) {
                return i;
            }
        }

        return -1;
    }

    public static void reverse(Object[] array) {
        reverseRange(array, 0, array.length);
    }

    /**
     * Swaps pairs inward from both ends of [startIndex, startIndex + length) until the cursors
     * meet. Example: startIndex 1 and length 4 swap 1 with 4, then 2 with 3. A length of 0 or 1
     * leaves the cursors crossed or equal, so nothing moves.
     */
    public static void reverseRange(Object[] array, int startIndex, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (startIndex < 0 || length < 0) {
            throw new ArgumentOutOfRangeException2(startIndex < 0 ? "index" : "length");
        }

        // Written as a subtraction, so no sum of startIndex and length is formed that could
        // overflow past the check.
        if (array.length - startIndex < length) {
            throw new ArgumentOutOfRangeException2("length");
        }

        int num = startIndex + length - 1;
        int num2 = startIndex;

        while (num2 < num) {
            Object obj = array[num2];
            array[num2++] = array[num];
            array[num--] = obj;
        }
    }

    public static void reverse(byte[] array) {
        reverseRange(array, 0, array.length);
    }

    /**
     * Same inward swap as the Object[] overload, applied to raw bytes.
     */
    public static void reverseRange(byte[] array, int startIndex, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (startIndex < 0 || length < 0) {
            throw new ArgumentOutOfRangeException2(startIndex < 0 ? "index" : "length");
        }

        if (array.length - startIndex < length) {
            throw new ArgumentOutOfRangeException2("length");
        }

        int num = startIndex + length - 1;
        int num2 = startIndex;

        while (num2 < num) {
            byte obj = array[num2];
            array[num2++] = array[num];
            array[num--] = obj;
        }
    }

    /**
     * Zero-fills [offset, offset + len) with no checks of its own: Arrays.fill throws
     * IllegalArgumentException for a negative len and ArrayIndexOutOfBoundsException when the
     * range leaves the array. The char, long and Object variants below behave the same, the last
     * setting slots to null.
     */
    public static void clearBytes(byte[] bytes, final int offset, final int len) {
        Arrays.fill(bytes, offset, offset + len, (byte)0);
    }

    public static void clearChars(final char[] chars, final int offset, final int len) {
        Arrays.fill(chars, offset, offset + len, '\0');
    }

    public static void clearLongs(final long[] longs, final int offset, final int len) {
        Arrays.fill(longs, offset, offset + len, 0L);
    }

    public static void clearObjects(final Object[] objects, final int offset, final int len) {
        Arrays.fill(objects, offset, offset + len, null);
    }

    /**
     * Rejects a null array, then a negative len or offset, then a range running past the end. The
     * last test is offset > length - len rather than offset + len > length, so it cannot overflow:
     * with length 10, offset 8 and len 3, 8 > 7 throws.
     */
    public static void checkRange(final byte[] bytes, final int offset, final int len) {
        if (bytes == null) {
            throw new ArgumentNullException2("bytes");
        }
        if (len < 0) {
            throw new ArgumentOutOfRangeException2("length");
        }
        if (offset < 0) {
            throw new ArgumentOutOfRangeException2("offset");
        }
        if (offset > bytes.length - len) {
            throw new ArgumentOutOfRangeException2("offset + length");
        }
    }

    /**
     * Counts how many array levels the runtime class nests: an int[][] gives 2, an Object[] gives
     * 1 even when its elements are arrays, and a non-array gives 0. A null obj fails on
     * getClass().
     */
    public static int getRank(Object obj) {
        Class<?> cl = obj.getClass();
        int dimension = 0;
        while (cl.isArray()) {
            dimension++;
            cl = cl.getComponentType();
        }
        return dimension;
    }

    /**
     * Java arrays start at 0, so once the dimension is validated against getRank the answer is
     * always 0.
     */
    public static int getLowerBound(Object array, int dimension) {
        if (array == null) { throw new NullReferenceException2(); }

        if (dimension < 0 || (getRank(array) - 1) < dimension) {
            throw new ArgumentException2("invalid dimension");
        }

        return 0;
    }

    /**
     * Descends through element 0 at each outer level, so only the first row's length is seen. For
     * new int[3][5], dimension 1 gives 4. A null first row, or an empty outer array, gives -1.
     */
    public static int getUpperBound(Object array, int dimension) {
        if (array == null) { throw new NullReferenceException2("array is null"); }

        final String INVALID_DIMENSION = "invalid dimension";
        if (dimension < 0 || (getRank(array) - 1) < dimension) {
            throw new ArgumentException2(INVALID_DIMENSION);
        }

        Object currentArray = array;
        for (int i = 0; i < dimension; ++i) {
            if (Array.getLength(currentArray) == 0) {
                return -1;
            }
            currentArray = Array.get(currentArray, 0);
            if (currentArray == null) {
                return -1;
            }
        }

        // For dimension 0 the loop is skipped and this is the outer array's own last index.
        return Array.getLength(currentArray) - 1;
    }

    public static int getLength(Object array, int dimension) {
        if (array == null) { throw new NullReferenceException2("array is null"); }

        // One more than the upper bound, so an empty level or a null first row reports 0.
        return 1 + getUpperBound(array, dimension);
    }

    /**
     * Validates the range, then searches with the default comparer; value must be null or
     * Comparable. The rank check rejects an array whose runtime element type is itself an array.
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

        // With a lower bound of 0 this is index + length > array.length, written without the
        // addition.
        if (index > getLowerBound(array, 0) + getLength(array, 0) - length) {
            throw new ArgumentException2("index and length do not specify a valid range in array.");
        }
        // Returns -1, the same value binarySearchCore would give as ~0.
        if (array.length == 0) {
            return -1;
        }
        if (value == null || value instanceof Comparable) {
            return binarySearchCore(array, index, length, value, null);
        } else {
            throw new ArgumentException2("value does not support IComparable");
        }
    }

    /**
     * Same checks as the overload above. A non-null comparator is used whatever value is; only
     * without one must value be null or Comparable.
     */
    public static int binarySearch(Object[] array, int index, int length, Object value, Comparator comparator) {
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

        if (index > getLowerBound(array, 0) + getLength(array, 0) - length) {
            throw new ArgumentException2("index and length do not specify a valid range in array.");
        }
        if (array.length == 0) {
            return -1;
        }
        if (comparator == null && (value == null || value instanceof Comparable)) {
            return binarySearchCore(array, index, length, value, null);
        } else if (comparator != null) {
            return binarySearchCore(array, index, length, value, comparator);
        } else {
            throw new ArgumentException2("comparer is null and value does not support IComparable.");
        }
    }

    /**
     * Halving search over [index, index + length - 1], which must already be sorted by the
     * comparator. The element is passed first, so a positive result means it is larger than value
     * and the right edge moves left. Example: in [1, 3, 5], searching 4 checks 3 (left becomes 2),
     * then 5 (right becomes 1), and returns ~2, which is -3.
     */
    static int binarySearchCore(Object[] array, int index, int length, Object value, Comparator comparator) {
        if (comparator == null) {
            comparator = com.belvovio.parser.internal.compat.platform.core.framework.collections.DefaultComparer.INSTANCE;
        }

        int left = index;
        int right = index + length - 1;
        int result = 0;
        while (left <= right) {
            // Adding half the gap to left keeps middle from overflowing, which (left + right) / 2
            // could do.
            final int size = right - left;
            final int offset = size / 2;
            final int middle = left + offset;

            final Object element = array[middle];
            // Any exception from the comparer, such as a failed cast between unlike types, is
            // rewrapped as InvalidOperationException2 with the original as its cause.
            try {
                result = comparator.compare(element, value);
            } catch (Exception ex) {
                throw new InvalidOperationException2("value is not of the same type", ex);
            }

            if (result == 0) {
                return middle;
            }

            if (result > 0) {
                right = middle - 1;
            } else {
                left = middle + 1;
            }
        }

        // not found: bitwise complement of the insertion point
        return ~left;
    }

    /**
     * Adapts a ComparerDelegate to java.util.Comparator by forwarding each compare to invoke with
     * the same argument order.
     */
    public static class ComparisonComparer<T> implements Comparator<T> {

        private final ComparerDelegate<T> comparison;

        public ComparisonComparer(ComparerDelegate<T> comparison) { this.comparison = comparison; }

        @Override
        public int compare(T x, T y) { return comparison.invoke(x, y); }
    }
}
