/*
 * Array helpers over plain Java arrays: forward and backward searches, in-place reversal,
 * zero-filling, copies, rank and bound queries, and binary search. Argument checks run before any
 * element is touched. The rank and bound helpers treat a multidimensional array as nested Java
 * arrays, and both binarySearch overloads use them for validation before delegating to
 * binarySearchCore. The reverse, clear and setValue methods change the caller's array in place.
 */
package com.aspose.email.internal.convert;

import com.aspose.email.internal.collections.Comparers;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NullReferenceException;
import com.aspose.email.system.exceptions.RankException;

import java.lang.reflect.Array;
import java.util.Comparator;

@Deprecated
public final class ArrayUtils {
    /**
     * Scans forward over count elements from startIndex and returns the first match or -1; for
     * example, startIndex 2 with count 3 checks indices 2, 3 and 4. startIndex may equal
     * array.length when count is 0, which gives an empty scan.
     */
    public static int indexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decryptString(""));
        } else if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
        } else {
            int i = startIndex + count;
            if (count < 0 || i > array.length) {
                throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
            } else {
                // A null value matches only null elements; otherwise the searched value's own
                // equals method decides, not the element's.
                if (value == null) {
                    for (int a = startIndex; a < i; a++) {
                        if (array[a] == null) {
                            return a;
                        }
                    }
                } else {
                    for (int a = startIndex; a < i; a++) {
                        if (value.equals(array[a])) {
                            return a;
                        }
                    }
                }

                return -1;
            }
        }
    }

    /**
     * Searches backward from startIndex over count elements, comparing with
     * ObjectEquality.areEqual; startIndex 4 with count 3 checks indices 4, 3 and 2.
     */
    public static int lastIndexOf(Object[] array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException(ExceptionMessagesB.decryptString(""));
        }

        // An empty array returns -1 before the range checks, so any startIndex and count are
        // accepted for it.
        if (array.length == 0) {
            return -1;
        }

        if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesB.decryptString(""));
        }

        // Capping count at startIndex + 1 keeps end at zero or above, so the loop never reads a
        // negative index.
        if (count < 0 || count > (startIndex + 1)) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesB.decryptString(""));
        }

        int end = startIndex - count + 1;
        for (int i = startIndex; i >= end; i--) {
            if (ObjectEquality.areEqual(value, array[i])) {
                return i;
            }
        }

        return -1;
    }

    public static void reverse(Object[] a) {
        reverse(a, 0, a.length);
    }

    /**
     * Swaps pairs from both ends toward the middle; index 1 with length 4 swaps 1 with 4 and 2
     * with 3. A length of 0 or 1 swaps nothing.
     */
    public static void reverse(Object[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decryptString(""));
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? ExceptionMessagesC.decryptString("") : ExceptionMessagesC.decryptString(""));
        }

        // Comparing against array.length - index rather than index + length keeps the check from
        // overflowing.
        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
        }

        int j = index + length - 1;
        for (int i = index; i < j; i++, j--) {
            Object temp = array[i];
            array[i] = array[j];
            array[j] = temp;
        }
    }

    public static void reverse(byte[] a) {
        reverse(a, 0, a.length);
    }

    public static void reverse(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException(StringCipher.decryptString(""));
        }

        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? StringCipher.decryptString("") : StringCipher.decryptString(""));
        }

        if (array.length - index < length) {
            throw new ArgumentOutOfRangeException(StringCipher.decryptString(""));
        }

        int j = index + length - 1;
        for (int i = index; i < j; i++, j--) {
            byte temp = array[i];
            array[i] = array[j];
            array[j] = temp;
        }
    }

    /**
     * Zeroes l elements starting at i. Bounds checking is left to java.util.Arrays.fill, which
     * rejects a negative l or an i + l past the end.
     */
    public static void clear(byte[] a, int i, int l) {
        java.util.Arrays.fill(a, i, i + l, (byte) 0);
    }

    public static void clear(char[] a, int i, int l) {
        java.util.Arrays.fill(a, i, i + l, (char) 0);
    }

    public static void clear(long[] a, int i, int l) {
        java.util.Arrays.fill(a, i, i + l, 0L);
    }

    public static void clear(int[] a, int i, int l) {
        java.util.Arrays.fill(a, i, i + l, 0);
    }

    /**
     * Copies length elements from one array to another (as Array.copy).
     */
    public static void copy(com.aspose.email.system.Array src, int srcIndex, com.aspose.email.system.Array dst, int dstIndex, int length) {
        com.aspose.email.system.Array.copy(src, srcIndex, dst, dstIndex, length);
    }

    public static void copy(byte[] src, int srcIndex, byte[] dst, int dstIndex, int length) {
        com.aspose.email.system.Array.copy(src, srcIndex, dst, dstIndex, length);
    }

    /**
     * Copies size bytes between the memory of two primitive arrays (as ArrayCopier.blockCopy).
     */
    public static void blockCopy(com.aspose.email.system.Array src, int srcOffset, com.aspose.email.system.Array dst, int dstOffset, int size) {
        ArrayCopier.blockCopy(src, srcOffset, dst, dstOffset, size);
    }

    /**
     * Sets l elements to null, with the same Arrays.fill range rules as the primitive overloads.
     */
    public static void clear(Object[] a, int i, int l) {
        java.util.Arrays.fill(a, i, i + l, (Object) null);
    }

    public static void checkRange(byte[] array, int offset, int length) {
        if (array == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decryptString(""));
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
        }

        // Comparing against array.length - length avoids overflowing offset + length; for a
        // 10-byte array, offset 8 with length 3 fails because 8 > 7.
        if (offset > (array.length - length)) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""));
        }
    }

    /**
     * Counts the nesting levels of the runtime array class, so int[][] gives 2 and a non-array
     * gives 0. A null argument fails at getClass.
     */
    public static int getRank(Object a) {
        int n = 0;
        Class<?> c = a.getClass();
        while (c.isArray() == true) {
            n++;
            c = c.getComponentType();
        }

        return n;
    }

    /**
     * Java arrays start at index 0, so once the dimension is within the rank the result is 0.
     */
    public static int getLowerBound(Object a, int dimension) {
        if (a == null) {
            throw new NullReferenceException();
        }

        if (dimension < 0 || (getRank(a) - 1) < dimension) {
            throw new ArgumentException(ExceptionMessagesB.decryptString(""));
        }

        return 0;
    }

    /**
     * Measures a dimension by following element 0 down each level, so a jagged array reports only
     * its first sub-array; for new int[3][5], dimension 1 gives 4.
     */
    public static int getUpperBound(Object a, int dimension) {
        if (a == null) {
            throw new NullReferenceException(ExceptionMessagesB.decryptString(""));
        }

        if (dimension < 0 || (getRank(a) - 1) < dimension) {
            throw new ArgumentException(ExceptionMessagesB.decryptString(""));
        }

        Object v = a;
        for (int n = 0; n < dimension; n++) {
            // An empty level or a null first element leaves nothing deeper to measure, so -1 is
            // reported and getLength yields 0.
            if (Array.getLength(v) == 0) {
                return -1;
            }
            v = Array.get(v, 0);
            if (v == null) {
                return -1;
            }
        }

        return Array.getLength(v) - 1;
    }

    /**
     * Builds the length from the upper bound, so an empty dimension gives 1 + (-1) = 0.
     */
    public static int getLength(Object a, int dimension) {
        if (a == null) {
            throw new NullReferenceException(ExceptionMessagesB.decryptString(""));
        }

        return 1 + getUpperBound(a, dimension);
    }

    /**
     * java.lang.reflect.Array.set unwraps boxed values for primitive arrays and throws if the
     * value does not fit the component type.
     */
    public static void setValue(Object a, Object value, int index) {
        if (a == null) {
            throw new NullReferenceException();
        }

        Array.set(a, index, value);
    }

    /**
     * For Struct subclasses, every slot gets its own instance from the public no-argument
     * constructor, so elements start non-null; other types stay null. Any reflection failure is
     * rethrown wrapped in RuntimeException.
     */
    @SuppressWarnings("unchecked")
    public static <T> T[] newArray(Class<T> elementType, int length) {
        boolean initializeElements = Struct.class.isAssignableFrom(elementType);
        T[] a = (T[]) java.lang.reflect.Array.newInstance(elementType, length);
        if (initializeElements) {
            try {
                java.lang.reflect.Constructor<T> c = elementType.getConstructor();
                for (int i = 0; i < a.length; i++) {
                    a[i] = c.newInstance();
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return a;
    }

    /**
     * Validates the range and the value, then searches with the default comparer.
     */
    public static int binarySearch(Object[] ObjArray, int index, int elementsNumber, Object pcvValue) {

        if (ObjArray == null) {
            throw new ArgumentNullException(ExceptionMessagesD.decryptString(""));
        }

        if (getRank(ObjArray) > 1) {
            throw new RankException(ExceptionMessagesD.decryptString(""));
        }

        if (index < getLowerBound(ObjArray, 0)) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesD.decryptString(""), ExceptionMessagesD.decryptString(""));
        }

        if (elementsNumber < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesD.decryptString(""), ExceptionMessagesD.decryptString(""));
        }

        // Rejects a range that runs past the end: for 10 elements, index 7 with count 4 fails
        // because 7 > 10 - 4.
        if (index > getLowerBound(ObjArray, 0) + getLength(ObjArray, 0) - elementsNumber) {
            throw new ArgumentException(ExceptionMessagesD.decryptString(""));
        }

        if (ObjArray.length == 0) {
            return -1;
        }

        // Without a comparator the value must be Comparable; a null value is passed on to the
        // comparer.
        if (pcvValue != null && !(pcvValue instanceof Comparable)) {
            throw new ArgumentException(ExceptionMessagesD.decryptString(""));
        }
        return binarySearchCore(ObjArray, index, elementsNumber, pcvValue, null);
    }

    /**
     * Does the same validation as the overload above, except that a supplied comparator removes
     * the Comparable requirement.
     */
    public static int binarySearch(Object[] ObjArray, int index, int elementsNumber, Object pcvValue, Comparator comparator) {

        if (ObjArray == null) {
            throw new ArgumentNullException(ExceptionMessagesC.decryptString(""));
        }

        if (getRank(ObjArray) > 1) {
            throw new RankException(ExceptionMessagesC.decryptString(""));
        }

        if (index < getLowerBound(ObjArray, 0)) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""), ExceptionMessagesC.decryptString(""));
        }

        if (elementsNumber < 0) {
            throw new ArgumentOutOfRangeException(ExceptionMessagesC.decryptString(""), ExceptionMessagesC.decryptString(""));
        }

        if (index > getLowerBound(ObjArray, 0) + getLength(ObjArray, 0) - elementsNumber) {
            throw new ArgumentException(ExceptionMessagesC.decryptString(""));
        }

        if (ObjArray.length == 0) {
            return -1;
        }

        if (comparator == null && (pcvValue != null && !(pcvValue instanceof Comparable))) {
            throw new ArgumentException(ExceptionMessagesC.decryptString(""));
        }
        return binarySearchCore(ObjArray, index, elementsNumber, pcvValue, comparator);
    }

    /**
     * Halves the inclusive range [rangeBegin, rangeBegin + rangeCount - 1]. A hit returns its
     * index; a miss returns ~i, the complement of the insertion point. Searching 4 in {1, 3, 5}:
     * m=1 gives 3<4 so i=2, then m=2 gives 5>4 so j=1, the loop ends, and ~2 = -3 is returned.
     * Callers recover the insertion point with ~result.
     */
    static int binarySearchCore(Object[] arr, int rangeBegin, int rangeCount, Object val, Comparator c) {
        if (c == null) {
            c = Comparers.DEFAULT;
        }

        int i = rangeBegin;
        int j = rangeBegin + rangeCount - 1;
        int result = 0;
        while (i <= j) {
            // avoid  overflow
            int m = i + (j - i) / 2;
            Object currentVal = arr[m];
            try {
                // Any exception from the comparer is rethrown as InvalidOperationException, with
                // the original kept as its cause.
                result = c.compare(currentVal, val);
            } catch (Exception ex) {
                throw new InvalidOperationException(StringCipher.decryptString(""), ex);
            }

            if (result == 0) {
                return m;
            } else if (result > 0) {
                j = m - 1;
            } else {
                i = m + 1;
            }
        }
        return ~i;
    }
}
