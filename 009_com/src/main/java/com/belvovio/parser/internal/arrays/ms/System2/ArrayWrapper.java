/*
 * Wraps plain Java arrays of primitive or reference elements, with one rank, several nested ranks
 * or jagged nesting, so their elements can be read and written as boxed values through collection,
 * list, enumerator and index APIs; static helpers search, clear, copy, reverse, sort and resize
 * arrays. createWrapper picks VectorArray for rank 1 and MultiDimArray for higher ranks, and both
 * build one ArrayInfo (rank, element type, upper bounds, total length) and one ArrayAccessor at
 * wrap time. Every element access ends in getElementByIndices or setElementByIndices, which walk
 * the nested arrays and turn Java array exceptions into this library's exception types.
 * Enumerators cover a flat row-major index range, and their hasNext both advances and reports, so
 * next and setCurrent are valid only after hasNext returned true. getLowerBound always returns
 * zero, so each dimension's length is its upper bound plus one.
 */
package com.belvovio.parser.internal.arrays.ms.System2;

import com.belvovio.parser.internal.exceptions2.ArgumentException3;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ArrayTypeMismatchException2;
import com.belvovio.parser.internal.chart.render.shared.exceptions.ComparerException2;
import com.belvovio.parser.internal.chart.render.shared.exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.chart.render.shared.exceptions.InvalidCastException2;
import com.belvovio.parser.internal.exceptions2.NotImplementedException2;
import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.exceptions2.RankException2;
import com.belvovio.parser.internal.exceptions2.SerializationException2;
import com.belvovio.parser.internal.exceptions2.TypeLoadException2;
import com.belvovio.parser.internal.chart.render.shared.internal.arrays.ArrayAccessor;
import com.belvovio.parser.internal.chart.render.shared.internal.reflection.TypeRelations;
import com.belvovio.parser.internal.chart.render.shared.internal.types.CloneableValue;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;

import java.lang.reflect.Array;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Wraps a Java array to give access to its boxed elements through the
 * collection API. Supports arrays of primitive and reference types, including
 * multi-dimensional and jagged arrays.
 */
@ArrayMarker
public abstract class ArrayWrapper
    implements com.belvovio.parser.internal.chart.render.shared.Collections.ICollection,
    com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerable,
    com.belvovio.parser.internal.chart.render.shared.Collections.ObjectCollection,
    DeepCloneable {

    /**
     * The constructor is private, so only classes nested in this file can extend it; every wrapper
     * that createWrapper builds is a VectorArray or a MultiDimArray.
     */
    private ArrayWrapper() {
    }

    /**
     * Returns the wrapped Java array itself. unwrap, hashCode, getSyncRoot and the
     * System.arraycopy fast paths all work on this object directly.
     */
    protected abstract Object getRawArray();

    /**
     * Shape data computed once when the wrapper is built. Rank, element type, bounds and total
     * length are read from here, so later changes to the lengths of nested sub-arrays are not
     * seen.
     */
    protected abstract ArrayInfo getInfo();

    protected abstract ArrayAccessor getHelper();

    /**
     * Builds an enumerator over length elements starting at flat position index. It starts before
     * its first element, so hasNext must be called before next or setCurrent.
     */
    protected abstract ElementEnumerator createEnumerator(int index, int length);

    public static ArrayWrapper wrap(Object array) {
        // A null array gives a null wrapper rather than an exception.
        return createWrapper(array, 1, false);
    }

    public static ArrayWrapper wrapRanked(Object array, int rank) {
        // With a rank above 1 the nested arrays are treated as one rectangular block of that many
        // dimensions.
        return createWrapper(array, rank, false);
    }

    // Use only when code explicitly should be aware of jagged arrays functionality.
    public static ArrayWrapper wrapArray(Object array, int rank, boolean jagged) {
        // With jagged set, the search for the element type stops at depth rank, so deeper array
        // types become the element type; for example wrapArray on an int[][] with rank 1 and
        // jagged true has element type int[].
        return createWrapper(array, rank, jagged);
    }

    /**
     * Null input returns null so that callers such as wrapGeneric can pass it on; a rank below 1
     * is rejected before ArrayInfo inspects the array.
     */
    private static ArrayBase createWrapper(Object array, int rank, boolean jagged) {
        if (array == null) {
            return null;
        }

        if (rank < 1) {
            throw new ArgumentException3("Incorrect dimension of array", "rank");
        }

        switch (rank) {
            case 1:
                return new VectorArray(array, jagged);
            default:
                return new MultiDimArray(array, rank, jagged);
        }
    }

    public static Object unwrap(ArrayWrapper array) {
        if (array == null)
            throw new ArgumentNullException("array is null");

        // The raw array is returned as is, so writes to it are visible through the wrapper and the
        // other way round.
        return array.getRawArray();
    }

    public static <T> com.belvovio.parser.internal.chart.render.shared.Collections.Generic.IGenericList<T>
    wrapGeneric(T[] array) {
        // A null array gives a null list because wrap passes null through.
        ArrayWrapper wrapper = wrap(array);
        if (wrapper == null) {
            return null;
        }

        return toGenericList(wrapper);
    }

    public static <T> com.belvovio.parser.internal.chart.render.shared.Collections.Generic.IGenericList<T>
    toGenericList(ArrayWrapper array) {
        // The adapter is a live view: writes go into the wrapped array, and any change of size
        // throws.
        return new GenericListAdapter<T>(array);
    }

    /**
     * Searches the whole single dimension with the default comparer. The result is the found
     * index, or the bitwise complement of the insertion point when the value is missing.
     */
    public static int binarySearch(ArrayWrapper array, Object value) {
        if (array == null)
            throw new ArgumentNullException("array");

        // A null value returns -1 without any comparison being made.
        if (value == null)
            return -1;
        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        if (array.getLength() == 0)
            return -1;
        // A value that is not Comparable fails here, before the search starts.
        if (!(value instanceof Comparable))
            throw new SerializationException2("Failed to compare two elements in the array.");

        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, null);
    }

    public static int binarySearch(ArrayWrapper array, Object value, Comparator comparer) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        if (array.getLength() == 0)
            return -1;
        // A null value is still allowed without a comparer; binarySearchCore then substitutes the
        // default comparer.
        if (comparer == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException3("comparer is null and value does not support IComparable.");

        return binarySearchCore(array, array.getLowerBound(0), array.getDimensionLength(0), value, comparer);
    }

    /**
     * Searches length elements from index. The range must lie inside the single dimension, and the
     * elements in it must already be in ascending order under the comparer.
     */
    public static int binarySearch(ArrayWrapper array, int index, int length, Object value, Comparator comparer) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        if (index < array.getLowerBound(0))
            throw new ArgumentOutOfRangeException2("index", "index is less than the lower bound of array.");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        // The bound is written as a subtraction to avoid overflow; with 5 elements, index 3 and
        // length 3 the check 3 > 0 + 5 - 3 fails the call.
        if (index > array.getLowerBound(0) + array.getDimensionLength(0) - length)
            throw new ArgumentException3("index and length do not specify a valid range in array.");
        // The empty-array shortcut comes after the range checks, so bad arguments still throw on
        // an empty array.
        if (array.getLength() == 0)
            return -1;
        if (comparer == null && value != null && !(value instanceof Comparable))
            throw new ArgumentException3("comparer is null and value does not support IComparable.");

        return binarySearchCore(array, index, length, value, comparer);
    }

    /**
     * Compares each probed element against the value, with the element first, so cmp > 0 means the
     * element is larger and the search moves left. For [1,3,5,7] and value 4: i=1 (3<4) moves
     * begin to 2, i=2 (5>4) moves end to 1, the loop exits and ~2 = -3 is returned, from which
     * ~result gives insertion point 2.
     */
    static int binarySearchCore(ArrayWrapper array, int index, int length, Object value, Comparator comparer) {
        if (comparer == null) {
            comparer = com.belvovio.parser.internal.chart.render.shared.Collections.Comparers.defaultComparer;
        }

        int begin = index;
        int end = index + length - 1;
        int cmp = 0;

        while (begin <= end) {
            // This midpoint form cannot overflow the way (begin + end) / 2 can on large indices.
            int i = begin + ((end - begin) >> 1);
            Object arrayValue = array.getElement(i);
            try {
                cmp = comparer.compare(arrayValue, value);
            } catch (Exception e) {
                throw new ArgumentException3("value is not of the same type", e);
            }

            if (cmp == 0)
                return i;

            if (cmp > 0)
                end = i - 1;
            else
                begin = i + 1;
        }

        // The complement is always negative, because begin is never below index, which callers
        // have checked to be non-negative.
        return ~begin;
    }

    public static <T> int binarySearch(
        T[] array,
        T value,
        java.util.Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // The wrapper is built only to read the array's length.
        return binarySearch(array, 0, wrap(array).getLength(), value, comparer);
    }

    /**
     * Unlike binarySearchCore, this overload passes the search value first to compare, so the
     * signs flip: cmp < 0 means the value is smaller and the search moves left. Only
     * ComparerException2 is translated; other exceptions from the comparer pass through unchanged.
     */
    public static <T> int binarySearch(
        T[] array,
        int index,
        int length,
        T value,
        java.util.Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index", "Non-negative number required.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        }
        // Subtraction form of the range check; with 4 elements, index 2 and length 3 the check 2 >
        // 1 fails the call.
        if (index > wrap(array).getLength() - length) {
            throw new ArgumentException3(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (comparer == null) {
            comparer = com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance();
        }

        int begin = index;
        int end = index + length - 1;
        int cmp = 0;

        try {
            while (begin <= end) {
                int i = begin + ((end - begin) >> 1);
                T arrayValue = array[i];
                cmp = comparer.compare(value, arrayValue);

                if (cmp == 0)
                    return i;

                if (cmp < 0)
                    end = i - 1;
                else
                    begin = i + 1;
            }
        }
        catch (ComparerException2 ex) {
            throw new SerializationException2("Comparer threw an exception.", ex);
        }

        return ~begin;
    }

    /**
     * Resets length elements from flat position index to the element type's default value. On
     * higher ranks the flat range follows row-major order, because the multi-dimensional
     * enumerator steps through the last dimension fastest.
     */
    public static void clearRange(ArrayWrapper array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        int lowerBound = array.getLowerBound(0);

        if (index < lowerBound) {
            throw new IndexOutOfRangeException2("index < lower bound");
        }

        // Lower bounds are zero, so actualIndex equals index; it is the offset the enumerator
        // expects.
        int actualIndex = index - lowerBound;
        // The bound check subtracts so that index + length cannot overflow.
        if (actualIndex > array.getLength() - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        ElementEnumerator enumerator = array.createEnumerator(actualIndex, length);

        Class elementType = array.getInfo().elementType;
        // Each hasNext call moves onto the next slot in the range; setCurrent then writes that
        // slot, and the loop ends after the last slot.
        while (enumerator.hasNext()) {
            // A new default is fetched for every slot rather than one shared value.
            enumerator.setCurrent(TypeHelper.getDefaultValue(elementType));
        }
    }

    /**
     * Zeroes length bytes starting at index, checking the bound by subtraction so that index +
     * length cannot overflow.
     */
    public static void clearBytes(byte[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = (byte) 0;
        }
    }

    /**
     * Same contract as clearBytes, for short arrays.
     */
    public static void clearShorts(short[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same contract as clearBytes, for char arrays.
     */
    public static void clearChars(char[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = (char) 0;
        }
    }

    /**
     * Same contract as clearBytes, for int arrays.
     */
    public static void clearInts(int[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same contract as clearBytes, for long arrays.
     */
    public static void clearLongs(long[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Sets the range to null, which releases the references held in those slots.
     */
    public static <T> void clearObjects(T[] array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException2("Non-negative number required.");

        if (index > array.length - length) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = null;
        }
    }

    /**
     * Builds a new array with the same element type and length and copies into it through copyTo
     * and copyRange. Elements of a CloneableValue type are cloned one by one; other elements are
     * copied as they are, so referenced objects end up shared. Ranks above 1 throw
     * NotImplementedException2.
     */
    @Override
    public Object deepClone() {
        int rank = getRank();
        if (rank > 1)
            throw new NotImplementedException2();

        ArrayInfo info = getInfo();
        ClrType elementType = TypeHelper.toClrType(info.elementType);

        // totalLength fits in an int here, since the array was created with int lengths.
        ArrayWrapper clone = newArrayInstance(elementType, (int) info.totalLength);
        copyTo(clone, 0);

        return clone;
    }

    /**
     * Checks arguments in the same order as copyRange: nulls, negative values, source range,
     * destination range. System.arraycopy then copies, and per its contract it also handles
     * overlapping ranges within one array correctly.
     */
    public static void copyBytes(byte[] sourceArray,
                                 int sourceIndex,
                                 byte[] destinationArray,
                                 int destinationIndex,
                                 int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        // With a 10-element source, sourceIndex 8 and length 3, the check 8 > 7 fails the call.
        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Same checks and copy as copyBytes, for char arrays.
     */
    public static void copyChars(char[] sourceArray,
                                 int sourceIndex,
                                 char[] destinationArray,
                                 int destinationIndex,
                                 int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Same checks and copy as copyBytes, for int arrays.
     */
    public static void copyInts(int[] sourceArray,
                                int sourceIndex,
                                int[] destinationArray,
                                int destinationIndex,
                                int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Same checks and copy as copyBytes, for float arrays.
     */
    public static void copyFloats(float[] sourceArray,
                                  int sourceIndex,
                                  float[] destinationArray,
                                  int destinationIndex,
                                  int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Same checks and copy as copyBytes, for long arrays.
     */
    public static void copyLongs(long[] sourceArray,
                                 int sourceIndex,
                                 long[] destinationArray,
                                 int destinationIndex,
                                 int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Same checks as copyBytes. The runtime type of the destination can reject a source element
     * even when both static types are T[], so the copy can fail partway through.
     */
    public static <T> void copyObjects(T[] sourceArray,
                                       int sourceIndex,
                                       T[] destinationArray,
                                       int destinationIndex,
                                       int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");

        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException3("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }

        try {
            System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        }
        catch (ArrayStoreException e) {
            // Per System.arraycopy's contract, the elements before the rejected one have already
            // been stored when this is thrown.
            throw new ArrayTypeMismatchException2(e.getMessage());
        }
    }

    /**
     * Copies the first length bytes from position 0 to position 0. The null checks here come
     * before copyBytes runs its own checks.
     */
    public static void copyAllBytes(byte[] sourceArray,
                                    byte[] destinationArray,
                                    int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyBytes(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies the first length ints from position 0 to position 0 through copyInts.
     */
    public static void copyAllInts(int[] sourceArray,
                                   int[] destinationArray,
                                   int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyInts(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies the first length floats from position 0 to position 0 through copyFloats.
     */
    public static void copyAllFloats(float[] sourceArray,
                                     float[] destinationArray,
                                     int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyFloats(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies the first length longs from position 0 to position 0 through copyLongs.
     */
    public static void copyAllLongs(long[] sourceArray,
                                    long[] destinationArray,
                                    int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyLongs(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Copies the first length references from position 0 to position 0 through copyObjects.
     */
    public static <T> void copyAllObjects(T[] sourceArray,
                                          T[] destinationArray,
                                          int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        copyObjects(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copyAll(ArrayWrapper sourceArray,
                               ArrayWrapper destinationArray,
                               int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        // Both sides start at their lower bound, which is zero.
        copyRange(sourceArray,
            sourceArray.getLowerBound(0),
            destinationArray,
            destinationArray.getLowerBound(0),
            length);
    }

    /**
     * Copies length elements between wrapped arrays by flat position. It validates the arguments,
     * requires equal ranks, tries a raw System.arraycopy for one-rank arrays, goes through a
     * temporary array when a range overlaps itself, and otherwise copies element by element with
     * getElement and setElement.
     */
    public static void copyRange(ArrayWrapper sourceArray,
                                 int sourceIndex,
                                 ArrayWrapper destinationArray,
                                 int destinationIndex,
                                 int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");
        if (length < 0)
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");
        // The bounds compare against total length, so on higher ranks the indices are flat
        // row-major positions.
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException3("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                StringHelper.EMPTY);
        }
        // Ranks must match even though positions are flat.
        if (sourceArray.getRank() != destinationArray.getRank())
            throw new RankException2("Arrays must be of same size.");

        Class sourceType = sourceArray.getInfo().elementType;
        Class destType = destinationArray.getInfo().elementType;
        // When the source element type is CloneableValue or a subtype, each element is copied
        // through Clone(), so the destination gets its own copies; in that case the fast path is
        // skipped, because arraycopy would copy references.
        boolean clone = CloneableValue.class.isAssignableFrom(sourceType);

        // The raw copy is tried only for rank 1, since on nested arrays arraycopy would move whole
        // sub-arrays instead of elements.
        if (!clone && sourceArray.getRank() == 1) {
            if (tryFastCopy(
                sourceArray,
                sourceIndex,
                destinationArray,
                destinationIndex,
                length)) {
                return;
            }
        }

        // When source and destination are the same array and the ranges overlap, a forward
        // element-by-element copy would overwrite elements before reading them; copying positions
        // 0..2 to 1..3 would repeat element 0. The temporary array avoids this.
        if (ObjectUtil.referenceEquals(
            unwrap(sourceArray), unwrap(destinationArray)) &&
            overlaps(sourceIndex, destinationIndex, length)) {
            // The temporary array has the source element type, so clones or values go in
            // unchanged.
            ArrayWrapper temp = newArrayInstance(TypeHelper.toClrType(sourceType), length);
            copyElements(sourceArray, sourceIndex, temp, 0, length, clone);
            // The second pass does not clone again, because the temporary array already holds the
            // copies.
            copyElements(temp, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, clone);
        }
    }

    /**
     * True when one range starts strictly inside the other. Source 2, destination 4, length 3
     * gives 2<4 and 5>4, so true; source 2, destination 5 gives 5>5, so false. Equal starts give
     * false, since copying a range onto itself changes nothing.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return (sourceIndex < destinationIndex && (sourceIndex + length) > destinationIndex) ||
            (destinationIndex < sourceIndex && (destinationIndex + length) > sourceIndex);
    }

    /**
     * Moves values one at a time through getElement and setElement, so the widening and null rules
     * of setElementByIndices apply to each value. Any exception aborts the copy with the elements
     * already written left in place, and is reported as ArrayTypeMismatchException2 for an Object
     * source or as InvalidCastException2 naming both types.
     */
    private static void copyElements(ArrayWrapper sourceArray,
                                     int sourceIndex,
                                     ArrayWrapper destinationArray,
                                     int destinationIndex,
                                     int length,
                                     boolean clone) {
        try {
            if (!clone) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setElement(sourceArray.getElement(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    destinationArray.setElement(((CloneableValue) sourceArray.getElement(sourceIndex + i)).Clone(), destinationIndex + i);
                }
            }
        }
        catch (Exception e) {
            Class sourceType = sourceArray.getInfo().elementType;
            Class destType = destinationArray.getInfo().elementType;

            if (sourceType.equals(Object.class))
                throw new ArrayTypeMismatchException2();
            else {
                ClrType sourceClrType = TypeHelper.toClrType(sourceType);
                ClrType destClrType = TypeHelper.toClrType(destType);
                throw new InvalidCastException2(
                    StringHelper.format(
                        "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                        new Object[]{sourceClrType.getFullName(), destClrType.getFullName()}));
            }
        }
    }

    /**
     * Accepts a long length but requires it to fit in an int; 3000000000L fails, and 5L copies
     * five elements through copyAll.
     */
    public static void copyAllLong(ArrayWrapper sourceArray,
                                   ArrayWrapper destinationArray,
                                   long length) {
        if (length < 0 || length > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException2(
                "length", "Value must be >= 0 and <= Int32.MaxValue.");

        copyAll(sourceArray, destinationArray, (int) length);
    }

    /**
     * Copies with System.arraycopy only when TypeRelations.canCopyDirectly accepts the pair of
     * element types. Otherwise it copies nothing and returns false so that the caller can fall
     * back. Bounds must already be checked by the caller.
     */
    private static boolean tryFastCopy(ArrayWrapper sourceArray,
                                       int sourceIndex,
                                       ArrayWrapper destinationArray,
                                       int destinationIndex,
                                       int length) {
        Class sElementType = sourceArray.getInfo().elementType;
        Class dElementType = destinationArray.getInfo().elementType;

        if (TypeRelations.canCopyDirectly(sElementType, dElementType)) {
            System.arraycopy(
                unwrap(sourceArray),
                sourceIndex,
                unwrap(destinationArray),
                destinationIndex,
                length);

            return true;
        }

        return false;
    }

    /**
     * Copies all of this one-rank array into array starting at index. A 4-element source into a
     * 5-element destination at index 2 fails the first check, because 2 + 4 = 6 > 5.
     */
    @Override
    public void copyTo(ArrayWrapper array, int index) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        if (index + getDimensionLength(0) >
            array.getLowerBound(0) + array.getDimensionLength(0))
            throw new ArgumentException3(
                StringHelper.concat("Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ",
                    "lower bounds."));

        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        if (index < 0)
            throw new ArgumentOutOfRangeException2("index", "Non-negative number required.");
        // copyRange repeats the bounds checks and chooses between the raw, cloning and overlap
        // paths.
        copyRange(this,
            getLowerBound(0),
            array,
            index,
            getDimensionLength(0));
    }

    /**
     * Searches for the specified object and returns the index of
     * its first occurrence in a one-dimensional array.
     *
     * @param array The one-dimensional array to search.
     * @param value The object to search for.
     * @return The index of the first occurrence of value in array if found;
     * otherwise, the lower bound of the array minus one.
     * @throws ArgumentNullException 'array' is null.
     */
    public static int indexOf4(ArrayWrapper array, Object value) {
        if (array == null)
            throw new ArgumentNullException("array");

        // Searches every element from flat position 0; indexOfRange rejects arrays of rank above
        // 1.
        return indexOfRange(array, value,
            0,
            array.getLength());
    }

    /**
     * Linear scan with ObjectUtil.areEqual over count elements from startIndex. It returns the
     * first matching position, or the lower bound minus one (that is, -1) when nothing matches.
     */
    public static int indexOfRange(
        ArrayWrapper array,
        Object value,
        int startIndex,
        int count) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        // startIndex - 1 > upperBound - count is the same as startIndex + count > length. With 5
        // elements (upper bound 4), startIndex 3 and count 3 the check 2 > 1 fails; with count 2
        // it passes.
        if (count < 0 || startIndex < array.getLowerBound(0) ||
            startIndex - 1 > array.getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException2(
                count < 0 ? "count" : "startIndex",
                count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection."
            );
        }

        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (ObjectUtil.areEqual(array.getElement(i), value))
                return i;
        }

        return array.getLowerBound(0) - 1;
    }

    public static <T> int indexOfElement(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        // Searches the whole array; an empty array returns -1.
        return indexOfElementRange(array, value, 0, array.length);
    }

    /**
     * Same scan as indexOfRange for a typed array, using a DefaultEqualityComparer created on each
     * call; it returns -1 when nothing matches.
     */
    public static <T> int indexOfElementRange(
        T[] array,
        T value,
        int startIndex,
        int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 ||
            startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException2(
                count < 0 ? "count" : "startIndex",
                count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." :
                    "Index was out of range. Must be non-negative and less than the size of the collection."
            );
        }

        int endIndex = startIndex + count;

        com.belvovio.parser.internal.chart.render.shared.Collections.Generic.EqualityComparer<T> equalityComparer =
            new com.belvovio.parser.internal.chart.render.shared.Collections.Generic.EqualityComparer.DefaultEqualityComparer<T>();
        for (int i = startIndex; i < endIndex; i++) {
            if (equalityComparer.equalsT(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Swaps the elements at two positions of one wrapped array.
     */
    interface ElementSwapper {
        void swap(int first, int second);
    }

    /**
     * Reference arrays get a swapper that exchanges slots of the raw Object[] directly; any other
     * array, such as a primitive one, goes through the boxed get and set path.
     */
    static ElementSwapper createSwapper(ArrayWrapper owner) {
        Object raw = unwrap(owner);
        if (raw instanceof Object[])
            return new ElementSwapper() {
                @Override
                public void swap(int first, int second) {
                    owner.swapObjectElements(first, second);
                }
            };

        return new ElementSwapper() {

            @Override
            public void swap(int first, int second) {
                owner.swapBoxed(first, second);
            }
        };
    }

    /**
     * Swaps references in place at raw Java indices without boxing.
     */
    private void swapObjectElements(int first, int second) {
        Object raw = unwrap(this);
        Object[] array = (Object[]) (raw instanceof Object[] ? raw : null);
        Object tmp = array[first];
        array[first] = array[second];
        array[second] = tmp;
    }

    /**
     * Keeps the first value, writes the second value into the first slot, then writes the kept
     * value into the second. getValue also checks that the array has rank 1 and that the index is
     * in bounds.
     */
    private void swapBoxed(int first, int second) {
        Object tmp = getElement(first);
        setElement(getValue(second), first);
        setElement(tmp, second);
    }

    /**
     * Reverses the sequence of the elements in an entire one-dimensional
     * array.
     *
     * @param array The one-dimensional array to reverse.
     * @throws ArgumentNullException 'array' is null.
     * @throws RankException2         'array' is multidimensional.
     */
    public static void reverse(ArrayWrapper array) {
        if (array == null)
            throw new ArgumentNullException("array");

        // Reverses the full single dimension starting from its lower bound.
        reverseRange(array, array.getLowerBound(0), array.getDimensionLength(0));
    }

    /**
     * Reverses the sequence of the elements in a range of
     * elements in a one-dimensional array.
     *
     * @param array  The one-dimensional array to reverse.
     * @param index  The starting index of the section to reverse.
     * @param length The number of elements in the section to reverse.
     * @throws ArgumentNullException       array is null.
     * @throws RankException2               array is multidimensional.
     * @throws ArgumentOutOfRangeException2 length is less than zero, or index is less
     *                                      than the lower bound of array.
     * @throws ArgumentException3           index and length do not specify a valid
     *                                      range in array.
     */
    public static void reverseRange(ArrayWrapper array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (array.getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");
        // Lower bounds are zero, so index < 0 identifies a bad index exactly; in every other
        // failing case the length is the problem.
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException2(
                index < 0 ? "index" : "length",
                "Non-negative number required.");
        }
        // With upper bound 4 (5 elements), index 3 and length 3, the check 3 > 2 fails the call.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentException3(
                "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        int begin = index;
        // Two positions close in from both ends of the range; an odd middle element stays where it
        // is.
        int end = begin + length - 1;

        Object raw = unwrap(array);
        Object[] oArr = (Object[]) (raw instanceof Object[] ? raw : null);
        // Reference arrays are reversed directly on the raw Object[].
        if (oArr != null) {
            while (begin < end) {
                Object temp = oArr[begin];
                oArr[begin++] = oArr[end];
                oArr[end--] = temp;
            }
        } else {
            // Other element types swap through boxed reads and writes.
            ElementSwapper swapper = createSwapper(array);
            while (begin < end) {
                swapper.swap(begin++, end--);
            }
        }
    }

    /**
     * Gives each slot of a newly created array the default of its element type from TypeHelper, so
     * that element types whose default is not null do not keep Java's null.
     */
    private void fillDefaults() {
        Class elementType = getInfo().elementType;

        // Avoid creation of enumerator: java fills arrays with appropriate defaults
        // on creation
        if (elementType.isPrimitive()) {
            // Java already fills primitive arrays with zero or false, so no enumerator is needed
            // for them.
            return;
        }

        ElementEnumerator enumerator = createEnumerator(0, getLength());
        Object defaultValue = TypeHelper.getDefaultValue(elementType);

        if (defaultValue == null) {
            // A null default is what Java already stored, so there is nothing to write.
            return;
        }

        // For element types that TypeRelations.getPrimitiveType maps to a primitive, the one
        // default object is stored in every slot.
        if (TypeRelations.getPrimitiveType(elementType) != null) {
            while (enumerator.hasNext()) {
                enumerator.setCurrent(defaultValue);
            }
        } else {
            // For other types the first slot takes the default already fetched, and every later
            // slot takes the result of a new getDefaultValue call, so slots are not filled from
            // one instance.
            if (enumerator.hasNext()) {
                enumerator.setCurrent(defaultValue);
            }
            while (enumerator.hasNext()) {
                enumerator.setCurrent(TypeHelper.getDefaultValue(elementType));
            }
        }
    }

    /**
     * The length is set when the array is created, and addItem and the adapter's size-changing
     * methods throw.
     */
    public boolean isFixedSize() {
        return true;
    }

    /**
     * The index is checked against total length before the rank, so on higher ranks an in-range
     * index still ends in the rank exception.
     */
    @Override
    public Object get_Item(int index) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException2("index");
        }

        if (getRank() > 1)
            throw new ArgumentException3("Only single dimension arrays are supported.");

        return getElement(index);
    }

    /**
     * Same checks as get_Item, then writes through setElement and its widening rules.
     */
    public void set_Item(int index, Object value) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException2("index");
        }

        if (getRank() > 1)
            throw new ArgumentException3("Only single dimension arrays are supported.");

        setElement(value, index);
    }

    @Override
    public int addItem(Object value) {
        // Always throws, because a Java array cannot grow.
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    @Override
    public void clear() {
        // Resets every element to its default; the length does not change.
        clearRange(this, getLowerBound(0), getLength());
    }

    /**
     * Linear scan with ObjectUtil.areEqual that stops at the first match.
     */
    @Override
    public boolean contains(Object value) {
        if (getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");

        int length = getLength();
        for (int i = 0; i < length; i++) {
            if (ObjectUtil.areEqual(getElement(i), value))
                return true;
        }

        return false;
    }

    public int indexOf(Object value) {
        if (getRank() > 1)
            throw new RankException2("Only single dimension arrays are supported.");

        int length = getLength();
        for (int i = 0; i < length; i++) {
            if (ObjectUtil.areEqual(getElement(i), value)) {
                // Positions are shifted by the lower bound, which is zero, so the Java index is
                // returned.
                return i + getLowerBound(0);
            }
        }

        return getLowerBound(0) - 1;
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public Object getSyncRoot() {
        // The raw array serves as the lock object, so callers that synchronize on this wrapper's
        // root and on the raw array share one monitor.
        return getRawArray();
    }

    @Override
    public com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerator getEnumerator() {
        // Each call returns a new enumerator over all elements, positioned before the first.
        return createEnumerator(0, getLength());
    }

    public static <T> boolean exists(T[] array, Predicate<T> match) {
        if (match == null)
            throw new ArgumentNullException("array");

        // The scan stops at the first element that the predicate accepts.
        return findIndex(array, match) != -1;
    }

    public static <T> boolean exists(ArrayWrapper array, Predicate<T> match) {
        if (match == null)
            throw new ArgumentNullException("array");

        // Same as the typed-array exists, but reads through get_Item, so only one-rank arrays
        // work.
        return findWrapperIndex(array, match) != -1;
    }

    /**
     * Collects the accepted elements in order into a temporary list, then copies them into a new
     * array of elementType with exactly that many slots. The result is cast to Object[], so
     * elementType must be a reference type.
     */
    public static <T> T[]
    findAll(Class<T> elementType, ArrayWrapper array, Predicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList<Object>
            found = new com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList<Object>();
        for (int i = 0; i < array.size(); i++) {
            Object obj = array.get_Item(i);
            // The cast to T is unchecked; a predicate that expects another type fails inside
            // invoke.
            if (match.invoke((T) obj)) {
                found.addItem(obj);
            }
        }

        Object[] r = (Object[]) TypeHelper.newArray(elementType, found.size());
        for (int i = 0; i < found.size(); i++) {
            r[i] = found.get_Item(i);
        }
        return (T[]) r;
    }

    public static <T> int findIndex(T[] array, Predicate<T> match) {
        // Searches the whole array.
        return findIndexRange(array, 0, array.length, match);
    }

    /**
     * Checks startIndex and count against the array length, then returns the first accepted index
     * or -1. With 5 elements, startIndex 2 and count 4 the check 2 > 1 fails.
     */
    public static <T> int findIndexRange(
        T[] array,
        int startIndex,
        int count,
        Predicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (startIndex < 0 || startIndex > array.length)
            throw new ArgumentOutOfRangeException2("startIndex");
        if (count < 0 || startIndex > array.length - count)
            throw new ArgumentOutOfRangeException2("count", "index and count exceed length of list");
        if (match == null)
            throw new ArgumentNullException("match");

        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.invoke(array[i]))
                return i;
        }

        return -1;
    }

    public static <T> int findWrapperIndex(ArrayWrapper array, Predicate<T> match) {
        // Searches the whole wrapped array.
        return findWrapperIndexRange(array, 0, array.size(), match);
    }

    /**
     * Same checks and scan as findIndexRange, reading through get_Item so that only one-rank
     * arrays work.
     */
    public static <T> int findWrapperIndexRange(
        ArrayWrapper array,
        int startIndex,
        int count,
        Predicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (startIndex < 0 || startIndex > array.size())
            throw new ArgumentOutOfRangeException2("startIndex");
        if (count < 0 || startIndex > array.size() - count)
            throw new ArgumentOutOfRangeException2("count", "index and count exceed length of list");
        if (match == null)
            throw new ArgumentNullException("match");

        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; i++) {
            if (match.invoke((T) array.get_Item(i)))
                return i;
        }

        return -1;
    }

    /**
     * An empty array returns true; the scan stops at the first element the predicate rejects.
     */
    public static <T> boolean trueForAll(T[] array, Predicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int i = 0; i < array.length; i++) {
            if (!match.invoke(array[i]))
                return false;
        }

        return true;
    }

    /**
     * Same as trueForAll, reading through get_Item.
     */
    public static <T> boolean trueForAllWrapper(ArrayWrapper array, Predicate<T> match) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (match == null)
            throw new ArgumentNullException("match");

        for (int i = 0; i < array.size(); i++) {
            if (!match.invoke((T) array.get_Item(i)))
                return false;
        }

        return true;
    }

    /**
     * Translates Java array errors on writes: a bad index becomes ArgumentOutOfRangeException2,
     * and a value the array's runtime type rejects becomes ArrayTypeMismatchException2.
     */
    private static void setRawElement(ArrayAccessor helper,
                                      Object array,
                                      int index,
                                      Object e) {
        try {
            helper.set(array, index, e);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new ArgumentOutOfRangeException2(
                "index is outside the range of valid indexes for the current Array",
                ex);
        }
        catch (ArrayStoreException ex) {
            throw new ArrayTypeMismatchException2(ex.getMessage());
        }
    }

    /**
     * On reads a bad index becomes IndexOutOfRangeException2, unlike writes, which use
     * ArgumentOutOfRangeException2.
     */
    private static Object getRawElement(ArrayAccessor helper, Object array, int index) {
        try {
            return helper.get(array, index);
        }
        catch (ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException2(
                "index is outside the range of valid indexes for the current Array",
                ex);
        }
    }

    /**
     * The base version treats index as a Java index into the top-level array; VectorArray and
     * MultiDimArray override it.
     */
    protected Object getElement(int index) {
        return getRawElement(getHelper(), getRawArray(), index);
    }

    protected void setElement(Object value, int index) {
        // Both concrete subclasses override this, so the base version runs only for a wrapper that
        // does not.
        throw new SerializationException2("Array was not a one-dimensional array.");
    }

    /**
     * Every index except the last selects a sub-array with the object accessor, and the last reads
     * the element with the element-type accessor; indices {1,2} on an int[][] read raw[1] and then
     * element 2 of that int[].
     */
    protected Object getElementByIndices(int... indices) {
        Object value = getRawArray();
        int indicesCount = indices.length - 1;
        for (int i = 0; i < indicesCount; i++) {
            value = getRawElement(ArrayAccessor.forObjectArrays(), value, indices[i]);
        }

        return getRawElement(getHelper(), value, indices[indicesCount]);
    }

    /**
     * A null value for a primitive element type is replaced by its default, so null becomes 0 for
     * int. A value that TypeRelations.canWiden cannot widen to the element type is rejected when
     * that type is primitive or maps to a primitive.
     */
    protected void setElementByIndices(Object value, int... indices) {
        Class elementType = getInfo().elementType;
        if (value == null && elementType.isPrimitive()) {
            value = TypeHelper.getDefaultValue(elementType);
        }

        if (value != null &&
            !TypeRelations.canWiden(value.getClass(), elementType) &&
            (elementType.isPrimitive() || TypeRelations.getPrimitiveType(elementType) != null)) {
            throw new ArgumentException3(
                "Cannot widen from source type to target type " +
                    "either because the source type is a not a primitive " +
                    "type or the conversion cannot be accomplished");
        }

        Object value2 = getRawArray();
        // Walks down to the innermost array that holds the target slot.
        int indicesCount = indices.length - 1;
        for (int i = 0; i < indicesCount; i++) {
            value2 = getRawElement(ArrayAccessor.forObjectArrays(), value2, indices[i]);
        }
        try {
            setRawElement(getHelper(), value2, indices[indicesCount], value);
        }
        catch (ArgumentOutOfRangeException2 ex) {
            throw ex;
        }
        catch (Exception e) {
            throw new ArrayTypeMismatchException2("Cannot save value in this array");
        }
    }

    /**
     * Needs exactly one index per dimension, so a rank-2 array needs two indices.
     */
    public void setElementAt(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentException3(
                "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setElementByIndices(value, indices);
    }

    public int getRank() {
        return getInfo().rank;
    }

    public int getLowerBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException2("dimension is less than zero");

        // A dimension at or beyond the rank is rejected, as in getUpperBound and
        // getDimensionLength.
        if (dimension >= getRank())
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");

        // Only zero-based arrays are supported, so every dimension starts at zero.
        return 0;
    }

    public static ArrayWrapper newArrayInstance(ClrType elementType, int length) {
        // Creates a one-dimensional array of length elements.
        return createArray(elementType, length);
    }

    /**
     * Allows up to 32 dimensions and rejects void as an element type. lowerBounds stays null, so
     * createArrayFromLengths is called here with zero-based bounds.
     */
    public static ArrayWrapper createArray(ClrType elementType, int... lengths) {
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }

        if (lengths.length > 32) {
            throw new TypeLoadException2("Array has too many dimensions.");
        }

        int[] lowerBounds = null;
        if (elementType.isSameType(TypeHelper.toClrType(void.class))) {
            throw new NotSupportedException2("Array type can not be void");
        }

        return createArrayFromLengths(elementType, lengths, lowerBounds);
    }

    /**
     * Validates the lengths, creates the Java array with Array.newInstance, wraps it with one rank
     * per length and fills non-primitive defaults. Nonzero lower bounds throw.
     */
    private static ArrayWrapper createArrayFromLengths(ClrType elementType,
                                                       int[] lengths,
                                                       int[] lowerBounds) {
        if (lowerBounds != null) {
            throw new NotImplementedException2("Not implemented yet");
        }
        if (lengths == null)
            throw new ArgumentNullException("lengths");
        if (lengths.length < 1)
            throw new ArgumentException3("Arrays must contain >= 1 elements.");
        if (lengths.length > 32)
            throw new TypeLoadException2("Array has too many dimensions.");

        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0)
                throw new ArgumentOutOfRangeException2("lengths[" + i + ']', "Non-negative number required.");
        }

        // Counts how many array levels the element type itself has, so an int[][] element type
        // gives 2. Any nonzero count makes the wrapper jagged, which stops the element-type search
        // at the requested rank.
        int jaggedRank = 0;
        Class elementType_ = elementType.getJavaClass();
        Class etype = elementType_.getComponentType();
        while (etype != null) {
            jaggedRank++;
            etype = etype.getComponentType();
        }

        Object array;
        // Array.newInstance with several lengths builds nested rectangular arrays, so double with
        // {2,3} gives a double[2][3].
        if (lengths.length > 1) {
            array = Array.newInstance(elementType_, lengths);
        } else {
            array = Array.newInstance(elementType_, lengths[0]);
        }

        ArrayWrapper wrapper = wrapArray(array, lengths.length, jaggedRank > 0);
        // New arrays hold Java defaults until fillDefaults applies TypeHelper's defaults for
        // reference element types.
        wrapper.fillDefaults();
        return wrapper;
    }

    /**
     * array[0] acts as a by-reference slot that is replaced by a new array of newLength holding
     * the leading min(old, new) elements. A null slot gets a fresh array of the slot's component
     * type, and an equal length leaves the same instance in place.
     */
    public static <T> void resize(T[][] array, int newLength) {
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException2("Non-negative number required.");
        }

        if (array[0] == null) {
            array[0] = (T[]) unwrap(
                newArrayInstance(
                    TypeHelper.toClrType(array.getClass().getComponentType().getComponentType()),
                    newLength));

            return;
        }

        int length = array[0].length;
        if (length == newLength) {
            return;
        }

        // Counts the array levels of array[0]'s type, so the count is at least 1 and the wrapper
        // below is built as jagged, which keeps the element type at depth 1.
        int jaggedRank = 0;
        Class etype = array[0].getClass();
        etype = etype.getComponentType();
        while (etype != null) {
            jaggedRank++;
            etype = etype.getComponentType();
        }

        ArrayWrapper newArray = newArrayInstance(TypeHelper.toClrType(array[0].getClass().getComponentType()), newLength);
        // An empty old array has nothing to copy. Shrinking from 5 to 3 copies 3 elements, and
        // growing from 3 to 5 copies 3 and leaves the rest at their defaults.
        if (length != 0) {
            tryFastCopy(
                ArrayWrapper.wrapArray(array[0], 1, jaggedRank > 0),
                0,
                newArray,
                0,
                MathUtil.min(newLength, length));
        }

        // The slot now refers to the new array; the old one is no longer stored there.
        array[0] = (T[]) unwrap(newArray);
    }

    public int getLength() {
        // The total length is the product of all dimension lengths.
        return (int) getInfo().totalLength;
    }

    public long getLongLength() {
        return getInfo().totalLength;
    }

    /**
     * Only for rank 1, and the index must lie between the lower and upper bound inclusive.
     */
    public Object getValue(int index) {
        if (getRank() != 1)
            throw new ArgumentException3("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException2(
                "index is outside the range of valid indexes for the current Array");
        }

        return getElement(index);
    }

    public void setValue(Object value, int index) {
        if (getRank() != 1)
            throw new ArgumentException3("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException2(
                "index is outside the range of valid indexes for the current Array");
        }

        // Subtracts the lower bound, which is zero, to get the Java index.
        setElement(value, index - getLowerBound(0));
    }

    public int getUpperBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException2("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");

        // The upper bound is -1 for an empty dimension. Dimensions after the first empty one also
        // stay at -1, because measuring stops there; wrapping an int[2][0] at rank 2 gives {1,-1}.
        return getInfo().upperBounds[dimension];
    }

    public int getDimensionLength(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException2("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");

        // For an empty dimension this gives 0.
        return getInfo().upperBounds[dimension] + 1;
    }

    public static void sort(ArrayWrapper array) {
        if (array == null)
            throw new ArgumentNullException("array");
        // Sorts the whole array with the default comparer and no companion items.
        sortRange(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    public static <T> void sort(T[] array, java.util.Comparator<T> comparer) {
        if (array == null)
            throw new ArgumentNullException("array");
        // Sorts the whole typed array with the given comparer, or with the default one when
        // comparer is null.
        sort(array, 0, array.length, comparer);
    }

    public static void sortKeys(ArrayWrapper keys, ArrayWrapper items) {
        if (keys == null)
            throw new ArgumentNullException("keys");
        // Sorts keys and moves each items element together with its key.
        sortRange(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    public static <T> void sort(T[] array, int index, int length) {
        sort(array, index, length, null);
    }

    public static void sortKeys(ArrayWrapper keys, ArrayWrapper items, java.util.Comparator comparer) {
        if (keys == null)
            throw new ArgumentNullException("keys");
        sortRange(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
    }

    /**
     * Checks the range; fewer than two elements need no work, and a null comparer is replaced by
     * DefaultComparer's instance.
     */
    public static <T> void sort(T[] array, int index, int length, java.util.Comparator<T> comparer) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");

        if (array.length - index < length)
            throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (length > 1) {
            if (comparer == null || comparer == com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance())
                sortPairs(array, null, index, length, com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance());
            else
                sortPairs(array, null, index, length, comparer);
        }
    }

    /**
     * Sorts keys in place and applies the same swaps to items when items is given, so each pair
     * stays together. items must cover the same range as keys.
     */
    public static <TKey, TValue> void sortPairs(
        TKey[] keys,
        TValue[] items,
        int index,
        int length,
        java.util.Comparator<TKey> comparer) {
        if (keys == null)
            throw new ArgumentNullException("keys");

        if (index < 0 || length < 0)
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");

        if (keys.length - index < length || items != null && (index > items.length - length))
            throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        if (comparer == null) comparer = com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance();

        if (length > 1)
            if (comparer == null || comparer == com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance())
                quickSortPairs(keys, items, index, index + length - 1, com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance());
            else
                quickSortPairs(keys, items, index, index + length - 1, comparer);
    }

    /**
     * Partitions around the key value at the midpoint, then recurses into both sides. For keys
     * [3,1,2] the pivot is 1; the scan swaps positions 0 and 1 to get [1,3,2], then the right part
     * [3,2] with pivot 3 swaps into [1,2,3].
     */
    private static <TKey, TValue> void quickSortPairs(
        TKey[] keys,
        TValue[] items,
        int left,
        int right,
        java.util.Comparator<TKey> comparer) {
        int i = left;
        int j = right;
        // The pivot value is kept aside, so swaps that move its original slot do not change it.
        Object pivot = keys[(i + j) / 2];
        do {
            while (comparer.compare(keys[i], (TKey) pivot) < 0) i++;
            while (comparer.compare(keys[j], (TKey) pivot) > 0) j--;
            // Equal positions are swapped too, which harmlessly moves i and j past the pivot.
            if (i <= j) {
                Object temp = keys[i];
                keys[i] = keys[j];
                keys[j] = (TKey) temp;
                if (items != null) {
                    Object tempItems = items[i];
                    items[i] = items[j];
                    items[j] = (TValue) tempItems;
                }
                i++;
                j--;
            }
        }
        while
        (i < j);
        // Both sides are handled by recursion, so very unbalanced input can recurse deeply.
        if (left < j)
            quickSortPairs(keys, items, left, j, comparer);
        if (i < right)
            quickSortPairs(keys, items, i, right, comparer);
    }

    /**
     * Sorts length keys from index and applies the same swaps to items. A raw Object[] of keys,
     * with items either absent or also an Object[], is sorted directly; any other combination,
     * such as primitive arrays, is sorted through boxed getValue and setValue.
     */
    public static void sortRange(
        ArrayWrapper keys,
        ArrayWrapper items,
        int index,
        int length,
        Comparator comparer)
    {
        if (keys == null)
            throw new ArgumentNullException("keys");

        if (keys.getRank() != 1 || items != null && (items.getRank() != 1))
            throw new RankException2("Only single dimension arrays are supported");

        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0))
            throw new ArgumentException3("Lower bounds must match");

        if (index < keys.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");

        // With 5 keys, index 3 and length 3 the check 5 - 3 < 3 fails. items must reach as far as
        // keys.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length || items != null && (index - items.getLowerBound(0) > items.getLength() - length))
            throw new ArgumentException3("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");

        if (length > 1)
        {
            Object nativeKeys = unwrap(keys);
            Object nativeItems = items != null ? unwrap(items) : null;

            // A primitive array gives null here, which routes the sort to quickSortArrays.
            Object[] oKeys = (Object[])(nativeKeys instanceof Object[] ? nativeKeys : null);
            Object[] oItems = null;
            if (oKeys != null)
                oItems = (Object[])(nativeItems instanceof Object[] ? nativeItems : null);

            if (comparer == null)
                comparer = com.belvovio.parser.internal.chart.render.shared.Collections.Generic.DefaultComparer.getInstance();

            if (oKeys != null && (items == null || oItems != null))
                quickSort(oKeys, oItems, comparer, index, index + length - 1);
            else
                quickSortArrays(keys, items, comparer, index, index + length - 1);
        }
    }

    private static int medianIndex(int i, int j) {
        // Midpoint that cannot overflow; (2,7) gives 4.
        return i + ((j - i) >> 1);
    }

    /**
     * Swaps the pair, and the matching items, when the key at i is greater than the key at j, so
     * the pair ends up in order. i == j is skipped without calling the comparer.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator comparer, int i, int j) {
        try {
            if (i != j && comparer.compare(keys[i], keys[j]) > 0) {
                Object key = keys[i];
                keys[i] = keys[j];
                keys[j] = key;
                if (items != null) {
                    Object item = items[i];
                    items[i] = items[j];
                    items[j] = item;
                }
            }
        }
        catch (IndexOutOfRangeException2 ex) {
            throw new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", ex);
        }
        catch (ComparerException2 ex) {
            throw new SerializationException2("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Same as swapIfGreater, through the wrappers' getValue and setValue.
     */
    private static void swapIfGreaterElements(
        ArrayWrapper keys,
        ArrayWrapper items, Comparator comparer, int i, int j) {
        try {
            if (i != j && comparer.compare(keys.getValue(i), keys.getValue(j)) > 0) {
                Object key = keys.getValue(i);
                keys.setValue(keys.getValue(j), i);
                keys.setValue(key, j);
                if (items != null) {

                    Object item = items.getValue(i);
                    items.setValue(items.getValue(j), i);
                    items.setValue(item, j);
                }
            }
        }
        catch (IndexOutOfRangeException2 ex) {
            throw new ArgumentOutOfRangeException2(
                "index is outside the range of valid indexes during the sorting operation",
                ex);
        }
        catch (ComparerException2 ex) {
            throw new SerializationException2("Unexpected exception during the sorting operation", ex);
        }
    }

    /**
     * Quicksort with median-of-three pivot choice; recursion goes to the smaller side and the loop
     * continues on the larger one.
     */
    private static void quickSort(Object[] keys, Object[] items, Comparator comparer, int left, int right) {
        do {
            int i = left;
            int j = right;

            // pre-sort the low, middle (pivot), and high values in place.
            // this improves performance in the face of already sorted data, or
            // data that is made up of multiple sorted runs appended together.
            int middle = medianIndex(i, j);
            swapIfGreater(keys, items, comparer, i, middle); // swap the low with the mid point
            swapIfGreater(keys, items, comparer, i, j);   // swap the low with the high
            swapIfGreater(keys, items, comparer, middle, j); // swap the middle with the high

            // After the three pre-sorting swaps keys[left] <= x <= keys[right], so the two scans
            // below stop inside the range as long as the comparer is consistent.
            Object x = keys[middle];
            do
            {
                try
                {
                    while (comparer.compare(keys[i], x) < 0) i++;
                    while (comparer.compare(x, keys[j]) < 0) j--;

                }
                // Index is out of array bounds. Probably an inconsistent comparer was used.
                catch (IndexOutOfRangeException2 ex)
                {
                    throw new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", ex);
                }
                // Unexpected exception thrown by the comparer.
                catch (ComparerException2 ex)
                {
                    throw new SerializationException2("Unexpected exception during the sorting operation", ex);
                }

                // The scans have crossed, so the partition is complete.
                if (i > j)
                    break;

                if (i < j)
                {
                    Object key = keys[i];
                    keys[i] = keys[j];
                    keys[j] = key;
                    if (items != null) {
                        Object item = items[i];
                        items[i] = items[j];
                        items[j] = item;
                    }
                }
                // i moves past the swapped slot here, and j moves in the --j of the loop
                // condition.
                i++;
            }
            while (i <= --j);

            // the next action depends on the sizes of the left and right.
            // this creates a recursive call to sort the smaller number of elements,
            // and iterate the sort of the larger number of elements.  This places
            // an upper bound O(log n) on the number of recursive calls.
            if (j - left <= right - i)
            {
                if (left < j) quickSort(keys, items, comparer, left, j);
                left = i;
            }
            else
            {
                if (i < right) quickSort(keys, items, comparer, i, right);
                right = j;
            }
        } while (left < right);
    }

    /**
     * Same algorithm as quickSort, reading and writing through getValue and setValue so that
     * primitive arrays and arrays of other types can be sorted.
     */
    private static <T> void quickSortArrays(ArrayWrapper keys, ArrayWrapper items, Comparator comparer, int left, int right)
    {
        do
        {
            int i = left;
            int j = right;

            // pre-sort the low, middle (pivot), and high values in place.
            // this improves performance in the face of already sorted data, or
            // data that is made up of multiple sorted runs appended together.
            int middle = medianIndex(i, j);
            swapIfGreaterElements(keys, items, comparer, i, middle); // swap the low with the mid point
            swapIfGreaterElements(keys, items, comparer, i, j);   // swap the low with the high
            swapIfGreaterElements(keys, items, comparer, middle, j); // swap the middle with the high

            Object x = keys.getValue(middle);
            do
            {
                try
                {
                    while (comparer.compare(keys.getValue(i), x) < 0) i++;
                    while (comparer.compare(x, keys.getValue(j)) < 0) j--;

                }
                // Index is out of array bounds. Probably an inconsistent comparer was used.
                catch (IndexOutOfRangeException2 ex)
                {
                    throw new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", ex);
                }
                // Unexpected exception thrown by the comparer.
                catch (ComparerException2 ex)
                {
                    throw new SerializationException2("Unexpected exception during the sorting operation", ex);
                }

                if (i > j)
                    break;

                if (i < j)
                {
                    Object temp = keys.getValue(i);
                    keys.setValue(keys.getValue(j), i);
                    keys.setValue(temp, j);

                    if (items != null) {
                        Object item = items.getValue(i);
                        items.setValue(items.getValue(j), i);
                        items.setValue(item, j);
                    }
                }
                // These guards skip the step at the int extremes so that i and j cannot wrap
                // around.
                if (i != Integer.MAX_VALUE)
                {
                    i++;
                }

                if (j != Integer.MIN_VALUE)
                {
                    j--;
                }
            }
            while (i <= j);

            // the next action depends on the sizes of the left and right.
            // this creates a recursive call to sort the smaller number of elements,
            // and iterate the sort of the larger number of elements.  This places
            // an upper bound O(log n) on the number of recursive calls.
            if (j - left <= right - i)
            {
                if (left < j) quickSortArrays(keys, items, comparer, left, j);
                left = i;
            }
            else
            {
                if (i < right) quickSortArrays(keys, items, comparer, i, right);
                right = j;
            }
        } while (left < right);
    }

    @Override
    public int hashCode() {
        // Java arrays do not override hashCode, so this is the identity hash of the raw array: two
        // wrappers of the same array hash alike, while equal contents in different arrays usually
        // do not.
        return getRawArray().hashCode();
    }

    protected final boolean contentEquals(ArrayWrapper other) {
        // The comparison of the two raw arrays is left to ObjectUtil.areEqual.
        return ObjectUtil.areEqual(getRawArray(), other.getRawArray());
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }

        // Wrappers of different concrete classes, such as VectorArray and MultiDimArray, are never
        // equal.
        if (ObjectUtil.getType(obj) != ObjectUtil.getType(this)) {
            return false;
        }

        if (obj instanceof ArrayWrapper) {
            return contentEquals((ArrayWrapper) obj);
        }

        return contentEquals(wrap(obj));
    }

    @Override
    public Iterator iterator() {
        // The enumerator doubles as the Iterator, so its hasNext advances as described for the
        // enumerators.
        return getEnumerator();
    }

    /**
     * Adds setCurrent to write the slot at the current position; it is used by clearRange and
     * fillDefaults.
     */
    private interface ElementEnumerator
        extends com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerator,
        DeepCloneable,
        Cloneable {
        void setCurrent(Object value);
    }

    /**
     * Walks flat positions startIndex to endIndex inclusive. hasNext moves forward one position
     * and reports whether it is still in range, and next returns the current element without
     * moving. With first 2 and length 3, endIndex is 4; hasNext visits 2, 3 and 4 and then returns
     * false.
     */
    private static class VectorEnumerator implements ElementEnumerator {

        private final ArrayWrapper owner;

        private int startIndex;
        private int endIndex;
        private int currentIndex;
        private boolean ended;

        /**
         * Copies the position as well, so a clone continues independently from the same place.
         */
        private VectorEnumerator(VectorEnumerator other) {
            owner = other.owner;
            startIndex = other.startIndex;
            endIndex = other.endIndex;
            currentIndex = other.currentIndex;
            ended = other.ended;
        }

        public VectorEnumerator(ArrayWrapper owner, int first, int value) {
            this.owner = owner;
            this.startIndex = first;
            this.endIndex = first + value - 1;

            reset();
        }

        /**
         * Reading or writing before the first hasNext, or after the end, throws.
         */
        private void checkState() {
            if (currentIndex < startIndex) {
                throw new SerializationException2("Enumeration has not started.");
            }

            if (ended) {
                throw new SerializationException2("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return owner.getElement(currentIndex);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            owner.setElement(value, currentIndex);
        }

        private void advance() {
            currentIndex++;

            // Once past endIndex the enumerator stays ended until reset.
            ended = currentIndex > endIndex;
        }

        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();

            return !ended;
        }

        @Override
        public void reset() {
            currentIndex = startIndex - 1;

            // A zero length gives endIndex = startIndex - 1, so the enumerator is ended at once.
            ended = startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            // Returns a copy of the enumerator with its current position, not a copy of the array.
            return getRawArray();
        }

        protected Object getRawArray() {
            try {
                return this.clone();
            }
            catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new VectorEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException2("Collection was of a fixed size.");
        }
    }

    /**
     * Keeps a flat counter to find the end of the range, and per-dimension indices that advance
     * row-major like an odometer to reach the element.
     */
    private static class MultiDimEnumerator
        implements com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerator,
        ElementEnumerator,
        Cloneable {

        private final ArrayWrapper owner;

        private int startIndex;
        private int endIndex;
        private int currentIndex;
        private int[] indices;

        private boolean ended;


        private MultiDimEnumerator(MultiDimEnumerator other) {
            owner = other.owner;
            endIndex = other.endIndex;
            currentIndex = other.currentIndex;
            startIndex = other.startIndex;
            ended = other.ended;
            // The index array is cloned so the copy can advance without moving the original.
            indices = other.indices.clone();
        }

        MultiDimEnumerator(ArrayWrapper owner, int first, int value) {
            this.owner = owner;
            this.startIndex = first;
            this.endIndex = first + value - 1;
            this.indices = new int[owner.getRank()];

            reset();
        }

        private void checkState() {
            if (currentIndex < startIndex) {
                throw new SerializationException2("Enumeration has not started");
            }

            if (ended) {
                throw new SerializationException2("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return owner.getElementByIndices(indices);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            owner.setElementByIndices(value, indices);
        }

        /**
         * The last index is incremented and carries leftward on overflow; in a 2x3 array, {0,2}
         * becomes {0,3}, which exceeds upper bound 2, so it resets to {1,0}.
         */
        private void advance() {
            currentIndex++;

            if (currentIndex > endIndex) {
                ended = true;
                return;
            }

            int rank = owner.getRank();

            // Just advancing last index without checking is ok because otherwise
            // we wouldn't be here.
            indices[rank - 1]++;

            for (int i = rank - 1; i >= 0; i--) {
                if (indices[i] > owner.getUpperBound(i)) {
                    // An overflow of the first dimension means every element has been visited.
                    if (i == 0) {
                        ended = true;
                        indices[0] = owner.getLowerBound(0);
                        return;
                    }

                    // reset this and all following indices to their lower bounds
                    for (int j = i; j < rank; j++) {
                        indices[j] = owner.getLowerBound(j);
                    }

                    // carry into the previous index
                    indices[i - 1]++;
                }
            }
        }

        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();

            return !ended;
        }

        /**
         * Splits the flat start position into per-dimension indices with MathUtil.divRem, working
         * from the last dimension to the first.
         */
        @Override
        public void reset() {
            currentIndex = startIndex - 1;

            int multiplicationResult = 1;

            int[] startIndices_ = { startIndex };
            int[] remainder = new int[1];

            for (int dimension = owner.getRank() - 1; dimension >= 0; dimension--) {
                int dimensionLength = owner.getDimensionLength(dimension);
                startIndices_[0] =
                    MathUtil.divRem(startIndices_[0], dimensionLength, remainder);
                indices[dimension] = remainder[0];

                multiplicationResult *= dimensionLength;
            }

            int lengthLastDim = owner.getDimensionLength(indices.length - 1);

            // The last index is stepped back one, so the first advance's increment lands on the
            // start position.
            indices[indices.length - 1] = indices[indices.length - 1] - 1;

            // An empty dimension, or an empty range, ends the enumeration at once.
            ended = multiplicationResult * lengthLastDim == 0 || startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            return getRawArray();
        }

        protected Object getRawArray() {
            try {
                return this.clone();
            }
            catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException2("Collection was of a fixed size.");
        }
    }

    /**
     * Holds the shape of a wrapped array: the requested rank, the element type found at that
     * depth, each dimension's upper bound and the product of the lengths.
     */
    private static final class ArrayInfo {

        private final int rank;
        private final Class<?> elementType;
        private final int[] upperBounds;
        private final boolean jagged;
        private final long totalLength;

        /**
         * The first loop walks component types to find the element type, stopping at the requested
         * rank when jagged. For a non-jagged int[][] it goes through int[] to int, so the depth is
         * 2 and the element type is int.
         */
        private ArrayInfo(Object array, int rank, boolean jagged) {
            int jaggedRank = 0;
            Class elementType = null;
            Class etype = array.getClass().getComponentType();
            while (etype != null) {
                elementType = etype;
                jaggedRank++;
                etype = elementType.getComponentType();
                if (jagged && jaggedRank == rank) {
                    break;
                }
            }
            if (jaggedRank == 0) {
                // A value that is not an array has no component type, so the depth stays 0.
                throw new ArgumentException3("Array required");
            }

            if (rank > jaggedRank) {
                // Asking for more dimensions than the nesting has fails; an int[] wrapped with
                // rank 2 is rejected here.
                throw new ArgumentException3("Required arrays dimension doesn't match to actual", "rank");
            }

            this.rank = rank;
            this.elementType = elementType;

            upperBounds = new int[this.rank];

            // Upper bounds default to -1 (empty dimension).
            for (int i = 0; i < rank; i++) {
                upperBounds[i] = -1;
            }

            this.jagged = jagged;

            Object o = array;
            int dimension = 0;
            int totalLength = 1;
            ArrayAccessor jaggedHelper = ArrayAccessor.forObjectArrays();
            ArrayAccessor elementHelper = ArrayAccessor.forType(elementType);

            // Measures each level from the first sub-array at that level, so the array is treated
            // as a rectangle shaped like its first branch; an int[2][3] gives upper bounds {1,2}
            // and total length 6.
            while (true) {
                if (o == null && !jagged) {
                    throw new ArgumentException3("Jagged array not expected", "array");
                }

                boolean jaggedDimension = dimension < rank - 1;
                // Outer levels are read as object arrays and the last level with the accessor for
                // the element type.
                int length = jaggedDimension ? jaggedHelper.getLength(o) : elementHelper.getLength(o);
                totalLength *= length;
                if (totalLength == 0) {
                    // A zero length ends the measurement, leaving later bounds at -1 and the total
                    // at 0.
                    break;
                }
                upperBounds[dimension] = length - 1;

                if (!jaggedDimension) {
                    break;
                }

                // Get first sub-array.
                o = getRawElement(jaggedHelper, o, 0);
                dimension++;
            }

            this.totalLength = totalLength;
        }
    }

    /**
     * Holds the raw array, its ArrayInfo and its accessor, all fixed at construction, and
     * implements the abstract getters for both concrete wrappers.
     */
    private abstract static class ArrayBase extends ArrayWrapper {

        private final Object array;

        private final ArrayInfo info;
        private final ArrayAccessor helper;

        ArrayBase(Object array, ArrayInfo info) {
            this.array = array;

            this.info = info;
            // The accessor is chosen once from the element type and reused for every innermost
            // read and write.
            helper = ArrayAccessor.forType(this.info.elementType);
        }

        ArrayBase(Object array, int rank, boolean jagged) {
            this(array, new ArrayInfo(array, rank, jagged));
        }

        @Override
        protected Object getRawArray() {
            return array;
        }

        @Override
        protected ArrayInfo getInfo() {
            return info;
        }

        @Override
        protected ArrayAccessor getHelper() {
            return helper;
        }

        @Override
        public Iterator iterator() {
            return super.getEnumerator();
        }
    }

    /**
     * One-rank wrapper in which a flat position is the Java index.
     */
    private static final class VectorArray extends ArrayBase {

        private VectorArray(Object array, boolean jagged) {
            super(array, 1, jagged);
        }

        @Override
        protected ElementEnumerator createEnumerator(int index, int length) {
            return new VectorEnumerator(this, index, length);
        }

        @Override
        protected Object getElement(int index) {
            return getElementByIndices(index);
        }

        /**
         * With one level there is nothing to walk, so only the first index is used.
         */
        @Override
        protected Object getElementByIndices(int... indices) {
            int index = indices[0];
            return getRawElement(this.getHelper(), this.getRawArray(), index);
        }

        @Override
        protected void setElement(Object value, int index) {
            setElementByIndices(value, index);
        }

        /**
         * Applies the same null and widening rules as the base version, without walking nested
         * levels.
         */
        @Override
        protected void setElementByIndices(Object value, int... indices) {
            int index = indices[0];
            Class elementType = this.getInfo().elementType;
            if (value == null && elementType.isPrimitive()) {
                value = TypeHelper.getDefaultValue(elementType);
            }

            if (value != null &&
                !TypeRelations.canWiden(value.getClass(), elementType) &&
                (elementType.isPrimitive() || TypeRelations.getPrimitiveType(elementType) != null)) {
                throw new ArgumentException3(
                    "Cannot widen from source type to target type " +
                        "either because the source type is a not a primitive " +
                        "type or the conversion cannot be accomplished");
            }

            try {
                setRawElement(this.getHelper(), this.getRawArray(), index, value);
            }
            catch (ArgumentOutOfRangeException2 ex) {
                throw ex;
            }
            catch (Exception e) {
                throw new ArrayTypeMismatchException2("Cannot save value in this array");
            }
        }
    }

    /**
     * Multi-rank wrapper that turns flat positions into per-dimension indices in row-major order.
     */
    private static final class MultiDimArray extends ArrayBase {

        private MultiDimArray(Object array, int rank, boolean jagged) {
            super(array, rank, jagged);
        }

        @Override
        protected ElementEnumerator createEnumerator(int index, int length) {
            return new MultiDimEnumerator(this, index, length);
        }

        @Override
        protected Object getElement(int index) {
            return getElementByIndices(toIndices(index));
        }

        /**
         * For dimensions 2x3 and flat position 4: at i=1, 4 % 3 = 1 and the position becomes 1; at
         * i=0, 1 % 2 = 1, giving {1,1}, and 1*3 + 1 = 4.
         */
        private int[] toIndices(int flatIndex) {
            ArrayInfo info = getInfo();
            int indices[] = new int[info.rank];

            for (int i = info.rank - 1; i >= 0; i--) {
                int dimensionLength = getDimensionLength(i);
                indices[i] = flatIndex % dimensionLength;
                flatIndex /= dimensionLength;
            }

            return indices;
        }

        @Override
        protected Object getElementByIndices(int... indices) {
            // Exactly one index per dimension is required.
            if (this.getInfo().rank != indices.length) {
                throw new ArgumentException3("Indices length does not match the array rank.");
            }
            Object value = getRawArray();
            for (int i = 0; i < indices.length; i++) {
                value = getRawElement(i == indices.length - 1 ? getHelper() : ArrayAccessor.forObjectArrays(), value, indices[i]);
            }

            return value;
        }

        @Override
        protected void setElement(Object value, int index) {
            // Writes go through the base setElementByIndices, which walks the nested arrays.
            setElementByIndices(value, toIndices(index));
        }
    }

    /**
     * Typed list view over a wrapper. Reads, writes, lookups and copies delegate to the owner, so
     * one-rank arrays are needed; every call that would change the size throws.
     */
    private static class GenericListAdapter<T>
        implements com.belvovio.parser.internal.chart.render.shared.Collections.Generic.IGenericList<T> {

        private ArrayWrapper owner;

        private GenericListAdapter(ArrayWrapper owner) {
            this.owner = owner;
        }

        @Override
        public int indexOfItem(T item) {
            return owner.indexOf(item);
        }

        @Override
        public void insertItem(int index, T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @Override
        public T get_Item(int index) {
            return (T) owner.get_Item(index);
        }

        @Override
        public void set_Item(int index, T value) {
            owner.set_Item(index, value);
        }

        @Override
        public int size() {
            return owner.getLength();
        }

        @Override
        public void addItem(T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            // Throws, unlike ArrayWrapper.clear, which resets the values.
            throw new NotSupportedException2("Collection is read-only");
        }

        @Override
        public boolean containsItem(T item) {
            return owner.contains(item);
        }

        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            // The target array is wrapped so that the owner's copyTo applies its bounds checks and
            // copy paths.
            owner.copyTo(ArrayWrapper.wrap(array), arrayIndex);
        }

        @Override
        public boolean removeItem(T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @Override
        public com.belvovio.parser.internal.chart.render.shared.Collections.Generic.IGenericEnumerator<T> getGenericEnumerator() {
            // Each call returns a new enumerator over a new owner enumerator.
            return new GenericEnumerator<T>();
        }

        private class GenericEnumerator<T> implements com.belvovio.parser.internal.chart.render.shared.Collections.Generic.IGenericEnumerator<T> {
            /**
             * Created with the adapter enumerator, so each GenericEnumerator has its own position.
             */
            com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerator inner = owner.getEnumerator();

            @Override
            public T next() {
                // Same rules as the owner's enumerator: hasNext must come first, and this cast is
                // unchecked.
                return (T) inner.next();
            }

            @Override
            public void remove() {
                inner.remove();
            }

            @Override
            public boolean hasNext() {
                return inner.hasNext();
            }

            @Override
            public void reset() {
                inner.reset();
            }

            @Override
            public void dispose() {
            }
        }

        @Override
        public com.belvovio.parser.internal.chart.render.shared.Collections.IEnumerator getEnumerator() {
            return getGenericEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getGenericEnumerator();
        }
    }
}
