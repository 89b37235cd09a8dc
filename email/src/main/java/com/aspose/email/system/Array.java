/*
 * Wraps raw Java arrays (primitive or object, one- or multi-dimensional, rectangular or jagged) in
 * a .NET-style Array object, and adds static helpers to create, copy, clear, search, reverse and
 * sort arrays. boxing hands the Java array to wrapArray, which builds a SingleDimArray for rank 1
 * and a MultiDimArray otherwise. Both extend ArrayBase, which builds an ArrayInfo once (rank, leaf
 * element class, per-dimension upper bounds, total length) and picks an ArrayAccessor for the leaf
 * type. Reads and writes go through getValueImpl and setValueImpl, which walk the nested Java
 * arrays one level at a time. Enumerators step through a flat row-major position and write via
 * setCurrent. The typed T[] and primitive overloads skip the wrapper and work on the Java array
 * directly.
 */
package com.aspose.email.system;

import com.aspose.email.internal.ap.TypeCompat;
import com.aspose.email.internal.aq.ArrayAccessor;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.ApiMarker;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.DeepCloneable;
import com.aspose.email.internal.c.DefaultComparer;
import com.aspose.email.internal.d.ComparerBase;
import com.aspose.email.internal.d.GenericComparer;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.ArrayTypeMismatchException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidCastException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.RankException;
import com.aspose.email.system.exceptions.TypeLoadException;

import java.util.Comparator;

/**
 * Provides methods for creating, manipulating, searching, and sorting arrays.
 */
@ApiMarker
public abstract class Array implements DeepCloneable, ICollection, IEnumerable, IList {
    /**
     * The constructor is private, so only the nested classes in this file can extend Array.
     * Callers get instances from boxing, createInstance or createInstanceInternal.
     */
    private Array() {
    }

    /**
     * A null Java array yields a null wrapper rather than an exception, which is why boxing(null)
     * returns null. A rank below 1 is rejected. isJagged is passed on to ArrayInfo, which then
     * stops descending component types after rank levels, so deeper arrays are kept as elements.
     */
    private static ArrayBase wrapArray(Object javaArray, int rank, boolean isJagged) {
        if (javaArray == null) {
            return null;
        }

        if (rank < 1) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }

        switch (rank) {
            case 1:
                return new SingleDimArray(javaArray, isJagged);
            default:
                return new MultiDimArray(javaArray, rank, isJagged);
        }
    }

    /**
     * Returns the Java array this wrapper was built on. unboxing, the fast copy path, hashCode,
     * getSyncRoot and the sort routines all work on this object directly.
     */
    protected abstract Object getInternalObject();

    /**
     * Metadata computed once when the wrapper is built. The rank, bounds and length getters read
     * from it, so they reflect the shape seen at boxing time.
     */
    protected abstract ArrayInfo getArrayInfo();

    /**
     * Accessor chosen for the leaf element type. It reads and writes only the innermost level; the
     * outer levels use ArrayAccessor.instance().
     */
    protected abstract ArrayAccessor getArrayHelper();

    /**
     * Returns an enumerator over count flat positions starting at startIndex. For
     * multi-dimensional wrappers, positions run in row-major order, with the last dimension moving
     * fastest.
     */
    protected abstract SettableEnumerator createEnumerator(int startIndex, int count);

    /**
     * Wraps as rank 1, not jagged. This is the overload that toGenericList, lastIndexOf, sort and
     * FixedSizeList use on plain T[] arrays.
     */
    public static Array boxing(Object javaArray) {
        return wrapArray(javaArray, 1, false);
    }

    /**
     * Use this for rectangular Java arrays such as int[2][3], which need rank 2 so that ArrayInfo
     * records both dimension lengths.
     */
    public static Array boxing(Object javaArray, int rank) {
        return wrapArray(javaArray, rank, false);
    }

    /**
     * With isJagged true and a rank lower than the Java nesting depth, the deeper arrays become
     * the element type instead of extra dimensions.
     */
    public static Array boxing(Object javaArray, int rank, boolean isJagged) {
        return wrapArray(javaArray, rank, isJagged);
    }

    /**
     * Unlike boxing, a null argument is rejected here. The returned object is the very array that
     * was wrapped, so writes through it are visible to the wrapper.
     */
    public static Object unboxing(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }

        return array.getInternalObject();
    }

    /**
     * A null array produces a null list, because boxing returns null, instead of throwing.
     */
    public static <T> IGenericList<T> toGenericList(T[] array) {
        Array array1 = boxing(array);

        if (array1 == null) {
            return null;
        }

        return toGenericList(array1);
    }

    /**
     * The list is a live view over the same Array. set_Item writes through to the wrapped Java
     * array, while every size-changing call throws NotSupportedException.
     */
    public static <T> IGenericList<T> toGenericList(Array array) {
        return new FixedSizeList<T>(array);
    }

    /**
     * The null check runs first, so the null-returning branch of toGenericList is never reached
     * from here. The ReadOnlyList wraps the fixed-size view, not a copy.
     */
    public static <T> com.aspose.email.internal.e.ReadOnlyList<T> asReadOnly(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return new com.aspose.email.internal.e.ReadOnlyList<T>(toGenericList(array));
    }

    /**
     * A null value returns -1 without searching. A non-Comparable value throws
     * InvalidOperationException before any comparison. Otherwise the whole of dimension 0 is
     * searched with DefaultComparer, and a miss returns the complemented insertion point from
     * binarySearchRange.
     */
    public static int binarySearch(Array array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (value == null) {
            return -1;
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (!(value instanceof Comparable)) {
            throw new InvalidOperationException("Failed to compare two elements in the array.");
        }
        return binarySearchRange(array, array.getLowerBound(0), array.getLength(0), value, null);
    }

    /**
     * A null value is passed on to the comparer here. It is rejected only when no comparer is
     * supplied and the value is not Comparable.
     */
    public static int binarySearch(Array array, Object value, java.util.Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }
        return binarySearchRange(array, array.getLowerBound(0), array.getLength(0), value, comparer);
    }

    /**
     * The range test compares index with lowerBound + length - count, so the subtraction cannot
     * overflow the way index + count could. Example: 10 elements, index 7, count 4 gives 7 > 6,
     * which throws. The empty-array shortcut runs only after the range checks.
     */
    public static int binarySearch(Array array, int index, int length, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > (array.getLowerBound(0) + array.getLength(0) - length)) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("value does not support IComparable");
        }
        return binarySearchRange(array, index, length, value, null);
    }

    /**
     * Same validation order as the overload without a comparer. A null comparer falls back to
     * DefaultComparer inside binarySearchRange.
     */
    public static int binarySearch(Array array, int index, int length, Object value, java.util.Comparator comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("index", "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > (array.getLowerBound(0) + array.getLength(0) - length)) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (comparer == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }
        return binarySearchRange(array, index, length, value, comparer);
    }

    /**
     * Calls compare(element, value), so a positive result means the element is larger and the
     * search moves left. Exceptions from the comparer become ArgumentException. A miss returns
     * ~left, the complement of the insertion point. Example: {1,3,5}, searching 4: mid 1 holds 3,
     * which is less, so left = 2; mid 2 holds 5, which is greater, so right = 1; the loop ends and
     * returns ~2 = -3, and the caller recovers 2 with ~result.
     */
    static int binarySearchRange(Array array, int index, int length, Object value, java.util.Comparator comparer) {
        if (comparer == null) {
            comparer = DefaultComparer.INSTANCE;
        }
        int left = index;
        int right = index + length - 1;
        int mid;
        Object t;
        int result;
        while (left <= right) {
            // The midpoint is computed as left plus half the distance, which cannot overflow int
            // the way (left + right) / 2 can for large indexes.
            mid = left + ((right - left) / 2);
            t = array.getValueImpl(mid);
            try {
                result = comparer.compare(t, value);
            } catch (java.lang.Exception e) {
                throw new ArgumentException("value is not of the same type", e);
            }
            if (result == 0) {
                return mid;
            } else if (result > 0) {
                right = mid - 1;
            } else {
                left = mid + 1;
            }
        }

        return ~left;
    }

    /**
     * Delegates with a null comparer, which the range overload replaces with GenericComparer's
     * default instance.
     */
    @SuppressWarnings("unchecked")
    public static <T> int binarySearch(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearch(array, 0, array.length, value, (Comparator<T>) null);
    }

    @SuppressWarnings("unchecked")
    public static <T> int binarySearch(T[] array, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return binarySearch(array, 0, array.length, value, comparer);
    }

    @SuppressWarnings("unchecked")
    public static <T> int binarySearch(T[] array, int index, int length, T value) {
        return binarySearch(array, index, length, value, (Comparator<T>) null);
    }

    /**
     * Unlike binarySearchRange, this calls compare(value, element), so a negative result moves
     * right down. A zero-length range gives right = index - 1, skips the loop and returns ~index.
     * Only the library's own exception type is wrapped in InvalidOperationException; other runtime
     * exceptions from the comparer propagate unchanged.
     */
    public static <T> int binarySearch(T[] array, int index, int length, T value, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }
        if (index > (array.length - length)) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparer == null) {
            comparer = GenericComparer.defaultInstance();
        }

        int left = index;
        int right = index + length - 1;
        int mid;
        T t;
        int result;

        try {
            while (left <= right) {
                mid = left + ((right - left) / 2);
                t = array[mid];
                result = comparer.compare(value, t);

                if (result == 0) {
                    return mid;
                } else if (result < 0) {
                    right = mid - 1;
                } else {
                    left = mid + 1;
                }
            }
        } catch (com.aspose.email.system.exceptions.Exception e) {
            throw new InvalidOperationException("Comparer threw an exception.", e);
        }

        return ~left;
    }

    /**
     * index is given in lower-bound coordinates and turned into a zero-based offset before the
     * range check. The check uses the total length, so multi-dimensional arrays are cleared as one
     * row-major run. length 0 gives an enumerator that has already ended, so nothing is written.
     */
    public static void clear(Array array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        int lo = array.getLowerBound(0);
        if (index < lo) {
            throw new IndexOutOfRangeException("index < lower bound");
        }
        index = index - lo;
        if (index > (array.getLength() - length)) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        // The enumerator starts before its first position. Each hasNext call advances it, and
        // setCurrent then writes at the new position.
        SettableEnumerator enumerator = array.createEnumerator(index, length);
        Class elementClass = array.getArrayInfo().elementClass;

        while (enumerator.hasNext()) {
            // TypeHelper is asked for the default on every iteration rather than once, so each
            // slot receives whatever that call returns for the element class.
            enumerator.setCurrent(TypeHelper.defaultValueOf(elementClass));
        }
    }

    /**
     * Written as index > length - count rather than index + count > length, so large arguments
     * cannot overflow. Example: 10 bytes, index 8, count 3 gives 8 > 7, which throws
     * IndexOutOfRangeException.
     */
    public static void clear(byte[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same validation as the byte overload; writes 0 into each slot of [index, index + length).
     */
    public static void clear(short[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks as the byte overload; each char in the range becomes the zero character.
     */
    public static void clear(char[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks as the byte overload; the ints in the range are set to 0.
     */
    public static void clear(int[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks as the byte overload; the int literal 0 widens to 0.0f for each float in the
     * range.
     */
    public static void clear(float[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks as the byte overload; the 0 is widened to long for each slot.
     */
    public static void clear(long[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Same checks as the byte overload; each double in the range becomes 0.0.
     */
    public static void clear(double[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }

        for (int i = index; i < index + length; i++) {
            array[i] = 0;
        }
    }

    /**
     * Object version of the clear helpers. Slots are set to null rather than to a type-specific
     * default, unlike clear(Array, int, int).
     */
    public static <T> void clear(T[] array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        if (index > array.length - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        for (int i = index; i < index + length; i++) {
            array[i] = null;
        }
    }

    /**
     * Only rank-1 arrays can be cloned. A new array of the same element key and total length is
     * filled through copyTo, which goes through copy. There, elements assignable to Struct are
     * each cloned, and all other elements are copied as values or shared references.
     */
    @Override
    public Object deepClone() {
        if (this.getRank() > 1) {
            throw new NotImplementedException();
        }

        ArrayInfo arrayInfo = getArrayInfo();

        Array array = createInstance(TypeHelper.keyOf(arrayInfo.elementClass), (int) arrayInfo.totalLength);
        copyTo(array, 0);
        return array;
    }

    /**
     * Passes straight through to copy with the same arguments. It adds no checks or guarantees of
     * its own.
     */
    public static void constrainedCopy(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length) {
        copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * Checks run in a fixed order: nulls first, then negative arguments, then the source range,
     * then the destination range. Each range test uses the subtraction form to avoid int overflow.
     * System.arraycopy copies overlapping ranges of the same array as if through a temporary
     * buffer.
     */
    public static void copy(byte[] sourceArray, int sourceIndex, byte[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * char version of the bounds-checked System.arraycopy wrapper, with the same argument rules as
     * the byte overload.
     */
    public static void copy(char[] sourceArray, int sourceIndex, char[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * short version of the bounds-checked System.arraycopy wrapper, with the same argument rules
     * as the byte overload.
     */
    public static void copy(short[] sourceArray, int sourceIndex, short[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * int version of the bounds-checked System.arraycopy wrapper, with the same argument rules as
     * the byte overload.
     */
    public static void copy(int[] sourceArray, int sourceIndex, int[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * float version of the bounds-checked System.arraycopy wrapper, with the same argument rules
     * as the byte overload.
     */
    public static void copy(float[] sourceArray, int sourceIndex, float[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * long version of the bounds-checked System.arraycopy wrapper, with the same argument rules as
     * the byte overload.
     */
    public static void copy(long[] sourceArray, int sourceIndex, long[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * double version of the bounds-checked System.arraycopy wrapper, with the same argument rules
     * as the byte overload.
     */
    public static void copy(double[] sourceArray, int sourceIndex, double[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
    }

    /**
     * For object arrays, System.arraycopy throws ArrayStoreException when an element does not fit
     * the destination's runtime component type. That is reported as InvalidCastException. Elements
     * stored before the failing one stay in the destination.
     */
    public static <T> void copy(T[] sourceArray, int sourceIndex, T[] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.length - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.length - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        try {
            System.arraycopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
        } catch (ArrayStoreException e) {
            throw new InvalidCastException(e.getMessage());
        }
    }

    /**
     * Row i of the source is copied into row i of the destination. sourceIndex and
     * destinationIndex are offsets inside each row, and each row copies sourceArray[i].length
     * elements. length takes part only in the two bound checks, which multiply outer lengths.
     */
    public static <T> void copy(T[][] sourceArray, int sourceIndex, T[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * sourceArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        // The loop runs over the source's row count and indexes destinationArray[i] with the same
        // i, so the destination needs at least as many rows as the source.
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * byte version of the row-by-row copy. Each row copies its own full length starting at
     * sourceIndex, and length only feeds the bound checks.
     */
    public static void copy(byte[][] sourceArray, int sourceIndex, byte[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length bytes, starting at index 0 on both sides, through the fully checked
     * overload.
     */
    public static void copy(byte[] sourceArray, byte[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * char version of the row-by-row copy, with the same per-row behaviour as the byte[][]
     * overload.
     */
    public static void copy(char[][] sourceArray, int sourceIndex, char[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length chars from index 0 to index 0 through the checked overload.
     */
    public static void copy(char[] sourceArray, char[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * short version of the row-by-row copy; each source row i goes into destination row i.
     */
    public static void copy(short[][] sourceArray, int sourceIndex, short[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length shorts from index 0 to index 0 through the checked overload.
     */
    public static void copy(short[] sourceArray, short[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * int version of the row-by-row copy; each source row i goes into destination row i.
     */
    public static void copy(int[][] sourceArray, int sourceIndex, int[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length ints from index 0 to index 0 through the checked overload.
     */
    public static void copy(int[] sourceArray, int[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * float version of the row-by-row copy; each source row i goes into destination row i.
     */
    public static void copy(float[][] sourceArray, int sourceIndex, float[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length floats from index 0 to index 0 through the checked overload.
     */
    public static void copy(float[] sourceArray, float[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * double version of the row-by-row copy; each source row i goes into destination row i.
     */
    public static void copy(double[][] sourceArray, int sourceIndex, double[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length doubles from index 0 to index 0 through the checked overload.
     */
    public static void copy(double[] sourceArray, double[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * long version of the row-by-row copy; each source row i goes into destination row i.
     */
    public static void copy(long[][] sourceArray, int sourceIndex, long[][] destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > (sourceArray.length * sourceArray.length) - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > (destinationArray.length * destinationArray.length) - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }
        for (int i = 0; i < sourceArray.length; i++) {
            System.arraycopy(sourceArray[i], sourceIndex, destinationArray[i], destinationIndex, sourceArray[i].length);
        }
    }

    /**
     * Copies the first length longs from index 0 to index 0 through the checked overload.
     */
    public static void copy(long[] sourceArray, long[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Starts both sides at index 0. ArrayStoreException is mapped to InvalidCastException by the
     * five-argument overload.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Starts both sides at index 0 and uses the row-by-row T[][] overload.
     */
    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(byte[][] sourceArray, byte[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(char[][] sourceArray, char[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(short[][] sourceArray, short[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(int[][] sourceArray, int[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(float[][] sourceArray, float[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    public static void copy(long[][] sourceArray, long[][] destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, 0, destinationArray, 0, length);
    }

    /**
     * Starts each side at its own lower bound, so the call is equivalent to copying the first
     * length elements of each array.
     */
    public static void copy(Array sourceArray, Array destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copy(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Validates the arguments, then picks one of three paths. Non-Struct rank-1 arrays with
     * copy-compatible element classes go through System.arraycopy. The same Java array with
     * overlapping ranges goes through a temporary buffer. Everything else is copied element by
     * element, cloning Struct elements. The rank comparison runs after the length checks, so a
     * size error is reported before a rank mismatch.
     */
    public static void copy(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        Class elementClass = sourceArray.getArrayInfo().elementClass;
        Class destElementClass = destinationArray.getArrayInfo().elementClass;

        // Struct elements are cloned one by one, so source and destination never share a mutable
        // Struct instance. For that reason they always skip the System.arraycopy path.
        boolean assignableFrom = Struct.class.isAssignableFrom(elementClass);

        // The fast path is safe even when source and destination are the same array, because
        // System.arraycopy handles overlapping ranges itself.
        if (!assignableFrom && sourceArray.getRank() == 1) {
            if (tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
        }

        // Overlapping ranges of the same array are copied through a temporary buffer
        if (ArrayComparer.isSameReference(unboxing(sourceArray), unboxing(destinationArray))) {
            // Copying forward would overwrite source slots before they are read when the
            // destination starts inside the source range. Example: source 0..4 to destination 2..6
            // would overwrite slot 2 before reading it. The temporary array already holds clones,
            // so the second pass copies without cloning again.
            if (overlaps(sourceIndex, destinationIndex, length)) {
                Array array = createInstance(TypeHelper.keyOf(elementClass), length);
                copyElements(sourceArray, sourceIndex, array, 0, length, assignableFrom);
                copyElements(array, 0, destinationArray, destinationIndex, length, false);
                return;
            }
        }

        copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, assignableFrom);
    }

    /**
     * Same algorithm as copy(Array, int, Array, int, int). The only difference is that the
     * temporary buffer for overlapping copies is built by createInstanceInternal, which first
     * fills null slots using elementInitializer. Those placeholder objects are overwritten at once
     * by the first copyElements pass.
     */
    public static <T> void copyInternal(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length, ElementInitializer<T> elementInitializer) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (length < 0) {
            throw new ArgumentOutOfRangeException("length", "Non-negative number required.");
        }

        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Non-negative number required.");
        }

        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Non-negative number required.");
        }

        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }

        if (destinationIndex > destinationArray.getLength() - length) {
            String s = StringHelper.concat(new String[]{"Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"});
            throw new ArgumentException(s, StringHelper.PARAM_NAME);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }

        Class elementClass = sourceArray.getArrayInfo().elementClass;
        Class destElementClass = destinationArray.getArrayInfo().elementClass;

        boolean assignableFrom = Struct.class.isAssignableFrom(elementClass);

        if (!assignableFrom && sourceArray.getRank() == 1) {
            if (tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
        }

        if (ArrayComparer.isSameReference(unboxing(sourceArray), unboxing(destinationArray))) {
            if (overlaps(sourceIndex, destinationIndex, length)) {
                Array array = createInstanceInternal((Class<T>) TypeHelper.keyOf(elementClass), length, elementInitializer);
                copyElements(sourceArray, sourceIndex, array, 0, length, assignableFrom);
                copyElements(array, 0, destinationArray, destinationIndex, length, false);
                return;
            }
        }

        copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, assignableFrom);
    }

    /**
     * True when either range starts strictly inside the other. Example: source 2, destination 4,
     * length 3 gives 2 < 4 and 5 > 4, so true. Source 2, destination 5, length 3 gives 5 > 5,
     * which is false. Equal start indexes return false, so a range copied onto itself goes through
     * the direct path.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return (sourceIndex < destinationIndex && sourceIndex + length > destinationIndex)
                || (destinationIndex < sourceIndex && destinationIndex + length > sourceIndex);
    }

    /**
     * With deepClone set, each source element is cast to Struct and its Clone() is stored, while
     * null stays null. Any exception while reading or writing is rethrown by element class:
     * InvalidCastException when the source element class is Object, otherwise
     * ArrayTypeMismatchException naming both element keys. Elements written before the failure
     * stay in place.
     */
    private static void copyElements(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length, boolean deepClone) {
        try {
            if (!deepClone) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setValueImpl(sourceArray.getValueImpl(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    Struct element = (Struct) sourceArray.getValueImpl(sourceIndex + i);
                    destinationArray.setValueImpl(element == null ? null : element.Clone(),
                            destinationIndex + i);
                }
            }
        } catch (Exception e) {
            Class elementClass = sourceArray.getArrayInfo().elementClass;
            Class destElementClass = destinationArray.getArrayInfo().elementClass;
            if (elementClass.equals(Object.class)) {
                throw new InvalidCastException();
            } else {
                Class<?> sourceKey = TypeHelper.keyOf(elementClass);
                Class<?> destKey = TypeHelper.keyOf(destElementClass);
                throw new ArrayTypeMismatchException(StringHelper.format(
                        "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                        new Object[]{sourceKey.getName(), destKey.getName()}));
            }
        }
    }

    /**
     * The long arguments are range-checked before narrowing, so a value such as 3000000000 is
     * rejected instead of wrapping to a negative int. Negative indexes that fit in int pass here
     * and are rejected by the int overload.
     */
    public static <T> void copy(T[] sourceArray, long sourceIndex, T[] destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Only length is checked here. Null arrays are reported by the int overload this delegates to.
     */
    public static <T> void copy(T[] sourceArray, T[] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Checks that length fits in int, then uses the row-by-row T[][] overload starting at 0.
     */
    public static <T> void copy(T[][] sourceArray, T[][] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Range-checks each long argument against int, then narrows and delegates to the T[][] row
     * copy.
     */
    public static <T> void copy(T[][] sourceArray, long sourceIndex, T[][] destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Narrows length after the range check and copies rows from index 0.
     */
    public static void copy(byte[][] sourceArray, byte[][] destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Range-checks each long argument against int, then narrows and delegates to the byte[][] row
     * copy.
     */
    public static void copy(byte[][] sourceArray, long sourceIndex, byte[][] destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Checks that each long fits in int, then uses the main Array copy with its fast,
     * overlap-buffered and per-element paths.
     */
    public static void copy(Array sourceArray, long sourceIndex, Array destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }

        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }

        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Checks only that length fits in int. The int overload supplies the lower bounds and the null
     * checks.
     */
    public static void copy(Array sourceArray, Array destinationArray, long length) {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copy(sourceArray, destinationArray, (int) length);
    }

    /**
     * Copies only when TypeCompat reports the two element classes as copy-compatible. Otherwise it
     * returns false without touching either array, and the caller falls back to per-element
     * copying.
     */
    private static boolean tryFastCopy(Array sourceArray, int sourceIndex, Array destinationArray, int destinationIndex, int length) {
        Class elementClass = sourceArray.getArrayInfo().elementClass;
        Class destElementClass = destinationArray.getArrayInfo().elementClass;

        if (TypeCompat.isCopyCompatible(elementClass, destElementClass)) {
            System.arraycopy(unboxing(sourceArray), sourceIndex, unboxing(destinationArray), destinationIndex, length);
            return true;
        }

        return false;
    }

    /**
     * The fit test runs before the destination rank and the negative-index checks. Example:
     * copying 3 elements into a 5-element array at index 3 gives 6 > 5, which throws
     * ArgumentException. The copy goes through copy(Array, int, Array, int, int), so it gets the
     * same fast path and Struct cloning.
     */
    @Override
    public void copyTo(Array array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (this.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index + this.getLength(0) > array.getLowerBound(0) + array.getLength(0)) {
            throw new ArgumentException(
                    StringHelper.concat(new String[]{"Destination array was not long ", "enough. Check destIndex and length, and the array's ",
                            "lower bounds."}));
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        copy(this, this.getLowerBound(0), array, index, this.getLength(0));
    }

    /**
     * Rejects indexes outside 0..Int32.MaxValue before narrowing to the int overload.
     */
    public void copyTo(Array array, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyTo(array, (int) index);
    }

    /**
     * Searches every element from position 0. A miss returns lowerBound - 1, which is -1.
     */
    public static int indexOf(Array array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.getLength());
    }

    /**
     * The count is derived as length - startIndex, so the search always runs to the end of the
     * array.
     */
    public static int indexOf(Array array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.getLength() - startIndex);
    }

    /**
     * The test startIndex - 1 > upperBound - count means startIndex + count > length, arranged so
     * it cannot overflow. Example: 5 elements, startIndex 3, count 3 gives 2 > 1, which throws;
     * startIndex 5, count 0 gives 4 > 4, which passes as an empty search. Elements are matched
     * with ArrayComparer.areEqual.
     */
    public static int indexOf(Array array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (count < 0 || startIndex < array.getLowerBound(0) || startIndex - 1 > array.getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (ArrayComparer.areEqual(array.getValueImpl(index), value)) {
                return index;
            }
        }

        return array.getLowerBound(0) - 1;
    }

    /**
     * Searches the whole byte array from 0 with primitive ==.
     */
    public static int indexOf(byte[] array, byte value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole short array from 0 with primitive ==.
     */
    public static int indexOf(short[] array, short value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole char array from 0 with primitive ==.
     */
    public static int indexOf(char[] array, char value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole int array from 0 with primitive ==.
     */
    public static int indexOf(int[] array, int value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole float array from 0. Under ==, NaN never matches and 0.0f matches -0.0f.
     */
    public static int indexOf(float[] array, float value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole long array from 0 with primitive ==.
     */
    public static int indexOf(long[] array, long value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole double array from 0. Under ==, NaN never matches and 0.0 matches -0.0.
     */
    public static int indexOf(double[] array, double value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches the whole array from 0 using ComparerBase.Default equality.
     */
    @SuppressWarnings("unchecked")
    public static <T> int indexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, 0, array.length);
    }

    /**
     * Searches from startIndex to the end of the byte array.
     */
    public static int indexOf(byte[] array, byte value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the short array.
     */
    public static int indexOf(short[] array, short value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the char array.
     */
    public static int indexOf(char[] array, char value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the int array.
     */
    public static int indexOf(int[] array, int value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the float array.
     */
    public static int indexOf(float[] array, float value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the long array.
     */
    public static int indexOf(long[] array, long value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end of the double array.
     */
    public static int indexOf(double[] array, double value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * Searches from startIndex to the end using ComparerBase.Default equality.
     */
    @SuppressWarnings("unchecked")
    public static <T> int indexOf(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return indexOf(array, value, startIndex, array.length - startIndex);
    }

    /**
     * A single condition rejects a negative count, a negative start, or a window past the end. The
     * parameter name reported is count when count is negative and startIndex otherwise. startIndex
     * equal to the length with count 0 is allowed and returns -1.
     */
    public static int indexOf(byte[] array, byte value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload; matches with short ==.
     */
    public static int indexOf(short[] array, short value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload; matches with char ==.
     */
    public static int indexOf(char[] array, char value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload; returns the first matching position or -1.
     */
    public static int indexOf(int[] array, int value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload. Float == never matches NaN, even when searching for
     * NaN.
     */
    public static int indexOf(float[] array, float value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload; matches with long ==.
     */
    public static int indexOf(long[] array, long value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the byte overload. Double == never matches NaN, and it treats 0.0 and
     * -0.0 as equal.
     */
    public static int indexOf(double[] array, double value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;

        for (int index = startIndex; index < end; index++) {
            if (array[index] == value) {
                return index;
            }
        }

        return -1;
    }

    /**
     * Same window rules as the primitive overloads. Equality comes from
     * ComparerBase.Default.equalsT rather than ==, so the element type's own equality decides a
     * match.
     */
    @SuppressWarnings("unchecked")
    public static <T> int indexOf(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException((count < 0) ? "count" : "startIndex",
                    (count < 0)
                            ? "Count must be positive and count must refer to a location within the string/array/collection."
                            : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        int end = startIndex + count;
        ComparerBase comparer = new ComparerBase.Default<>();

        for (int index = startIndex; index < end; index++) {
            if (comparer.equalsT(array[index], value)) {
                return index;
            }
        }

        return -1;
    }

    /**
     * An empty array returns lowerBound - 1 before a start index is derived; the derived start of
     * -1 would otherwise fail the range check.
     */
    public static int lastIndexOf(Array array, Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getLength() == 0) {
            return (array.getLowerBound(0) - 1);
        }

        return lastIndexOf(array, value, array.getLength() - 1);
    }

    /**
     * The count is startIndex - lowerBound + 1, so the backward search covers everything from
     * startIndex down to the first element.
     */
    public static int lastIndexOf(Array array, Object value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return lastIndexOf(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    /**
     * An empty array returns before the range checks. The loop walks down from startIndex through
     * count elements. Example: startIndex 4, count 3 checks 4, 3 and 2. The count test startIndex
     * - count + 1 < lowerBound stops the walk going below the first element.
     */
    public static int lastIndexOf(Array array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        int lowerBound = array.getLowerBound(0);

        if (array.getLength() == 0) {
            return lowerBound - 1;
        }

        if (startIndex < lowerBound || startIndex > array.getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        if (count < 0 || startIndex - count + 1 < lowerBound) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        for (int i = startIndex; i >= startIndex - count + 1; i--) {
            if (ArrayComparer.areEqual(array.getValueImpl(i), value)) {
                return i;
            }
        }

        return lowerBound - 1;
    }

    /**
     * An empty array returns -1 at once; the three-argument form would reject the derived start
     * index of -1.
     */
    @SuppressWarnings("unchecked")
    public static <T> int lastIndexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.length == 0) {
            return (-1);
        }

        return lastIndexOf(array, value, array.length - 1);
    }

    /**
     * The count is startIndex + 1, so the search runs from startIndex back to element 0.
     */
    @SuppressWarnings("unchecked")
    public static <T> int lastIndexOf(T[] array, T value, int startIndex) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        return lastIndexOf(array, value, startIndex, startIndex + 1);
    }

    /**
     * The bounds come from a freshly boxed wrapper, with lower bound 0 and upper bound length - 1.
     * For an empty array, ArrayInfo leaves the upper bound at -1, so every startIndex is rejected
     * here. Matching uses ComparerBase.Default equality, scanning downward.
     */
    @SuppressWarnings("unchecked")
    public static <T> int lastIndexOf(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (startIndex < boxing(array).getLowerBound(0) || startIndex > boxing(array).getUpperBound(0)) {
            throw new ArgumentOutOfRangeException("startIndex",
                    "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        if (count < 0 || startIndex - count + 1 < boxing(array).getLowerBound(0)) {
            throw new ArgumentOutOfRangeException("count",
                    "Count must be positive and count must refer to a location within the string/array/collection.");
        }

        ComparerBase comparer = new ComparerBase.Default<>();
        for (int i = startIndex; i >= startIndex - count + 1; i--) {
            if (comparer.equalsT(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * For Object[] backing, the swapper exchanges references in the raw array. For anything else,
     * such as primitive arrays, it goes through the get and set value paths, which box values and
     * apply the element conversion rules.
     */
    static Swapper swapperFor(Array array) {
        if ((unboxing(array)) instanceof Object[]) {
            return new Swapper() {
                public void swap(int i, int i1) {
                    array.swapElements(i, i1);
                }

            };
        }

        return new Swapper() {

            public void swap(int i, int i1) {
                array.swapValues(i, i1);
            }

        };
    }

    /**
     * Swaps slots in the backing Object[]. Only the swapper built for an Object[] backing calls
     * this, so the cast does not yield null there.
     */
    private void swapElements(int i, int i1) {
        Object obj = unboxing(this);
        Object[] objects = obj instanceof Object[] ? (Object[]) obj : null;
        Object temp = objects[i];

        objects[i] = objects[i1];
        objects[i1] = temp;
    }

    /**
     * The value at i is saved before slot i is overwritten. The read of i1 goes through getValue,
     * which adds the rank-1 and bounds checks.
     */
    private void swapValues(int i, int i1) {
        Object tmp = this.getValueImpl(i);
        this.setValueImpl(this.getValue(i1), i);
        this.setValueImpl(tmp, i1);
    }

    /**
     * Reverses all of dimension 0, starting at its lower bound.
     */
    public static void reverse(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * The second range check uses upperBound + 1 - length. Example: 5 elements, index 3, length 3
     * gives 3 > 2, which throws. Two indexes move inward swapping ends, and the middle element of
     * an odd-length range stays put. Object[] backing is swapped inline; other arrays go through
     * the swapper.
     */
    public static void reverse(Array array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException((index < 0) ? "index" : "length", "Non-negative number required.");
        }

        if (index > (array.getUpperBound(0) + 1) - length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        int i = index;
        int j = (index + length) - 1;

        Object obj = unboxing(array);
        Object[] objects = obj instanceof Object[] ? (Object[]) obj : null;

        if (objects != null) {
            while (i < j) {
                Object tmp = objects[i];
                objects[i++] = objects[j];
                objects[j--] = tmp;
            }
        } else {
            Swapper swapper = swapperFor(array);

            while (i < j) {
                swapper.swap(i++, j--);
            }
        }
    }

    /**
     * Swaps two elements of one array given as zero-based positions; implementations are chosen by
     * swapperFor.
     */
    static interface Swapper {
        void swap(int i, int j);
    }

    /**
     * Walks an inclusive range of flat positions on a one-dimensional wrapper. position starts one
     * before startIndex. hasNext moves forward and reports whether the new position is in range,
     * and next and setCurrent act on the current position without moving. Calling next twice
     * therefore returns the same element, and calling hasNext twice skips one.
     */
    private static class LinearEnumerator implements SettableEnumerator {
        private final Array array;
        private int startIndex;
        private int position;
        private int endIndex;
        private boolean ended;

        /**
         * Copy constructor used by clone. It carries the current position, so the clone continues
         * from the same spot independently of the original.
         */
        private LinearEnumerator(LinearEnumerator other) {
            this.array = other.array;
            this.startIndex = other.startIndex;
            this.position = other.position;
            this.endIndex = other.endIndex;
            this.ended = other.ended;
        }

        /**
         * endIndex is inclusive. A count of 0 makes endIndex = startIndex - 1, so reset marks the
         * enumerator as ended at once.
         */
        public LinearEnumerator(Array array, int startIndex, int count) {
            this.array = array;
            this.startIndex = startIndex;
            this.endIndex = startIndex + count - 1;
            reset();
        }

        /**
         * Access is rejected before the first hasNext and after the end, so next and setCurrent
         * only touch positions inside the range.
         */
        private void checkState() {
            if (position < startIndex) {
                throw new InvalidOperationException("Enumeration has not started.");
            } else if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return array.getValueImpl(position);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            array.setValueImpl(value, position);
        }

        /**
         * After position passes endIndex, ended stays true until reset, and hasNext returns false
         * without moving further.
         */
        private void advance() {
            this.position++;
            this.ended = position > endIndex;
        }

        /**
         * Not idempotent: each call that returns true has already moved to the next position.
         */
        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();
            return !ended;
        }

        /**
         * Puts position back one before the start and recomputes ended, so the next hasNext yields
         * startIndex again.
         */
        @Override
        public void reset() {
            this.position = startIndex - 1;
            this.ended = startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            return cloneObject();
        }

        /**
         * Wraps the checked CloneNotSupportedException as IllegalStateException. The clone
         * override below builds a copy directly and declares the exception without throwing it.
         */
        protected Object cloneObject() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new LinearEnumerator(this);
        }

        /**
         * Elements cannot be removed from a fixed-size array; only setCurrent changes content.
         */
        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Tracks both a flat position, which enforces the start and count limits, and a per-dimension
     * index tuple, which addresses the element. The two are kept in step by advance and reset, and
     * reads and writes use the tuple.
     */
    private static class MultiDimEnumerator implements SettableEnumerator {
        private final Array array;
        private int endIndex;
        private int position;
        private int startIndex;
        private boolean ended;
        private int[] indices;

        /**
         * The indices array is cloned so that the copy and the original advance independently.
         */
        private MultiDimEnumerator(MultiDimEnumerator other) {
            this.array = other.array;
            this.endIndex = other.endIndex;
            this.position = other.position;
            this.startIndex = other.startIndex;
            this.ended = other.ended;
            this.indices = other.indices.clone();
        }

        /**
         * endIndex is inclusive, and the index tuple has one slot per rank. reset fills the tuple
         * from startIndex.
         */
        MultiDimEnumerator(Array array, int startIndex, int count) {
            this.array = array;
            this.startIndex = startIndex;
            this.endIndex = startIndex + count - 1;
            this.indices = new int[array.getRank()];
            reset();
        }

        private void checkState() {
            if (position < startIndex) {
                throw new InvalidOperationException("Enumeration has not started");
            } else if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        /**
         * Reads through the tuple with getValueImpl(int...), not through the flat position.
         */
        @Override
        public Object next() {
            checkState();
            return array.getValueImpl(this.indices);
        }

        /**
         * Writes through the tuple, so the value goes through the wrapper's conversion and bounds
         * rules.
         */
        @Override
        public void setCurrent(Object value) {
            checkState();
            array.setValueImpl(value, this.indices);
        }

        /**
         * Same protocol as LinearEnumerator: each successful call has already moved one element
         * forward.
         */
        @Override
        public boolean hasNext() {
            if (ended) {
                return false;
            }

            advance();
            return !ended;
        }

        // Moves the index tuple one step forward, carrying overflow into the higher dimensions
        private void advance() {
            this.position++;

            if (position > endIndex) {
                this.ended = true;
            } else {
                int rank = array.getRank();
                this.indices[rank - 1]++;

                // Carry example on a 2x3 array: [0,2] becomes [0,3]. Dimension 1 overflows, so it
                // is reset to 0 and dimension 0 rises, giving [1,0]. Going from [1,2] leads to
                // [2,0]; dimension 0 then overflows and the enumeration ends.
                for (int i = rank - 1; i >= 0; i--) {
                    if (this.indices[i] > array.getUpperBound(i)) {
                        if (i == 0) {

                            this.ended = true;
                            this.indices[0] = array.getLowerBound(0);

                            return;
                        }

                        for (int i1 = i; i1 < rank; i1++) {
                            this.indices[i1] = array.getLowerBound(i1);
                        }

                        this.indices[i - 1]++;
                    }
                }
            }
        }

        /**
         * Turns the flat startIndex into a tuple, then backs the last index off by one so the
         * first hasNext lands on the start. Example on 2x3 from position 0: [0,0] becomes [0,-1],
         * and the first advance returns it to [0,0]. product ends as the total element count, so
         * any zero-length dimension ends the enumeration at once.
         */
        @Override
        public void reset() {
            this.position = startIndex - 1;

            int[] starts = new int[] { startIndex };
            int[] remainder = new int[1];
            int product = 1;
            int rank = array.getRank();

            // The last dimension moves fastest, so the flat start is split from the last one back.
            for (int i1 = rank - 1; i1 >= 0; i1--) {
                int length = array.getLength(i1);
                starts[0] = Alignment.indexFor(starts[0], length, remainder);
                this.indices[i1] = remainder[0];
                product *= length;
            }

            int length = array.getLength(this.indices.length - 1);
            this.indices[this.indices.length - 1]--;

            this.ended = product * length == 0 || startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            return cloneObject();
        }

        protected Object cloneObject() {
            try {
                return clone();
            } catch (CloneNotSupportedException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Shape metadata for one wrapper. upperBounds holds the last valid index per dimension, with
     * -1 for empty or unreached dimensions. totalLength is the product of the dimension lengths,
     * and elementClass is the class at the deepest level walked.
     */
    private static final class ArrayInfo {
        private final int rank;
        private final Class<?> elementClass;
        private final int[] upperBounds;
        private final boolean jagged;
        private final long totalLength;

        /**
         * First counts array nesting through component types. For a jagged wrapper the count stops
         * at rank, so int[][] boxed as jagged rank 1 gets elementClass int[]; otherwise it
         * descends fully, giving int. A non-array input, or a rank deeper than the nesting, is
         * rejected.
         */
        private ArrayInfo(Object array, int rank, boolean jagged) {
            int count = 0;
            Class classType = null;
            Class componentType = array.getClass().getComponentType();
            while (componentType != null) {
                classType = componentType;
                count++;
                componentType = classType.getComponentType();
                if (jagged && count == rank) {
                    break;
                }
            }
            if (count == 0) {
                throw new ArgumentException("Array required");
            }
            if (rank > count) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }
            this.rank = rank;
            this.elementClass = classType;
            upperBounds = new int[this.rank];
            // Every bound starts at -1, so dimensions the length walk never reaches, because an
            // earlier level was empty, report a length of 0.
            for (int i1 = 0; i1 < rank; i1++) {
                upperBounds[i1] = -1;
            }
            this.jagged = jagged;
            Object current = array;
            int level = 0;
            int total = 1;

            ArrayAccessor accessor = ArrayAccessor.instance();
            ArrayAccessor leafAccessor = ArrayAccessor.forType(elementClass);

            // Walks down the first element of each level to collect the dimension lengths
            while (true) {
                // A null sub-array at any level is accepted only for jagged wrappers; rectangular
                // shapes need every level to be present.
                if (current == null && !jagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }

                // Outer levels are measured with the generic accessor and the last level with the
                // leaf-type accessor, since only the innermost array holds the element type.
                boolean notLeaf = level < rank - 1;
                int levelLength = notLeaf ? accessor.lengthOf(current) : leafAccessor.lengthOf(current);

                // A zero product stops the walk before that level's bound is stored. Example:
                // lengths 2, 0, 5 give total 2, then 0 and a break, leaving upperBounds [1, -1,
                // -1] and totalLength 0.
                total *= levelLength;
                if (total == 0) {
                    break;
                }

                upperBounds[level] = levelLength - 1;
                if (!notLeaf) {
                    break;
                }
                // Only element 0 of each level is followed, so each dimension length is taken from
                // the first sub-array. For jagged input with uneven rows, the first row decides
                // the reported length.
                current = Array.getElementAt(accessor, current, 0);
                level++;
            }
            this.totalLength = total;
        }
    }

    /**
     * Rank-1 wrapper. Its int and varargs accessors both reduce to the single index indices[0] on
     * the outermost Java array.
     */
    private static final class SingleDimArray extends ArrayBase {

        private SingleDimArray(Object javaArray, boolean isJagged) {
            super(javaArray, 1, isJagged);
        }

        /**
         * The linear enumerator suffices here because a flat position is the array index.
         */
        @Override
        protected SettableEnumerator createEnumerator(int startIndex, int count) {
            return new LinearEnumerator(this, startIndex, count);
        }

        @Override
        protected Object getValueImpl(int index) {
            return getValueImpl(new int[] { index });
        }

        @Override
        protected Object getValueImpl(int... indices) {
            int i = indices[0];
            return getElementAt(getArrayHelper(), getInternalObject(), i);
        }

        @Override
        protected void setValueImpl(Object value, int index) {
            setValueImpl(value, new int[] { index });
        }

        /**
         * A null stored into a primitive array becomes the primitive default, for example 0 for
         * int. A value not assignable to the element class is rejected with ArgumentException when
         * that class is primitive or has a boxed counterpart. Other mismatches are left to the
         * accessor. A bad index keeps its ArgumentOutOfRangeException, and any other failure
         * becomes InvalidCastException.
         */
        @Override
        protected void setValueImpl(Object value, int... indices) {
            int i = indices[0];
            Class elementClass = getArrayInfo().elementClass;

            if (value == null && elementClass.isPrimitive()) {
                value = TypeHelper.defaultValueOf(elementClass);
            }

            if (value != null && !TypeCompat.isAssignable(value.getClass(), elementClass)) {
                if (elementClass.isPrimitive() || TypeCompat.boxedOf(elementClass) != null) {
                    throw new ArgumentException(
                            "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
                }
            }

            try {
                setElementAt(getArrayHelper(), getInternalObject(), i, value);
            } catch (ArgumentOutOfRangeException e) {
                throw e;
            } catch (Exception e) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        }
    }

    /**
     * Wrapper for rank 2 and above. A single int index is treated as a flat row-major position and
     * converted to a tuple before use.
     */
    private static final class MultiDimArray extends ArrayBase {
        private MultiDimArray(Object javaArray, int rank, boolean isJagged) {
            super(javaArray, rank, isJagged);
        }

        @Override
        protected SettableEnumerator createEnumerator(int startIndex, int count) {
            // The multi-dimensional enumerator is needed because flat positions must be carried
            // across dimensions.
            return new MultiDimEnumerator(this, startIndex, count);
        }

        @Override
        protected Object getValueImpl(int index) {
            return getValueImpl(indicesFor(index));
        }

        // Converts a flat row-major position into per-dimension indices
        private int[] indicesFor(int i) {
            ArrayInfo arrayInfo = getArrayInfo();
            int[] result = new int[arrayInfo.rank];
            // Example on a 2x3 array, flat position 4: the last dimension takes 4 % 3 = 1, leaving
            // 4 / 3 = 1; the first dimension takes 1 % 2 = 1, giving [1,1], which is row 1, column
            // 1.
            for (int i1 = arrayInfo.rank - 1; i1 >= 0; i1--) {
                int length = getLength(i1);
                result[i1] = i % length;
                i /= length;
            }
            return result;
        }

        /**
         * The index count must equal the rank. Outer indexes step through sub-arrays with the
         * generic accessor, and the final index reads the element with the leaf accessor.
         */
        @Override
        protected Object getValueImpl(int... indices) {
            if (getArrayInfo().rank != indices.length) {
                throw new ArgumentException("Indices length does not match the array rank.");
            }

            Object internalObject = getInternalObject();
            for (int i = 0; i < indices.length; i++) {
                ArrayAccessor accessor = i == indices.length - 1 ? getArrayHelper()
                        : ArrayAccessor.instance();
                internalObject = getElementAt(accessor, internalObject, indices[i]);
            }
            return internalObject;
        }

        /**
         * No varargs setter is declared here, so the converted tuple goes to
         * Array.setValueImpl(Object, int...), which applies the conversion rules and walks the
         * levels.
         */
        @Override
        protected void setValueImpl(Object value, int index) {
            setValueImpl(value, this.indicesFor(index));
        }
    }

    /**
     * Holds the shared state for both concrete wrappers. The constructor that builds ArrayInfo
     * validates the shape, so a malformed array fails at boxing time rather than on first access.
     */
    private static abstract class ArrayBase extends Array {
        private final Object javaArray;
        private final ArrayInfo arrayInfo;
        private final ArrayAccessor arrayHelper;

        ArrayBase(Object javaArray, ArrayInfo arrayInfo) {
            super();
            this.javaArray = javaArray;
            this.arrayInfo = arrayInfo;
            // The accessor is picked from ArrayInfo's leaf element class, so ArrayInfo must be
            // built before this field is set.
            this.arrayHelper = ArrayAccessor.forType(arrayInfo.elementClass);
        }

        ArrayBase(Object javaArray, int rank, boolean isJagged) {
            this(javaArray, new ArrayInfo(javaArray, rank, isJagged));
        }

        @Override
        protected Object getInternalObject() {
            return this.javaArray;
        }

        @Override
        protected ArrayInfo getArrayInfo() {
            return this.arrayInfo;
        }

        @Override
        protected ArrayAccessor getArrayHelper() {
            return this.arrayHelper;
        }
    }

    /**
     * Enumerator that can also overwrite the element at its current position. clear,
     * fillWithDefaults and createInstanceInternal write through it.
     */
    private interface SettableEnumerator extends DeepCloneable, IEnumerator, Cloneable {
        void setCurrent(Object value);
    }

    /**
     * Fixed-size list view over an Array. Item reads and writes pass through to it, and every
     * size-changing call throws NotSupportedException. isReadOnly reports true.
     */
    private static class FixedSizeList<T> implements IGenericList<T> {
        private Array array;

        private FixedSizeList(Array array) {
            this.array = array;
        }

        @Override
        public int indexOfItem(T item) {
            // Uses the instance indexOf, which returns lowerBound - 1, that is -1, when the item
            // is absent.
            return array.indexOf(item);
        }

        @Override
        public void insertItem(int index, T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get_Item(int index) {
            // The unchecked cast is not checked here; a wrong T shows up as ClassCastException
            // where the caller uses the result.
            return (T) array.get_Item(index);
        }

        @Override
        public void set_Item(int index, T value) {
            // Goes through Array.set_Item, so the value is subject to the element conversion rules
            // and to the index check against the total length.
            array.set_Item(index, value);
        }

        @Override
        public int size() {
            return array.getLength();
        }

        @Override
        public boolean isReadOnly() {
            return true;
        }

        @Override
        public void addItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }

        @Override
        public boolean containsItem(T item) {
            return array.contains(item);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void copyToTArray(T[] array, int arrayIndex) {
            // The target T[] is boxed and filled by copyTo. A null target boxes to null, and
            // copyTo then throws ArgumentNullException.
            this.array.copyTo(boxing(array), arrayIndex);
        }

        @Override
        public boolean removeItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public IGenericEnumerator<T> iterator() {
            return new FixedSizeListEnumerator<T>();
        }

        /**
         * The field initializer takes a fresh enumerator from the outer array, so each iterator()
         * call gets its own position. hasNext advances and next returns the current element.
         */
        private class FixedSizeListEnumerator<T> implements IGenericEnumerator<T> {

            IEnumerator enumerator = array.iterator();

            @SuppressWarnings("unchecked")
            @Override
            public T next() {
                return (T) enumerator.next();
            }

            @Override
            public void remove() {
                enumerator.remove();
            }

            @Override
            public boolean hasNext() {
                return enumerator.hasNext();
            }

            @Override
            public void reset() {
                enumerator.reset();
            }

            /**
             * Nothing to release: the enumerator holds only a reference to the wrapper.
             */
            @Override
            public void dispose() {

            }
        }
    }

    /**
     * Hashes the wrapped Java array, which uses identity for arrays, so two wrappers over the same
     * Java array hash alike.
     */
    @Override
    public int hashCode() {
        return getInternalObject().hashCode();
    }

    /**
     * Compares the wrapped Java arrays through ArrayComparer.areEqual rather than the wrappers
     * themselves.
     */
    protected final boolean equals(Array other) {
        return ArrayComparer.areEqual(this.getInternalObject(), other.getInternalObject());
    }

    /**
     * Checks run in order: null gives false, the same reference gives true, and differing
     * ArrayComparer classes give false. Then either the other wrapper is compared, or a raw object
     * is boxed and compared.
     */
    @Override
    public boolean equals(Object obj) {

        if (ArrayComparer.isSameReference(null, obj)) {
            return false;
        }
        if (ArrayComparer.isSameReference(this, obj)) {
            return true;
        }
        if (ArrayComparer.classOf(obj) != ArrayComparer.classOf(this)) {
            return false;
        }

        if (obj instanceof Array) {
            return equals((Array) obj);
        }
        return equals(boxing(obj));
    }

    /**
     * The output array is allocated with TOutput's runtime class via TypeHelper.newArray and has
     * the same length as the input. The converter runs once per element, in index order.
     */
    @SuppressWarnings("unchecked")
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> classOfTOutput, TInput[] array,
                                                         Converter<TInput, TOutput> converter) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        Object[] objects = TypeHelper.newArray(classOfTOutput, array.length);
        for (int i = 0; i < array.length; i++) {
            objects[i] = converter.invoke(array[i]);
        }
        return (TOutput[]) objects;
    }

    /**
     * Reads through size() and get_Item, so only rank-1 wrappers work; get_Item rejects higher
     * ranks with ArgumentException.
     */
    public static <TInput, TOutput> TOutput[] convertAll(Class<TOutput> classOfTOutput, Array array,
                                                         Converter<TInput, TOutput> converter) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (converter == null) {
            throw new ArgumentNullException("converter");
        }

        Object[] objects = TypeHelper.newArray(classOfTOutput, array.size());
        for (int i = 0; i < array.size(); i++) {
            objects[i] = converter.invoke((TInput) array.get_Item(i));
        }
        return (TOutput[]) objects;
    }

    /**
     * True when findIndex over the whole array finds any matching element.
     */
    public static <T> boolean exists(T[] array, Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("array");
        }
        return findIndex(array, match) != -1;
    }

    /**
     * True when findIndex over the whole wrapper finds any matching element.
     */
    public static <T> boolean exists(Array array, Predicate<T> match) {
        if (match == null) {
            throw new ArgumentNullException("array");
        }
        return findIndex(array, match) != -1;
    }

    /**
     * Matches are gathered in a List, then copied into a new array of classOfT, keeping their
     * order. No match gives an empty array, not null.
     */
    public static <T> T[] findAll(Class<T> classOfT, T[] array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        List list = new List();
        for (int i = 0; i < array.length; i++) {
            if (match.invoke(array[i])) {
                list.addItem(array[i]);
            }
        }

        Object[] objects = TypeHelper.newArray(classOfT, list.size());
        for (int i = 0; i < list.size(); i++) {
            objects[i] = list.get_Item(i);
        }
        return (T[]) objects;
    }

    /**
     * Same as the T[] form but reads each element through get_Item, so the wrapper must be
     * one-dimensional.
     */
    public static <T> T[] findAll(Class<T> classOfT, Array array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        List list = new List();
        for (int i = 0; i < array.size(); i++) {
            Object obj = array.get_Item(i);
            if (match.invoke((T) obj)) {
                list.addItem(obj);
            }
        }

        Object[] objects = TypeHelper.newArray(classOfT, list.size());
        for (int i = 0; i < list.size(); i++) {
            objects[i] = list.get_Item(i);
        }
        return (T[]) objects;
    }

    /**
     * Returns the first match in index order. With no match it returns TypeHelper's default for
     * typeOfT, which cannot be told apart from a matching element equal to that default.
     */
    public static <T> T find(Class<T> typeOfT, T[] array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = 0; i < array.length; i++) {
            if (match.invoke(array[i])) {
                return array[i];
            }
        }
        return TypeHelper.defaultValueOf(typeOfT);
    }

    /**
     * Same as the T[] form but reads each element through get_Item, so the wrapper must be
     * one-dimensional.
     */
    public static <T> T find(Class<T> typeOfT, Array array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = 0; i < array.size(); i++) {
            Object obj = array.get_Item(i);
            if (match.invoke((T) obj)) {
                return (T) obj;
            }
        }

        return TypeHelper.defaultValueOf(typeOfT);
    }

    /**
     * Searches the whole array; the full form validates the arguments.
     */
    public static <T> int findIndex(T[] array, Predicate<T> match) {
        return findIndex(array, 0, array.length, match);
    }

    /**
     * The count is derived as length - startIndex, so the search runs to the end.
     */
    public static <T> int findIndex(T[] array, int startIndex, Predicate<T> match) {
        return findIndex(array, startIndex, array.length - startIndex, match);
    }

    /**
     * startIndex may equal the length when count is 0, which returns -1 without calling match. The
     * match null check runs after the range checks.
     */
    public static <T> int findIndex(T[] array, int startIndex, int count, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        int end = startIndex + count;
        for (int index = startIndex; index < end; index++) {
            if (match.invoke(array[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Searches the whole wrapper, reading elements through get_Item.
     */
    public static <T> int findIndex(Array array, Predicate<T> match) {
        return findIndex(array, 0, array.size(), match);
    }

    /**
     * The count is derived as size() - startIndex, so the search runs to the end of the wrapper.
     */
    public static <T> int findIndex(Array array, int startIndex, Predicate<T> match) {
        return findIndex(array, startIndex, array.size() - startIndex, match);
    }

    /**
     * Same rules as the T[] overload, with size() as the length and get_Item reads, so only rank-1
     * wrappers are searchable.
     */
    public static <T> int findIndex(Array array, int startIndex, int count, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < 0 || startIndex > array.size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex > array.size() - count) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        int end = startIndex + count;
        for (int index = startIndex; index < end; index++) {
            if (match.invoke((T) array.get_Item(index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Scans from the last element backward; with no match it returns TypeHelper's default for
     * typeOfT.
     */
    public static <T> T findLast(Class<T> typeOfT, T[] array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = array.length - 1; i >= 0; i--) {
            if (match.invoke(array[i])) {
                return array[i];
            }
        }

        return TypeHelper.defaultValueOf(typeOfT);
    }

    /**
     * Scans backward through get_Item, so the wrapper must be one-dimensional; with no match it
     * returns TypeHelper's default for typeOfT.
     */
    public static <T> T findLast(Class<T> typeOfT, Array array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = array.size() - 1; i >= 0; i--) {
            Object obj = array.get_Item(i);
            if (match.invoke((T) obj)) {
                return (T) obj;
            }
        }
        return TypeHelper.defaultValueOf(typeOfT);
    }

    /**
     * For an empty array the derived startIndex is -1, which the full form accepts, and then count
     * 0 returns -1.
     */
    public static <T> int findLastIndex(T[] array, Predicate<T> match) {
        return findLastIndex(array, array.length - 1, match);
    }

    /**
     * The count is startIndex + 1, so the search covers every element from startIndex down to 0.
     */
    public static <T> int findLastIndex(T[] array, int startIndex, Predicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }

    /**
     * An empty array is accepted only with startIndex -1; otherwise startIndex must be a valid
     * index. The loop stops just above startIndex - count. Example: startIndex 5, count 3 checks
     * 5, 4 and 3.
     */
    public static <T> int findLastIndex(T[] array, int startIndex, int count, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        if (array.length == 0) {
            if (startIndex != -1) {
                throw new ArgumentOutOfRangeException("startIndex");
            }
        } else if (startIndex < 0 || startIndex >= array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        if (count < 0 || startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }

        int end = startIndex - count;
        for (int index = startIndex; index > end; index--) {
            if (match.invoke(array[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * For an empty wrapper the derived startIndex is -1, which the full form accepts and then
     * returns -1.
     */
    public static <T> int findLastIndex(Array array, Predicate<T> match) {
        return findLastIndex(array, array.size() - 1, match);
    }

    /**
     * The count is startIndex + 1, so the search reaches element 0.
     */
    public static <T> int findLastIndex(Array array, int startIndex, Predicate<T> match) {
        return findLastIndex(array, startIndex, startIndex + 1, match);
    }

    /**
     * Same rules as the T[] overload, using size() and get_Item on a rank-1 wrapper.
     */
    public static <T> int findLastIndex(Array array, int startIndex, int count, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        if (array.size() == 0) {
            if (startIndex != -1) {
                throw new ArgumentOutOfRangeException("startIndex");
            }
        } else if (startIndex < 0 || startIndex >= array.size()) {
            throw new ArgumentOutOfRangeException("startIndex");
        }

        if (count < 0 || startIndex - count + 1 < 0) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }

        int end = startIndex - count;
        for (int index = startIndex; index > end; index--) {
            if (match.invoke((T) array.get_Item(index))) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Calls action once per element, in index order; exceptions from the action propagate and stop
     * the loop.
     */
    public static <T> void forEach(T[] array, Action<T> action) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (action == null) {
            throw new ArgumentNullException("action");
        }

        for (int i = 0; i < array.length; i++) {
            action.invoke(array[i]);
        }
    }

    /**
     * Calls action once per element, read through get_Item in index order, so only rank-1 wrappers
     * are accepted.
     */
    public static <T> void forEach(Array array, Action<T> action) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (action == null) {
            throw new ArgumentNullException("action");
        }

        for (int i = 0; i < array.size(); i++) {
            action.invoke((T) array.get_Item(i));
        }
    }

    /**
     * Stops at the first element that fails the predicate. An empty array returns true.
     */
    public static <T> boolean trueForAll(T[] array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = 0; i < array.length; i++) {
            if (!match.invoke(array[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Stops at the first failing element, read through get_Item. An empty wrapper returns true.
     */
    public static <T> boolean trueForAll(Array array, Predicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }

        for (int i = 0; i < array.size(); i++) {
            if (!match.invoke((T) array.get_Item(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Java index errors become ArgumentOutOfRangeException, which the setters rethrow unchanged.
     * ArrayStoreException becomes InvalidCastException.
     */
    private static void setElementAt(ArrayAccessor accessor, Object javaArray, int pos, Object value) {
        try {
            accessor.setAt(javaArray, pos, value);
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current " + "Array", e);
        } catch (java.lang.ArrayStoreException e) {
            throw new InvalidCastException(e.getMessage());
        }
    }

    /**
     * Package-visible so that ArrayInfo can follow first elements with it. A Java index error
     * becomes IndexOutOfRangeException carrying the original exception.
     */
    static Object getElementAt(ArrayAccessor accessor, Object javaArray, int pos) {
        try {
            return accessor.getAt(javaArray, pos);
        } catch (java.lang.ArrayIndexOutOfBoundsException e) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current " + "Array", e);
        }
    }

    /**
     * Default flat read on the outermost Java array using the leaf accessor. Both concrete
     * wrappers override it.
     */
    protected Object getValueImpl(int pos) {
        return getElementAt(getArrayHelper(), getInternalObject(), pos);
    }

    /**
     * Default that rejects flat writes; SingleDimArray and MultiDimArray each override it.
     */
    protected void setValueImpl(Object value, int pos) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Walks each index except the last through sub-arrays with the generic accessor, then reads
     * the element with the leaf accessor. MultiDimArray writes rely on the matching setter below.
     */
    protected Object getValueImpl(int... indices) {
        Object internalObject = getInternalObject();
        for (int i = 0, last = indices.length - 1; i < last; i++) {
            internalObject = getElementAt(ArrayAccessor.instance(), internalObject, indices[i]);
        }
        return getElementAt(getArrayHelper(), internalObject, indices[indices.length - 1]);
    }

    /**
     * The setter MultiDimArray inherits. Its conversion rules match SingleDimArray's: null into a
     * primitive becomes the default, and an incompatible value for a primitive or boxable element
     * class is rejected. Then it walks to the innermost array and stores.
     */
    protected void setValueImpl(Object value, int... indices) {
        Class elementClass = getArrayInfo().elementClass;

        if (value == null && elementClass.isPrimitive()) {
            value = TypeHelper.defaultValueOf(elementClass);
        }

        if (value != null && !TypeCompat.isAssignable(value.getClass(), elementClass)) {
            if (elementClass.isPrimitive() || TypeCompat.boxedOf(elementClass) != null) {
                throw new ArgumentException(
                        "Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }
        }

        Object internalObject = getInternalObject();
        for (int i = 0, last = indices.length - 1; i < last; i++) {
            internalObject = getElementAt(ArrayAccessor.instance(), internalObject, indices[i]);
        }

        try {
            setElementAt(getArrayHelper(), internalObject, indices[indices.length - 1], value);
        } catch (ArgumentOutOfRangeException e) {
            throw e;
        } catch (Exception e) {
            throw new InvalidCastException("Cannot save value in this array");
        }
    }

    /**
     * Only the null and count checks run here. An index outside a dimension surfaces as
     * IndexOutOfRangeException from getElementAt.
     */
    public Object getValue(int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentException(
                    "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        return getValueImpl(indices);
    }

    /**
     * Only the null and count checks run here. An index outside a dimension surfaces as
     * ArgumentOutOfRangeException from setElementAt.
     */
    public void setValue(Object value, int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }

        if (getRank() != indices.length) {
            throw new ArgumentException(
                    "The number of dimensions in the current Array is not equal to the number of elements in indices");
        }

        setValueImpl(value, indices);
    }

    /**
     * Gets the rank (number of dimensions) of the {@code Array}. For example, a one-dimensional array returns 1, a
     * two-dimensional array returns 2, and so on.
     *
     * @return The rank (number of dimensions) of the {@code Array}
     */
    public int getRank() {
        // Reflects the rank given at boxing, not the Java nesting depth; an int[][] boxed with
        // rank 1 reports 1.
        return getArrayInfo().rank;
    }

    /**
     * Gets the lower bound of the specified dimension in the {@code Array}.
     *
     * @param dimension A zero-based dimension of the {@code Array} whose lower bound needs to be determined.
     * @return The lower bound of the specified dimension in the {@code Array}
     */
    public int getLowerBound(int dimension) {
        // After validating the dimension, 0 is returned. Every wrapper here is zero-based, so
        // adding or subtracting the lower bound elsewhere leaves indexes unchanged.
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return 0;
    }

    /**
     * Creates a one-dimensional {@code Array} of the specified {@code Type} and length, with zero-based indexing.
     *
     * @param elementType The {@code Type} of the {@code Array} to create.
     * @param length      The size of the {@code Array} to create.
     * @return A new one-dimensional {@code Array} of the specified {@code Type} and length, with zero-based indexing
     */
    public static <T> Array createInstanceInternal(Class<T> elementType, int length,
                                                   ElementInitializer<T> elementInitializer) {
        // All slots that read as null after allocation get an instance from the initializer. For
        // object arrays that is every slot; primitive slots read back as non-null defaults, so the
        // initializer is not called for them.
        Array array = boxing(java.lang.reflect.Array.newInstance(elementType, length));
        SettableEnumerator enumerator = array.createEnumerator(0, length);
        while (enumerator.hasNext()) {
            if (enumerator.next() == null) {
                enumerator.setCurrent(elementInitializer.createInstance());
            }
        }

        return array;
    }

    /**
     * Creates a one-dimensional {@code Array} of the specified {@code Type} and length, with zero-based indexing.
     *
     * @param elementType The {@code Type} of the {@code Array} to create.
     * @param length      The size of the {@code Array} to create.
     * @return A new one-dimensional {@code Array} of the specified {@code Type} and length, with zero-based indexing
     */
    public static Array createInstance(Class<?> elementType, int length) {
        // Builds a one-length vector for the varargs overload, which validates the arguments and
        // fills defaults.
        return createInstance(elementType, new int[] { length });
    }

    /**
     * Creates a two-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with zero-based
     * indexing.
     *
     * @param elementType The {@code Type} of the {@code Array} to create.
     * @param length1     The size of the first dimension of the {@code Array} to create.
     * @param length2     The size of the second dimension of the {@code Array} to create.
     * @return A new two-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with zero-based
     * indexing
     */
    public static Array createInstance(Class<?> elementType, int length1, int length2) {
        // Builds a two-length vector, giving a rectangular rank-2 Java array.
        return createInstance(elementType, new int[] { length1, length2 });
    }

    /**
     * Creates a three-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with zero-based
     * indexing.
     *
     * @param elementType The {@code Type} of the Array to create.
     * @param length1     The size of the first dimension of the {@code Array} to create.
     * @param length2     The size of the second dimension of the {@code Array} to create.
     * @param length3     The size of the third dimension of the {@code Array} to create.
     * @return A new three-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with
     * zero-based indexing
     */
    public static Array createInstance(Class<?> elementType, int length1, int length2, int length3) {
        // Builds a three-length vector, giving a rectangular rank-3 Java array.
        return createInstance(elementType, new int[] { length1, length2, length3 });
    }

    /**
     * Creates a one- or multi-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with
     * zero-based indexing. The dimension lengths are specified in an array of 32-bit integers.
     *
     * @param elementType The {@code Type} of the Array to create.
     * @param lengths     An array of 32-bit integers that represent the size of each dimension of the {@code Array} to
     *                    create.
     * @return A new multi-dimensional {@code Array} of the specified {@code Type} and dimension lengths, with
     * zero-based indexing
     */

    public static Array createInstance(Class<?> elementType, int... lengths) {
        // At most 32 dimensions are accepted. lowerBounds stays null, which selects the zero-based
        // allocation path in createArrayFromType.
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }
        int[] lowerBounds = null;

        if (elementType == void.class) {
            throw new NotSupportedException("Array type can not be void");
        }

        return createArrayFromType(elementType, lengths, lowerBounds);
    }

    /**
     * Method allocates new multi-demension array of objects of {@code elementType} type.
     *
     * @param elementType The {@code ItemGroupKey} of the {@code Class}, which objects will be allocated in array.
     * @param lengths     The length of each dimension of array
     * @param lowerBounds The lower bounds of each dimension of array.
     * @return allocated array.
     */
    public static Array createInstance(Class<?> elementType, int[] lengths, int[] lowerBounds) {
        // Each length must be non-negative, and bound plus length is summed in long so it cannot
        // wrap. Example: bound 2000000000 with length 500000000 gives 2500000000, which exceeds
        // Int32.MaxValue and is rejected.
        if (elementType == null) {
            throw new ArgumentNullException("elementType");
        }
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }
        if (lowerBounds == null) {
            throw new ArgumentNullException("lowerBounds");
        }
        if (elementType == void.class) {
            throw new NotSupportedException("Array type can not be void");
        }
        if (lengths.length < 1) {
            throw new ArgumentException("Must provide at least one rank.");
        }
        if (lengths.length != lowerBounds.length) {
            throw new ArgumentException("Number of lengths and lowerBounds must match.");
        }
        for (int i = 0; i < lowerBounds.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + "]", "Non-negative number required.");
            }
            if ((long) lowerBounds[i] + ((long) lengths[i]) > (long) Integer.MAX_VALUE) {
                throw new ArgumentOutOfRangeException("lengths", "Length + bound must not exceed Int32.MaxValue.");
            }
        }
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }

        return createArrayFromType(elementType, lengths, lowerBounds);
    }

    /**
     * depth counts the array nesting of elementType. When the element type is itself an array,
     * such as int[], the wrapper is marked jagged so ArrayInfo stops at the requested rank and
     * keeps int[] as the element. Several lengths produce a rectangular nested Java array through
     * reflection.
     */
    private static Array createArrayFromType(Class<?> elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null) {
            throw new NotImplementedException("Not implemented yet");
        }
        if (lengths == null) {
            throw new ArgumentNullException("lengths");
        }
        if (lengths.length < 1) {
            throw new ArgumentException("Arrays must contain >= 1 elements.");
        }
        if (lengths.length > 32) {
            throw new TypeLoadException("Array has too many dimensions.");
        }
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }
        int depth = 0;
        Class c = elementType;
        for (Class componentType = c.getComponentType(); componentType != null; componentType = componentType
                .getComponentType()) {
            depth++;
        }

        Object newArray;
        if (lengths.length > 1) {
            newArray = java.lang.reflect.Array.newInstance(c, lengths);
        } else {
            newArray = java.lang.reflect.Array.newInstance(c, lengths[0]);
        }

        Array array = boxing(newArray, lengths.length, depth > 0);
        // Reflection leaves reference slots null, so fillWithDefaults stores each element type's
        // default before the wrapper is returned.
        array.fillWithDefaults();
        return array;
    }

    /**
     * refToArray is a one-slot holder: the new array replaces refToArray[0]. A null slot gets a
     * fresh array of newSize, and an equal size keeps the same instance. Otherwise the first
     * min(newSize, length) elements are offered to tryFastCopy. Example: 5 elements resized to 3
     * copies 3; resized to 8 copies 5, and the rest keep their defaults.
     */
    public static <T> void resize(T[][] refToArray, int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }

        if (refToArray[0] == null) {
            refToArray[0] = (T[]) unboxing(createInstance(TypeHelper.keyOf(refToArray.getClass().getComponentType().getComponentType()), newSize));
            return;
        }

        int length = refToArray[0].length;
        if (length == newSize) {
            return;
        }

        int depth = 0;
        Class c = refToArray[0].getClass();

        for (Class componentType = c.getComponentType(); componentType != null; componentType = componentType
                .getComponentType()) {
            depth++;
        }

        Array array = createInstance(TypeHelper.keyOf(c.getComponentType()), newSize);

        if (length != 0) {
            tryFastCopy(boxing(refToArray[0], 1, depth > 0), 0, array, 0,
                    Alignment.min(newSize, length));
        }

        refToArray[0] = (T[]) unboxing(array);
    }

    /**
     * Total element count across every dimension, narrowed from the long kept in ArrayInfo.
     */
    public int getLength() {
        return (int) getArrayInfo().totalLength;
    }

    /**
     * Same total as getLength but without the int narrowing.
     */
    public long getLongLength() {
        return getArrayInfo().totalLength;
    }

    /**
     * Primitive arrays already hold Java's zero values, and a null default needs no write, so both
     * return early. Element classes with a boxed counterpart share one default object across all
     * slots. Other classes give the first slot the default already fetched and call defaultValueOf
     * again for each remaining slot.
     */
    private void fillWithDefaults() {
        Class elementClass = getArrayInfo().elementClass;
        if (elementClass.isPrimitive()) {
            return;
        }

        SettableEnumerator enumerator = createEnumerator(0, getLength());
        Object defaultValue = TypeHelper.defaultValueOf(elementClass);

        if (defaultValue != null) {
            if (TypeCompat.boxedOf(elementClass) != null) {
                while (enumerator.hasNext()) {
                    enumerator.setCurrent(defaultValue);
                }
            } else {
                if (enumerator.hasNext()) {
                    enumerator.setCurrent(defaultValue);
                }

                while (enumerator.hasNext()) {
                    enumerator.setCurrent(TypeHelper.defaultValueOf(elementClass));
                }
            }
        }
    }

    public void initialize() {
    }

    /**
     * The size is fixed, but isReadOnly is false, so elements can be replaced while add, insert
     * and remove throw.
     */
    @Override
    public boolean isFixedSize() {
        return true;
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    /**
     * The index is a zero-based flat position checked against the total length before the rank
     * test. An out-of-range index throws ArgumentOutOfRangeException even for multi-dimensional
     * arrays.
     */
    @Override
    public Object get_Item(int index) {
        if (index < getLength() && index >= 0) {
            if (getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            }
            return getValueImpl(index);
        }
        throw new ArgumentOutOfRangeException("index");
    }

    /**
     * Same checks as get_Item; the store goes through setValueImpl with its conversion rules.
     */
    @Override
    public void set_Item(int index, Object value) {
        if (index < getLength() && index >= 0) {
            if (getRank() > 1) {
                throw new ArgumentException("Only single dimension arrays are supported.");
            }
            setValueImpl(value, index);
            return;
        }
        throw new ArgumentOutOfRangeException("index");
    }

    /**
     * Adding, removing and inserting are rejected because the backing Java array cannot change
     * length.
     */
    @Override
    public int addItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void insertItem(int index, Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt(int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Clears the whole array through the enumerator-based clear, so multi-dimensional arrays are
     * cleared as well.
     */
    @Override
    public void clear() {
        clear(this, getLowerBound(0), getLength());
    }

    /**
     * Linear scan using ArrayComparer.areEqual, limited to rank-1 wrappers.
     */
    @Override
    public boolean contains(Object value) {
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int length = getLength();
        for (int i = 0; i < length; i++) {
            if (ArrayComparer.areEqual(getValueImpl(i), value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds the lower bound to the zero-based hit. A miss returns lowerBound - 1, which is -1.
     */
    @Override
    public int indexOf(Object value) {
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int length = getLength();
        for (int i = 0; i < length; i++) {
            if (ArrayComparer.areEqual(getValueImpl(i), value)) {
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
    public boolean isSynchronized() {
        return false;
    }

    /**
     * Returns the wrapped Java array, so wrappers over the same Java array share one lock object.
     */
    @Override
    public Object getSyncRoot() {
        return getInternalObject();
    }

    /**
     * Enumerates every element in row-major order; call hasNext before each next.
     */
    @Override
    public IEnumerator iterator() {
        return createEnumerator(0, getLength());
    }

    /**
     * Checks the rank and the bounds, then reads at index directly, because the lower bound is 0.
     */
    public Object getValue(int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current " + "Array");
        }

        return getValueImpl(index);
    }

    /**
     * Checks each index against its own dimension's bounds before reading.
     */
    public Object getValue(int index1, int index2) {
        if (getRank() != 2) {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }

        return getValueImpl(index1, index2);
    }

    /**
     * Checks each of the three indexes against its own dimension's bounds before reading.
     */
    public Object getValue(int index1, int index2, int index3) {
        if (getRank() != 3) {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2)) {
            throw new IndexOutOfRangeException(
                    "Index3 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }

        return getValueImpl(index1, index2, index3);
    }

    /**
     * Rejects negative values and values above Int32.MaxValue before narrowing.
     */
    public Object getValue(long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue((int) index);
    }

    /**
     * Checks both indexes against the int range, then narrows and uses the two-index getter.
     */
    public Object getValue(long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue((int) index1, (int) index2);
    }

    /**
     * Checks all three indexes against the int range, then narrows and uses the three-index
     * getter.
     */
    public Object getValue(long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        return getValue((int) index1, (int) index2, (int) index3);
    }

    /**
     * Subtracts the lower bound to turn index into the zero-based offset that setValueImpl
     * expects.
     */
    public void setValue(Object value, int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current " + "Array");
        }

        setValueImpl(value, index - getLowerBound(0));
    }

    /**
     * Checks each index against its dimension's bounds, then stores through the varargs setter.
     */
    public void setValue(Object value, int index1, int index2) {
        if (getRank() != 2) {
            throw new ArgumentException("The current Array does not have exactly two dimensions.");
        }
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }

        setValueImpl(value, index1, index2);
    }

    /**
     * Checks each of the three indexes against its dimension's bounds before storing.
     */
    public void setValue(Object value, int index1, int index2, int index3) {
        if (getRank() != 3) {
            throw new ArgumentException("The current Array does not have exactly three dimensions.");
        }
        if (index1 < getLowerBound(0) || index1 > getUpperBound(0)) {
            throw new IndexOutOfRangeException(
                    "Index1 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index2 < getLowerBound(1) || index2 > getUpperBound(1)) {
            throw new IndexOutOfRangeException(
                    "Index2 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }
        if (index3 < getLowerBound(2) || index3 > getUpperBound(2)) {
            throw new IndexOutOfRangeException(
                    "Index3 is outside the range of valid indexes for the corresponding dimension" + " of the current "
                            + "Array");
        }

        setValueImpl(value, index1, index2, index3);
    }

    /**
     * Checks the int range before narrowing to the rank-1 setter.
     */
    public void setValue(Object value, long index) {
        if (index < 0 || index > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        setValue(value, (int) index);
    }

    public void setValue(Object value, long index1, long index2) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // An explicit int[] routes this through the varargs setValue, which checks only the index
        // count. A per-dimension overflow surfaces from setElementAt instead.
        setValue(value, new int[] { (int) index1, (int) index2 });
    }

    public void setValue(Object value, long index1, long index2, long index3) {
        if (index1 < 0 || index1 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index1", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        if (index2 < 0 || index2 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index2", "Value must be >= 0 and <= Int32.MaxValue.");
        }
        if (index3 < 0 || index3 > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("index3", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        // Routes through the varargs setValue, so only the index count is checked before the
        // store.
        setValue(value, new int[] { (int) index1, (int) index2, (int) index3 });
    }

    /**
     * Read from ArrayInfo. Dimensions that are empty, or follow an empty one, report -1.
     */
    @SuppressWarnings("unchecked")
    public int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }

        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return getArrayInfo().upperBounds[dimension];
    }

    /**
     * upperBound + 1, so it gives 0 for any dimension ArrayInfo never reached.
     */
    public int getLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }

        return getArrayInfo().upperBounds[dimension] + 1;
    }

    /**
     * Sorts the full total length starting at the lower bound; the five-argument overload rejects
     * ranks above 1.
     */
    public static void sort(Array array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        sort(array, null, array.getLowerBound(0), array.getLength(), null);
    }

    /**
     * The start comes from a boxed wrapper, which is 0, and the length is the whole array, with
     * the default comparer.
     */
    @SuppressWarnings("unchecked")
    public static <T> void sort(T[] array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        sort(array, boxing(array).getLowerBound(0), array.length, null);
    }

    /**
     * Sorts the whole array from index 0 with the given comparer; null falls back to
     * GenericComparer's default.
     */
    @SuppressWarnings("unchecked")
    public static <T> void sort(T[] array, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        sort(array, 0, array.length, comparer);
    }

    /**
     * Sorts the elements in a one-dimensional array using the specified {@link Comparison}.
     *
     * @param array The array to be sorted.
     */
    @SuppressWarnings("unchecked")
    public static <T> void sort(T[] array, Comparison<T> comparison) {
        // The Comparison is adapted into a Comparator through FunctorComparer.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (comparison == null) {
            throw new ArgumentNullException("comparison");
        }
        sort(array, new FunctorComparer<T>(comparison));
    }

    /**
     * Sorts a pair of one-dimensional {@code Array}s based on the keys in the first {@code Array} using the default
     * comparer.
     *
     * @param keys  The one-dimensional {@code Array} that contains the keys to sort.
     * @param items The one-dimensional {@code Array} that contains the items associated with the keys in the array.
     */
    public static void sort(Array keys, Array items) {
        // Sorts all keys, moving items in step. A null items array sorts only the keys.
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    /**
     * Sorts the elements in a one-dimensional {@code Array} by using the specified {@code Comparer}.
     *
     * @param array The one-dimensional {@code Array} to sort.
     */
    public static void sort(Array array, java.util.Comparator comparer) {
        // Sorts the whole wrapper; a null comparer becomes GenericComparer's default.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        sort(array, null, array.getLowerBound(0), array.getLength(), comparer);
    }

    /**
     * Sorts a pair of one-dimensional {@code Array}s based on the keys in the first {@code Array} using the
     * {@code Comparable} implementation of each key.
     *
     * @param keys  The one-dimensional {@code Array} that contains the keys to sort.
     * @param items The one-dimensional {@code Array} that contains the items that correspond to each of the keys in the
     *              keys {@code Array}.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items) {
        // Sorts all keys with the default comparer and reorders items to match.
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, 0, keys.length, (Comparator<TKey>) null);
    }

    /**
     * Sorts the elements in a range of elements in a one-dimensional {@code Array} using the {@code Comparable}
     * implementation of each element of the {@code Array}.
     *
     * @param array  The one-dimensional {@code Array} to sort.
     * @param index  The starting index of the range to sort.
     * @param length The number of elements in the range to sort.
     */
    public static <T> void sort(T[] array, int index, int length) {
        // Delegates with a null comparer, which becomes GenericComparer's default.
        sort(array, index, length, (Comparator<T>) null);
    }

    /**
     * Sorts a pair of one-dimensional {@code Array}s based on the keys in the first {@code Array} using the specified
     * {@code Comparator}.
     *
     * @param keys     The one-dimensional {@code Array} that contains the keys to sort.
     * @param items    The one-dimensional {@code Array} that contains the items that correspond to each of the keys in the
     *                 keys {@code Array}.
     * @param comparer The {@code Comparator} to use when comparing elements.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparer) {
        // Sorts every key from index 0 with the given comparer, reordering items in step.
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        sort(keys, items, 0, keys.length, comparer);
    }

    /**
     * Sorts a pair of one-dimensional {@code Array}s based on the keys in the first {@code Array} using the specified
     * {@code Comparer}.
     *
     * @param keys     The one-dimensional {@code Array} to sort.
     * @param items    The one-dimensional {@code Array} that contains the items that correspond to each of the keys in the
     *                 keys {@code Array}.
     * @param comparer The {@code Comparer} to use when comparing elements.
     */
    public static void sort(Array keys, Array items, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        // Starts at the keys' lower bound and sorts their whole length.
        sort(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
    }

    /**
     * Sorts the elements in a range of elements in a one-dimensional {@code Array} using the {@link Comparable}
     * implementation of each element of the {@code Array}.
     *
     * @param array  The one-dimensional {@code Array} to sort.
     * @param index  The starting index of the range to sort.
     * @param length The number of elements in the range to sort.
     * @see Array
     */
    public static void sort(Array array, int index, int length) {
        // Uses no items array and a null comparer, which becomes the default.
        sort(array, null, index, length, null);
    }

    /**
     * Sorts the elements in a range of elements in a one-dimensional {@code Array} using the specified {@code
     * Comparator}.
     *
     * @param array    The one-dimensional {@code Array} to sort.
     * @param index    The starting index of the range to sort.
     * @param length   The number of elements in the range to sort.
     * @param comparer The {@code Comparator} to use when comparing elements.
     */
    public static void sort(Array array, int index, int length, java.util.Comparator comparer) {
        // Uses no items array with the given comparer.
        sort(array, null, index, length, comparer);
    }

    /**
     * Sorts the elements in a range of elements in a one-dimensional {@code Array} using the specified {@code
     * Comparator}.
     *
     * @param array    The one-dimensional {@code Array} to sort.
     * @param index    The starting index of the range to sort.
     * @param length   The number of elements in the range to sort.
     * @param comparer The {@code Comparator} to use when comparing elements.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparer) {
        // Ranges of 0 or 1 elements return after validation without sorting. Longer ranges go to
        // the keys/items overload with null items. A null comparer is replaced by
        // GenericComparer's default.
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }
        if (array.length - index < length) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            if (comparer == null || comparer == (Comparator<T>) GenericComparer.defaultInstance()) {
                sort(array, null, index, length, GenericComparer.defaultInstance());
            } else {
                sort(array, null, index, length, comparer);
            }
        }
    }

    /**
     * Delegates with a null comparer, which becomes the default.
     */
    public static void sort(Array keys, Array items, int index, int length) {
        sort(keys, items, index, length, (java.util.Comparator) null);
    }

    /**
     * Delegates with a null comparer, which becomes GenericComparer's default.
     */
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length) {
        sort(keys, items, index, length, (Comparator<TKey>) null);
    }

    /**
     * Sorts a range of elements in a pair of one-dimensional {@code Array}s based on the keys in the first {@code
     * Array} using the specified {@code Comparer}.
     *
     * @param keys     The one-dimensional {@code Array} that contains the keys to sort.
     * @param items    The one-dimensional {@code Array} that contains the items that correspond to each of the keys in the
     *                 keys {@code Array}.
     * @param index    The starting index of the range to sort.
     * @param length   The number of elements in the range to sort.
     * @param comparer The {@code Comparer} to use when comparing elements.
     */
    @SuppressWarnings("unchecked")
    public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparer) {
        // items may be null, and its length is checked only when present. The sort runs on the
        // inclusive range [index, index + length - 1] by quickSortGeneric.
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }
        if (keys.length - index < length || (items != null && (index > items.length - length))) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (comparer == null) {
            comparer = (Comparator<TKey>) GenericComparer.defaultInstance();
        }

        if (length > 1) {
            if (comparer == null || comparer == (Comparator<TKey>) GenericComparer.defaultInstance()) {
                quickSortGeneric(keys, items, index, index + length - 1,
                        (Comparator<TKey>) GenericComparer.defaultInstance());
            } else {
                quickSortGeneric(keys, items, index, index + length - 1, comparer);
            }
        }
        return;
    }

    /**
     * Partitions around the middle key's value. The value is captured first, so it stays fixed
     * even if its slot moves. Example: {3,1,2} with pivot 1: i stops at 0 and j at 1; swapping
     * gives {1,3,2}. The right part [1,2] then sorts to {1,2,3}. Each key swap repeats on items,
     * keeping pairs aligned.
     */
    private static <TKey, TValue> void quickSortGeneric(TKey[] keys, TValue[] items, int low, int high,
                                                        Comparator<TKey> comparator) {
        int i = low;
        int j = high;
        Object pivot = keys[(i + j) / 2];
        Object tempKey;

        while (true) {
            while (comparator.compare(keys[i], (TKey) pivot) < 0) {
                i++;
            }

            while (comparator.compare(keys[j], (TKey) pivot) > 0) {
                j--;
            }

            // Swapping when i equals j is harmless. Stepping both indexes afterwards is what lets
            // them cross, which ends the partition.
            if (i <= j) {
                tempKey = keys[i];
                keys[i] = keys[j];
                keys[j] = (TKey) tempKey;

                if (items != null) {
                    Object tempValue = items[i];
                    items[i] = items[j];
                    items[j] = (TValue) tempValue;
                }

                i++;
                j--;
            }

            if (i >= j) {
                break;
            }
        }

        if (low < j) {
            quickSortGeneric(keys, items, low, j, comparator);
        }

        if (i < high) {
            quickSortGeneric(keys, items, i, high, comparator);
        }
    }

    /**
     * Sorts a range of elements in a pair of one-dimensional {@code Array}s based on the keys in the first {@code
     * Array} using the specified {@code Comparer}.
     *
     * @param keys     The one-dimensional {@code Array} that contains the keys to sort.
     * @param items    The one-dimensional {@code Array} that contains the items that correspond to each of the keys in the
     *                 keys {@code Array}.
     * @param index    The starting index of the range to sort.
     * @param length   The number of elements in the range to sort.
     * @param comparer The {@code Comparer} to use when comparing elements.
     */
    @SuppressWarnings("unchecked")
    public static void sort(Array keys, Array items, int index, int length, Comparator comparer) {
        // Rank and lower-bound checks run first, and the range test uses lower-bound coordinates.
        // Keys backed by Object[], with items absent or also Object[], are sorted directly in the
        // raw arrays. Otherwise each access goes through getValue and setValue. A null comparer
        // becomes GenericComparer's default.
        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        if (keys.getRank() != 1 || (items != null && items.getRank() != 1)) {
            throw new RankException("Only single dimension arrays are supported");
        }
        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentException("Lower bounds must match");
        }
        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException((length < 0) ? "length" : "index", "Non-negative number required");
        }
        // Example: 10 keys, index 4, length 7 gives 10 - 4 = 6 < 7, so the range is rejected.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length
                || (items != null && index - items.getLowerBound(0) > items.getLength() - length)) {
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            Object keyObj = unboxing(keys);
            Object itemObj = items != null ? unboxing(items) : null;

            Object[] keyObjects = keyObj instanceof Object[] ? (Object[]) keyObj : null;
            Object[] itemObjects = null;

            if (keyObjects != null) {
                itemObjects = (itemObj instanceof Object[]) ? (Object[]) itemObj : null;
            }
            if (comparer == null) {
                comparer = GenericComparer.defaultInstance();
            }

            // Primitive-backed keys, or non-Object[] items, force the slower element path so
            // values are boxed and converted by the wrapper.
            if (keyObjects == null || (items != null && itemObjects == null)) {
                quickSortElements(keys, items, comparer, index, index + length - 1);
            } else {
                quickSortObjects(keyObjects, itemObjects, comparer, index, index + length - 1);
            }
        }
        return;
    }

    /**
     * Shifting the difference avoids the int overflow that low + high could cause. Example: low 2,
     * high 7 gives 2 + (5 >> 1) = 4.
     */
    private static int midpoint(int low, int high) {
        return low + ((high - low) >> 1);
    }

    /**
     * Puts the keys at i and j in order, moving the matching items with them. Equal positions do
     * nothing. Index errors become ArgumentOutOfRangeException, and the library's own exceptions
     * become InvalidOperationException.
     */
    private static void swapIfGreater(Object[] keys, Object[] items, Comparator comparator, int i, int j) {
        try {
            if (i != j) {
                if (comparator.compare(keys[i], keys[j]) > 0) {
                    Object temp = keys[i];
                    keys[i] = keys[j];
                    keys[j] = temp;
                    if (items != null) {
                        temp = items[i];
                        items[i] = items[j];
                        items[j] = temp;
                    }
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the " + "sorting"
                    + " operation", e);
        } catch (com.aspose.email.system.exceptions.Exception e) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Same ordering step as swapIfGreater, done through getValue and setValue on the wrappers, so
     * primitive arrays are handled by boxing.
     */
    private static void swapIfGreaterElements(Array keys, Array items, Comparator comparator, int i, int j) {
        try {
            if (i != j) {
                if (comparator.compare(keys.getValue(i), keys.getValue(j)) > 0) {
                    Object value = keys.getValue(i);
                    keys.setValue(keys.getValue(j), i);
                    keys.setValue(value, j);
                    if (items != null) {
                        value = items.getValue(i);
                        items.setValue(items.getValue(j), i);
                        items.setValue(value, j);
                    }
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the " + "sorting"
                    + " operation", e);
        } catch (com.aspose.email.system.exceptions.Exception e) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Median-of-three: after the three ordering swaps, keys[low] <= keys[mid] <= keys[high].
     * Example: {5,1,4} becomes {1,4,5} with pivot 4. Indexes move inward, swapping pairs that are
     * out of place. Recursing only into the smaller side and looping over the larger keeps the
     * recursion depth logarithmic.
     */
    private static void quickSortObjects(Object[] keys, Object[] items, Comparator comparator, int low, int high) {
        do {
            int i = low;
            int j = high;
            int mid = midpoint(i, j);

            swapIfGreater(keys, items, comparator, i, mid);
            swapIfGreater(keys, items, comparator, i, j);
            swapIfGreater(keys, items, comparator, mid, j);

            Object pivot = keys[mid];

            while (true) {
                try {
                    while (comparator.compare(keys[i], pivot) < 0) {
                        i++;
                    }
                    while (comparator.compare(pivot, keys[j]) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(
                            "index is outside the range of valid indexes during the " + "sorting" + " operation", e);
                } catch (com.aspose.email.system.exceptions.Exception e) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }
                if (i > j) {
                    break;
                }

                if (i < j) {
                    Object temp = keys[i];
                    keys[i] = keys[j];
                    keys[j] = temp;

                    if (items != null) {
                        Object temp1 = items[i];
                        items[i] = items[j];
                        items[j] = temp1;
                    }
                }

                i++;
                j--;

                if (i > j) {
                    break;
                }
            }

            // Recurse into the smaller partition and loop over the larger one
            if (j - low <= high - i) {
                if (low < j) {
                    quickSortObjects(keys, items, comparator, low, j);
                }
                low = i;
            } else {
                if (i < high) {
                    quickSortObjects(keys, items, comparator, i, high);
                }
                high = j;
            }
        } while (low < high);
    }

    /**
     * Same algorithm as quickSortObjects, but every read and write goes through the wrapper, so
     * primitive-backed arrays sort through boxed values.
     */
    private static <T> void quickSortElements(Array keys, Array items, Comparator comparator, int low, int high) {
        do {
            int i = low;
            int j = high;
            int mid = midpoint(i, j);

            swapIfGreaterElements(keys, items, comparator, i, mid);
            swapIfGreaterElements(keys, items, comparator, i, j);
            swapIfGreaterElements(keys, items, comparator, mid, j);

            Object pivot = keys.getValue(mid);

            while (true) {
                try {
                    while (comparator.compare(keys.getValue(i), pivot) < 0) {
                        i++;
                    }
                    while (comparator.compare(pivot, keys.getValue(j)) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException(
                            "index is outside the range of valid indexes during the " + "sorting" + " operation", e);
                } catch (com.aspose.email.system.exceptions.Exception e) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }
                if (i > j) {
                    break;
                }
                if (i < j) {
                    Object temp = keys.getValue(i);
                    keys.setValue(keys.getValue(j), i);
                    keys.setValue(temp, j);

                    if (items != null) {
                        Object tempItem = items.getValue(i);
                        items.setValue(items.getValue(j), i);
                        items.setValue(tempItem, j);
                    }
                }

                // Guards stop i and j from wrapping around at the int limits when they step past
                // each other.
                if (i != Integer.MAX_VALUE) {
                    i++;
                }
                if (j != Integer.MIN_VALUE) {
                    j--;
                }

                if (i > j) {
                    break;
                }
            }

            // The smaller partition is sorted recursively, and the loop continues on the larger
            // one with updated bounds.
            if (j - low <= high - i) {
                if (low < j) {
                    quickSortElements(keys, items, comparator, low, j);
                }
                low = i;
            } else {
                if (i < high) {
                    quickSortElements(keys, items, comparator, i, high);
                }
                high = j;
            }
        } while (low < high);
    }

    /**
     * Adapts a Comparison delegate to java.util.Comparator by forwarding both arguments unchanged.
     */
    public static class FunctorComparer<T> implements Comparator<T> {
        private final Comparison<T> comparison;

        public FunctorComparer(Comparison<T> comparison) {
            this.comparison = comparison;
        }

        @Override
        public int compare(T x, T t1) {
            return comparison.invoke(x, t1);
        }
    }

    /**
     * Factory that createInstanceInternal and copyInternal use to fill slots that start out null.
     */
    public static abstract class ElementInitializer<T> {
        public abstract T createInstance();
    }
}
