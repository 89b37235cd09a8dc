/*
 * Provides static array helpers: forward and backward searches, in-place reversal, range clearing,
 * bounds checks, rank and bound queries found by reflection, prefilled allocation and binary
 * search. Rank comes from the runtime array class, and bounds come from following each level's
 * first element. binarySearch checks its range through getRank, getLowerBound and
 * getDimensionLength before binarySearchCore does the search. Argument errors are raised as the
 * package's own exceptions, except in the clear methods, where Arrays.fill reports them.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NullReferenceException;
import com.belvovio.parser.exceptions.System.RankException;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.CultureComparer;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.Comparator;

@Deprecated
public final class ArrayHelper {

    /**
     * Scans [startIndex, startIndex + count) and returns the absolute index of the first match, or
     * -1. A null value matches only null slots; any other value is tested with value.equals on
     * each slot. Example: {a, b, a}, value a, startIndex 1, count 2 checks slots 1 and 2 and
     * returns 2.
     */
    public static int indexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        int endIndex = startIndex + count;
        if (count < 0 || endIndex > array.length) {
            throw new ArgumentOutOfRangeException("count");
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
     * Scans backward from startIndex over count slots using Objects2.equals. An empty array
     * returns -1 before startIndex and count are checked. Otherwise count may be at most
     * startIndex + 1, so the lowest slot checked is never below 0. Example: startIndex 4, count 3
     * checks slots 4, 3 and 2.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null || array.length == 0) {
            if (array == null) {
                throw new ArgumentNullException("array");
            }
            return -1;
        }

        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        if (count < 0 || count - 1 > startIndex) {
            throw new ArgumentOutOfRangeException("count");
        }

        int endIndex = startIndex - count + 1;
        for (int i = startIndex; i >= endIndex; i--) {
            if (Objects2.equals(value, array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static void reverse(Object[] array) {
        reverseRange(array, 0, array.length);
    }

    public static void reverseRange(Object[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length");
        }
        // The test subtracts so that index + length is never formed and cannot overflow.
        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException("length");
        }

        Object tmp;
        // Swaps inward from both ends until the pointers meet. With index 1 and length 4 it swaps
        // 1 with 4 and 2 with 3; a length of 0 or 1 swaps nothing.
        int i = index, j = index + length - 1;
        while (i < j) {
            tmp = array[i];
            array[i++] = array[j];
            array[j--] = tmp;
        }
    }

    /**
     * Each clear method resets [index, index + length) to the zero value of its type; a bad range
     * fails inside Arrays.fill.
     */
    public static void clearBytes(byte[] buffer, int index, int length) {
        Arrays.fill(buffer, index, index + length, (byte) 0);
    }

    public static void clearChars(char[] array, int index, int length) {
        Arrays.fill(array, index, index + length, Character.MIN_VALUE);
    }

    public static void clearLongs(long[] array, int index, int length) {
        Arrays.fill(array, index, index + length, 0);
    }

    public static void clearObjects(Object[] array, int index, int length) {
        Arrays.fill(array, index, index + length, null);
    }

    /**
     * Checks in this order: null, negative length, negative index, then range, using subtraction
     * to avoid overflow. A 10-byte array with index 8 and length 3 fails because 8 > 10 - 3.
     */
    public static void checkBounds(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("bytes");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("offset");
        }
        if (index > array.length - length) {
            throw new ArgumentOutOfRangeException("offset + length");
        }
    }

    /**
     * Counts array nesting in the runtime class: int[][] gives 2 and a non-array gives 0. An
     * Object[] whose slots hold arrays still gives 1.
     */
    public static int getRank(Object array) {
        int counter = 0;
        Class<?> type = array.getClass();
        while (type.isArray()) {
            ++counter;
            type = type.getComponentType();
        }
        return counter;
    }

    /**
     * Java arrays start at index 0, so once the dimension passes the check against getRank this
     * returns 0.
     */
    public static int getLowerBound(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException();
        }
        if (dimension < 0 || (getRank(array) - 1) < dimension) {
            throw new ArgumentException("invalid dimension");
        }
        return 0;
    }

    /**
     * Follows the first element down dimension levels and returns the last index at that level, so
     * int[3][5] with dimension 1 gives 4. In a jagged array only the first row is measured. An
     * empty level or a null first element on the way gives -1.
     */
    public static int getUpperBound(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException("array is null");
        }
        if (dimension < 0 || (getRank(array) - 1) < dimension) {
            throw new ArgumentException("invalid dimension");
        }
        Object subArray = array;
        for (int i = 0; i < dimension; i++) {
            if (Array.getLength(subArray) == 0) {
                return -1;
            }
            subArray = Array.get(subArray, 0);
            if (subArray == null) {
                return -1;
            }
        }
        return Array.getLength(subArray) - 1;
    }

    /**
     * Adds 1 to getUpperBound, so an empty or unreachable dimension has length 0.
     */
    public static int getDimensionLength(Object array, int dimension) {
        if (array == null) {
            throw new NullReferenceException("array is null");
        }
        return ArrayHelper.getUpperBound(array, dimension) + 1;
    }

    /**
     * For ValueBase subtypes, every slot gets a new instance from the public no-argument
     * constructor; other types keep null slots. Any reflective failure is rethrown wrapped in
     * RuntimeException.
     */
    public static <T> T[] newInstances(Class<T> type, int count) {
        boolean isValueType = ValueBase.class.isAssignableFrom(type);
        T[] result = (T[]) Array.newInstance(type, count);
        if (isValueType) {
            try {
                Constructor<T> ctor = type.getConstructor();
                for (int i = 0; i < result.length; i++) {
                    result[i] = ctor.newInstance();
                }
            } catch (Exception ex) {
                throw new RuntimeException(ex);
            }
        }
        return result;
    }

    /**
     * Rank is read from the runtime class, so an Object[][] passed as Object[] is rejected. The
     * range check requires index + length to be no more than the array length. A null comparer is
     * then passed so the core search uses the default one.
     */
    public static int binarySearch(Object[] array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (ArrayHelper.getRank(array) > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < ArrayHelper.getLowerBound(array, 0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Value has to be >= 0.");
        }

        if (index > ArrayHelper.getLowerBound(array, 0) + ArrayHelper.getDimensionLength(array, 0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }

        if (array.length == 0) {
            return -1;
        }

        if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("value does not support IComparable");
        }

        return binarySearchCore(array, index, length, value, null);
    }

    /**
     * Runs a binary search over [index, index + length - 1] of an array sorted by comparer; a
     * positive comparison moves hi to the left of the probe. Example: {1, 3, 5} searching 4 probes
     * slot 1 (3 < 4, low becomes 2), then slot 2 (5 > 4, hi becomes 1), and returns ~2 = -3.
     * Applying ~ to that result gives back insertion index 2.
     */
    static int binarySearchCore(Object[] array, int index, int length, Object value, Comparator comparer) {
        if (comparer == null) {
            comparer = CultureComparer.defaultComparer;
        }

        int low = index;
        int hi = index + length - 1;

        int comparedTo = 0;
        while (low <= hi) {
            // Writing the midpoint as low + (hi - low) / 2 avoids the int overflow that (low + hi)
            // / 2 can hit.
            int i = low + ((hi - low) / 2);
            try {
                comparedTo = comparer.compare(array[i], value);
            } catch (Exception e) {
                throw new InvalidOperationException("value is not of the same type", e);
            }

            if (comparedTo == 0) {
                return i;
            }
            if (comparedTo > 0) {
                hi = i - 1;
            } else {
                low = i + 1;
            }
        }
        // not found: bitwise complement of the insertion point
        return ~low;
    }
}
