/*
 * Gives a plain Java array, or a rectangular nest of arrays, .NET-style array behaviour: rank,
 * zero lower bounds, flat-index element access, range copying, searching, reversing and sorting.
 * wrap, wrapWithRank and createArray build a SingleDimArray or MultiDimArray. Each holds the
 * backing array, an ArrayInfo measured once at construction and an element accessor chosen from
 * the element type. Reads and writes pass through getElementAt, getAt and setElement into the
 * static getElement and setElement helpers, which turn Java array exceptions into the port's
 * exception types. Enumerators walk a flat index range, and GenericArrayWrapper exposes the same
 * data as a fixed-size list.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.common.port.runtime.extensions.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.common.port.runtime.extensions.collections.Generic.GenericList;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.ArrayTypeMismatchException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.IndexOutOfRangeException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.InvalidCastException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.NotSupportedException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.RankException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.SystemException;
import com.belvovio.parser.internal.common.port.runtime.system.Exceptions.TypeLoadException;
import com.belvovio.parser.internal.common.port.runtime.system.accessors.CcittReader;
import com.belvovio.parser.internal.c.a.i.t.collections.Container2;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;
import com.belvovio.parser.internal.c.a.i.t.collections.IndexedList;
import com.belvovio.parser.internal.common.port.runtime.system.collections.ObjectComparer;
import com.belvovio.parser.internal.c.a.i.t.collections.Traversable;
import com.belvovio.parser.internal.common.port.runtime.system.comparers.GenericComparer;
import com.belvovio.parser.internal.common.port.runtime.system.comparers.GenericEqualityComparer;
import com.belvovio.parser.internal.common.port.runtime.system.reflection.ClassHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

import java.lang.reflect.Array;
import java.security.InvalidParameterException;
import java.util.Comparator;
import java.util.Iterator;

/**
 * Wraps a Java array and gives it System.Array-like behaviour (rank, bounds, copying, searching and sorting).
 */

@Attribute2
public abstract class NetArray implements IDeepCloneable, Container2, Traversable, IndexedList {

    /**
     * Private, so only the nested classes below can extend NetArray; every instance comes from the
     * static factories.
     */
    private NetArray() {
    }

    /**
     * Returns the backing array itself; getSource, hashCode and equals all rely on it being the
     * wrapped instance.
     */
    protected abstract Object getArray();

    /**
     * Shape data (rank, element type, per-dimension upper bounds, total length) captured once when
     * the wrapper is built and not re-measured afterwards.
     */
    protected abstract ArrayInfo getInfo();

    /**
     * Typed accessor used for the innermost level of element reads and writes; outer levels of a
     * multi-dimensional array are walked with CcittReader.forObjects().
     */
    protected abstract CcittReader getAccessor();

    /**
     * Returns a cursor over length elements starting at a flat index; its hasNext moves the
     * position and setCurrent overwrites the slot it is on.
     */
    protected abstract WritableEnumerator getEnumerator(int index, int length);

    /**
     * Wraps an array as a one-dimensional NetArray.
     * @param source массив
     * @return обертка, or null for a null source
     */
    public static NetArray wrap(Object source) {
        // Uses variable = false, so ArrayInfo treats the innermost component class as the element
        // type even for nested arrays; e.g. wrapping a String[][] gives rank 1 with element type
        // String.
        return wrapWithRank(source, 1, false);
    }

    /**
     * rank is how many array levels count as dimensions; variable = true makes ArrayInfo stop
     * counting at that rank so deeper arrays stay elements, and it skips the null-row check while
     * measuring.
     */
    public static NetArray wrapWithRank(Object source, int rank, boolean variable) {
        return createWrapper(source, rank, variable);
    }

    /**
     * Returns null for a null source; rank 1 gets the single-index fast path, any higher rank gets
     * MultiDimArray, which maps flat indices to index vectors.
     */
    private static ArrayBase createWrapper(Object source, int rank, boolean variable) {
        if (source == null) {
            return null;
        }
        if (rank < 1) {
            throw new ArgumentException("Incorrect dimension of array", "rank");
        }
        switch (rank) {
            case 1:
                return new SingleDimArray(source, variable);
        }
        return new MultiDimArray(source, rank, variable);
    }

    /**
     * Hands back the backing array itself rather than a copy, so writes made through it are
     * visible through the wrapper.
     */
    public static Object getSource(NetArray array) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }
        return array.getArray();
    }

    /**
     * Returns null when array is null because wrap does; otherwise a fixed-size list view backed
     * by the same array.
     */
    public static <T> GenericList<T> asGenericList(T[] array) {
        NetArray obj = NetArray.wrap(array);
        return obj == null ? null : NetArray.toGenericList(obj);
    }

    public static <T> GenericList<T> toGenericList(NetArray netArray) {
        return new GenericArrayWrapper<T>(netArray);
    }

    /**
     * Searches a range of elements in a one-dimensional sorted System.Array for a value, using the specified System.Collections.IComparer interface.
     * @param array The sorted one-dimensional System.Array to search.
     * @param index The starting index of the range to search.
     * @param length The length of the range to search.
     * @param value The object to search for.
     * @param comparator The System.Collections.IComparer implementation to use when comparing elements.
     * @return (-(insertion point) - 1) if item is not found.
     */
    public static int binarySearch(final NetArray array, final int index, final int length, final Object value, final Comparator comparator) {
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
        // Rejects ranges that run past the end: with lower bound 0 and 6 elements, index 4 with
        // length 3 fails since 4 > 0 + 6 - 3.
        if (index > array.getLowerBound(0) + array.getDimLength(0) - length) {
            throw new ArgumentException("index and length do not specify a valid range in array.");
        }
        // An empty array short-circuits to -1, the encoding of insertion point 0, before any
        // comparer check.
        if (array.getLength() == 0) {
            return -1;
        }
        // With no comparer, ObjectComparer.DEFAULT is used later, so a non-null value must be
        // Comparable; a null value is let through.
        if (comparator == null && value != null && !(value instanceof Comparable<?>)) {
            throw new ArgumentException("comparer is null and value does not support IComparable.");
        }
        return binarySearchCore(array, index, length, value, comparator);
    }

    /**
     * Halving search over [index, index + length - 1]. The comparator gets (element, value), so a
     * positive result means the element is larger and the upper half is dropped. Example for [1,
     * 3, 5] searching 4: middle 1 (3 < 4) moves low to 2, middle 2 (5 > 4) moves high to 1, the
     * loop ends and ~2 = -3 is returned, from which ~(-3) = 2 recovers the insertion point.
     */
    static int binarySearchCore(final NetArray array, final int index, final int length, final Object value, final Comparator comparator) {
        Comparator comparator1 = comparator == null ? ObjectComparer.DEFAULT : comparator;
        int low = index;
        int high = index + length - 1;
        int comparison = 0;
        while (low <= high) {
            // low + (high - low) / 2 rather than (low + high) / 2 keeps the sum from overflowing
            // int for large indices.
            int middle = low + ((high - low) / 2);
            Object current = array.getElementAt(middle);
            try {
                comparison = comparator1.compare(current, value);
            } catch (Exception e) {
                throw new ArgumentException("value is not of the same type", e);
            }

            if (comparison == 0) {
                return middle;
            }
            if (comparison > 0) {
                high = middle - 1;
            } else {
                low = middle + 1;
            }
        }

        return ~low;
    }

    /**
     * Resets length elements starting at index to the element type's default. It writes through
     * the array's own enumerator, so single- and multi-dimensional storage are handled alike; the
     * enumerator takes a flat offset, hence index minus the lower bound.
     */
    public static void clearRange(final NetArray array, final int index, final int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException("Non-negative number required.");
        }
        int lbound = array.getLowerBound(0);
        if (index < lbound) {
            throw new IndexOutOfRangeException("index < lower bound");
        }
        int i = index - lbound;
        if (i > array.getLength() - length) {
            throw new IndexOutOfRangeException("index + length > size");
        }
        WritableEnumerator e = array.getEnumerator(i, length);
        Class<?> elementType = array.getInfo().elementType;
        while (e.hasNext()) {
            // hasNext moves to the next slot and setCurrent overwrites it; the default value is
            // requested again for every slot rather than computed once.
            e.setCurrent(TypeHelper.getDefaultValue(elementType));
        }
    }

    /**
     * Creates a copy of this one-dimensional array.
     * @return copy of this collection
     */
    @Override
    public Object deepClone() {
        if (getRank() > 1) {
            throw new NotImplementedException();
        }
        ArrayInfo info = getInfo();
        // The copy has the same element type and total length and is filled by copyTo, so
        // ValueHolder elements are cloned one by one while other elements are shared by reference;
        // the result is a NetArray wrapper, not a raw array.
        NetArray newArray = createArray(TypeHelper.EmfAdapter(info.elementType), (int) info.totalLength);
        copyTo(newArray, 0);
        return newArray;
    }

    /**
     * Copies the first length elements, starting both sides at their lower bounds, which are 0
     * here.
     */
    public static void copyAll(final NetArray sourceArray, final NetArray destinationArray, final int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException("destinationArray");
        }
        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Validates both ranges, then picks a strategy: a direct System.arraycopy when ClassHelper
     * allows it, a buffered element-wise copy when ranges overlap inside the same backing array,
     * or a plain element-wise copy otherwise.
     */
    public static void copyRange(final NetArray sourceArray, final int sourceIndex, final NetArray destinationArray, final int destinationIndex, final int length) {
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
        // sourceIndex > length - count means the range would run past the end; e.g. with 10
        // elements, sourceIndex 8 and length 3 fail because 8 > 7. Subtracting avoids the overflow
        // that sourceIndex + length could hit.
        if (sourceIndex > sourceArray.getLength() - length) {
            throw new ArgumentException("length");
        }
        if (destinationIndex > destinationArray.getLength() - length) {
            String message = StringHelper.concatAll(new String[] { "Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds" });
            throw new ArgumentException(message, StringHelper.empty);
        }
        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException("Arrays must be of same size.");
        }
        Class<?> sourceType = sourceArray.getInfo().elementType;
        Class<?> destinationType = destinationArray.getInfo().elementType;
        // Elements that are ValueHolder instances must be cloned on copy, so the raw arraycopy
        // path is skipped for them.
        boolean mustClone = ValueHolder.class.isAssignableFrom(sourceType);
        // tryFastCopy is only attempted for rank 1; when it returns false because the element
        // types cannot be copied raw, execution falls through to element-wise copying.
        if (!mustClone && sourceArray.getRank() == 1 && tryFastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
            return;
        }
        // Same backing array with overlapping ranges: copying forward in place would read slots
        // already overwritten, e.g. copying 0..2 onto 1..3 would repeat element 0. Going through a
        // temporary array avoids that, and cloning happens only on the first leg so each element
        // is cloned once.
        if (ObjectHelper.referenceEquals(getSource(sourceArray), getSource(destinationArray)) && overlaps(sourceIndex, destinationIndex, length)) {
            NetArray tmp = NetArray.createArray(TypeHelper.EmfAdapter(sourceType), length);
            copyElements(sourceArray, sourceIndex, tmp, 0, length, mustClone);
            copyElements(tmp, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, mustClone);
        }
    }

    /**
     * Copies elements 0..length-1; ValueHolder component types are cloned per element, other types
     * are copied by reference with System.arraycopy. Passing the same array twice does nothing.
     */
    public static <T> void copyArray(T[] source, T[] destination, int length) {
        if (source == destination) {
            return;
        }
        if (ValueHolder.class.isAssignableFrom(source.getClass().getComponentType())) {
            for (int i = 0; i < length; ++i) {
                destination[i] = (T) ((ValueHolder) source[i]).Clone();
            }
        } else {
            System.arraycopy(source, 0, destination, 0, length);
        }
    }

    /**
     * Like copyArray but over arbitrary offsets. For ValueHolder elements within one array with
     * overlapping ranges, clones are first written into a scratch Object[] and then moved with
     * System.arraycopy, because a forward clone loop would read slots it had already replaced.
     */
    public static <T> void copyArrayRange(T[] source, int sourceIndex, T[] destination, int destinationIndex, int length) {
        if (ValueHolder.class.isAssignableFrom(source.getClass().getComponentType())) {
            Object[] dest = destination;
            int di = destinationIndex;
            if (source == destination && overlaps(sourceIndex, destinationIndex, length)) {
                dest = new Object[length];
                di = 0;
            }
            for (int i = 0; i < length; ++i) {
                dest[di + i] = ((ValueHolder) source[sourceIndex + i]).Clone();
            }
            if (dest != destination) {
                System.arraycopy(dest, 0, destination, destinationIndex, length);
            }
        } else {
            // System.arraycopy already behaves as if through a temporary copy for overlapping
            // ranges of the same array, so no buffer is needed here.
            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
        }
    }

    /**
     * Untyped variant accepting any array objects; primitive arrays go straight to
     * System.arraycopy, everything else follows the copyArrayRange rules.
     */
    public static void copyObjectRange(Object source, int sourceIndex, Object destination, int destinationIndex, int length) {

        if (!source.getClass().isArray() || !destination.getClass().isArray()) {
            throw new InvalidParameterException("sourceArray or destinationArray is not array!");
        }
        if (source.getClass().getComponentType().isPrimitive()) {
            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
            return;
        }
        if (ValueHolder.class.isAssignableFrom(source.getClass().getComponentType())) {
            // The ValueHolder test is on the component type, so this cast matches the array's
            // runtime type.
            ValueHolder[] srcArray = (ValueHolder[]) source;
            Object[] dest = (Object[]) destination;
            int di = destinationIndex;
            if (source == destination && overlaps(sourceIndex, destinationIndex, length)) {
                dest = new Object[length];
                di = 0;
            }
            for (int i = 0; i < length; ++i) {
                dest[di + i] = srcArray[sourceIndex + i].Clone();
            }
            if (dest != destination) {
                System.arraycopy(dest, 0, destination, destinationIndex, length);
            }
        } else {
            System.arraycopy(source, sourceIndex, destination, destinationIndex, length);
        }
    }

    /**
     * True when two length-long ranges starting at different indices share a slot: overlaps(2, 4,
     * 3) is true because 2..4 and 4..6 share 4, while overlaps(2, 5, 3) is false. Equal starts
     * return false, so copying a range onto itself takes the direct path.
     */
    private static boolean overlaps(final int index1, final int index2, final int length) {
        return index1 < index2 && index1 + length > index2 || index2 < index1 && index2 + length > index1;
    }

    /**
     * Element-wise copy through getElementAt and the single-index setAt, so the destination's
     * bounds and widening checks apply to every write; with mustClone each non-null element is
     * replaced by its Clone().
     */
    private static void copyElements(final NetArray sourceArray, final int sourceIndex, final NetArray destinationArray, final int destinationIndex, final int length, final boolean mustClone) {
        try {
            if (!mustClone) {
                for (int i = 0; i < length; ++i) {
                    destinationArray.setAt(sourceArray.getElementAt(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; ++i) {
                    final ValueHolder element = (ValueHolder) sourceArray.getElementAt(sourceIndex + i);
                    destinationArray.setAt(element == null ? null : element.Clone(), destinationIndex + i);
                }
            }
        } catch (Exception e) {
            Class<?> sourceType = sourceArray.getInfo().elementType;
            Class<?> destinationType = destinationArray.getInfo().elementType;
            if (sourceType.equals(Object.class)) {
                throw new InvalidCastException();
            }
            SystemType sourceSystemType = TypeHelper.EmfAdapter(sourceType);
            SystemType destinationSystemType = TypeHelper.EmfAdapter(destinationType);
            throw new ArrayTypeMismatchException(StringHelper.formatWithArgs("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})", new Object[] { sourceSystemType.getName(), destinationSystemType.getName() }));
        }
    }

    /**
     * Copies straight between backing arrays with System.arraycopy and returns true when
     * ClassHelper.canCopyDirectly accepts the element type pair; otherwise copies nothing and
     * returns false. Indices are used as raw positions, which holds because lower bounds are 0.
     */
    private static boolean tryFastCopy(final NetArray sourceArray, final int sourceIndex, final NetArray destinationArray, final int destinationIndex, final int length) {
        Class<?> sourceType = sourceArray.getInfo().elementType;
        Class<?> destinationType = destinationArray.getInfo().elementType;
        if (ClassHelper.canCopyDirectly(sourceType, destinationType)) {
            System.arraycopy(getSource(sourceArray), sourceIndex, getSource(destinationArray), destinationIndex, length);
            return true;
        }
        return false;
    }

    /**
     * Copies this whole one-dimensional array into targetArray starting at index.
     */
    @Override
    public void copyTo(final NetArray targetArray, final int index) {
        if (targetArray == null) {
            throw new ArgumentNullException("array");
        }
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // Fit check: 5 elements into a 7-slot target fit for index 0 to 2, but index 3 fails since
        // 3 + 5 > 0 + 7.
        if (index + getDimLength(0) > targetArray.getLowerBound(0) + targetArray.getDimLength(0)) {
            throw new ArgumentException(StringHelper.concatAll(new String[] { "Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds." }));
        }
        if (targetArray.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        copyRange(this, getLowerBound(0), targetArray, index, getDimLength(0));
    }

    public static int indexOf(final NetArray array, final Object value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return indexOfRange(array, value, 0, array.getLength());
    }

    /**
     * Linear scan with ObjectHelper.objectsEqual over flat indices [startIndex, startIndex +
     * count).
     */
    public static int indexOfRange(final NetArray array, final Object value, final int startIndex, final int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // startIndex - 1 > upper bound - count is the same as startIndex + count > length; e.g.
        // with length 5 and startIndex 3, count 3 gives 2 > 1 and is rejected, while count 2 gives
        // 2 > 2 and is allowed.
        if (count < 0 || startIndex < array.getLowerBound(0) || startIndex - 1 > array.getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
        for (int i = startIndex, endIndex = startIndex + count; i < endIndex; ++i) {
            if (ObjectHelper.objectsEqual(array.getElementAt(i), value)) {
                return i;
            }
        }

        // Not found returns lower bound - 1, which is -1 since lower bounds are 0.
        return array.getLowerBound(0) - 1;
    }

    public static <T> int indexOf(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        return indexOfRange(array, value, 0, array.length);
    }

    /**
     * Same contract for a typed array, comparing with GenericEqualityComparer.Default; bounds come
     * from temporary wrappers, so the same range rule as the NetArray overload applies.
     */
    public static <T> int indexOfRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        if (count < 0 || startIndex < wrap(array).getLowerBound(0) || startIndex - 1 > wrap(array).getUpperBound(0) - count) {
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection." : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }

        GenericEqualityComparer comparer = new GenericEqualityComparer.Default<T>();

        for (int i = startIndex, endIndex = startIndex + count; i < endIndex; ++i) {
            if (comparer.equalsT(array[i], value)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Swaps two flat positions; swapper() chooses between a raw Object[] swap and a boxed get/set
     * swap.
     */
    interface Swapper {
        void swap(int index1, int index2);
    }

    /**
     * Object[] covers reference element types and nested arrays such as int[][], whose rows are
     * objects; a primitive array like int[] is not an Object[] and takes the boxed path.
     */
    static Swapper swapper(final NetArray source) {
        if (getSource(source) instanceof Object[]) {
            return new Swapper() {
                public void swap(int index1, int index2) {
                    source.swapElements(index1, index2);
                }
            };
        }
        return new Swapper() {
            public void swap(int t1, int t2) {
                source.swapBoxed(t1, t2);
            }
        };
    }

    /**
     * Exchanges slots directly in the backing Object[]; swapper() only picks this when the backing
     * array is an Object[].
     */
    private void swapElements(final int index1, final int index2) {
        Object src = getSource(this);
        Object[] source = (src instanceof Object[] ? (Object[]) src : null);
        Object value = source[index1];
        source[index1] = source[index2];
        source[index2] = value;
    }

    /**
     * Reads through getElementAt and the bounds-checked single-index getAt, then writes through
     * setElementAt, so primitive values are boxed and pass the widening checks.
     */
    private void swapBoxed(final int index1, final int index2) {
        Object boxed1 = getElementAt(index1);
        setElementAt(getAt(index2), index1);
        setElementAt(boxed1, index2);
    }

    public static void reverse(final NetArray array) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        reverseRange(array, array.getLowerBound(0), array.getDimLength(0));
    }

    public static void reverseRange(final NetArray array, final int index, final int length) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length", "Non-negative number required.");
        }

        // index > upper bound + 1 - length is index + length > element count; e.g. with 6
        // elements, index 4 and length 3 are rejected.
        if (index > array.getUpperBound(0) + 1 - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        int i = index;
        int j = index + length - 1;
        Object src = getSource(array);
        Object[] sourceArray = (src instanceof Object[] ? (Object[]) src : null);
        // Object[] storage is reversed in place by two indices meeting in the middle; other
        // storage swaps through the boxed Swapper. Example: [a, b, c, d] swaps (0, 3) then (1, 2);
        // with an odd count the middle element stays put.
        if (sourceArray != null) {
            while (i < j) {
                Object temp = sourceArray[i];
                sourceArray[i] = sourceArray[j];
                sourceArray[j] = temp;
                i++;
                j--;
            }
        } else {
            Swapper swapper = swapper(array);
            while (i < j) {
                swapper.swap(i, j);
                i++;
                j--;
            }
        }
    }

    /**
     * Fills a freshly created array with the element type's default. Primitive element types are
     * skipped because Java already zero-fills them, and a null default leaves the array's initial
     * nulls in place.
     */
    private void initElements() {
        Class<?> elementType = getInfo().elementType;
        if (elementType.isPrimitive()) {
            return;
        }
        WritableEnumerator e = getEnumerator(0, getLength());
        Object defaultValue = TypeHelper.getDefaultValue(elementType);
        if (defaultValue != null) {
            // For boxed primitive element types one default instance is written to every slot; for
            // other types the first slot takes the default already obtained and each later slot
            // gets its own getDefaultValue call.
            if (ClassHelper.getPrimitiveType(elementType) != null) {
                while (e.hasNext()) {
                    e.setCurrent(defaultValue);
                }
            } else {
                if (e.hasNext()) {
                    e.setCurrent(defaultValue);
                }
                while (e.hasNext()) {
                    e.setCurrent(TypeHelper.getDefaultValue(elementType));
                }
            }
        }
    }

    /**
     * The index is checked against the flat element count before the rank test, so for a
     * multi-dimensional array an in-range index still ends in ArgumentException.
     */
    @Override
    public Object get(final int index) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        return getElementAt(index);
    }

    /**
     * Mirrors get: flat index checked against 0..length-1, then rank 1 required, then setElementAt
     * applies the null-to-default and widening rules.
     */
    public void setValue(final int index, final Object value) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException("index");
        }
        if (getRank() > 1) {
            throw new ArgumentException("Only single dimension arrays are supported.");
        }
        setElementAt(value, index);
    }

    /**
     * Searching by item is not offered on the instance and always throws; the static indexOf
     * overloads do the search.
     */
    @Override
    public int indexOf(final Object item) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    @Override
    public void removeAt2(final int index) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Linear scan of all flat indices with ObjectHelper.objectsEqual; an empty array gives false.
     */
    public boolean contains(final Object value) {
        if (getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }
        int count = getLength();
        for (int i = 0; i < count; ++i) {
            if (ObjectHelper.objectsEqual(getElementAt(i), value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int size() {
        return getLength();
    }

    @Override
    public Object asObject() {
        return getArray();
    }

    /**
     * A fresh cursor over the whole flat range; hasNext is what moves the position, so it must be
     * called before each next.
     */
    @Override
    public Cursor iterator2() {
        return getEnumerator(0, getLength());
    }

    public static <T> int findIndex(final T[] array, final IPredicate<T> match) {
        return NetArray.findIndexRange(array, 0, array.length, match);
    }

    /**
     * Returns the first index in [startIndex, startIndex + count) whose element satisfies match,
     * or -1. startIndex may equal the length when count is 0, which gives an empty search.
     */
    public static <T> int findIndexRange(final T[] array, final int startIndex, final int count, final IPredicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (startIndex < 0 || startIndex > array.length) {
            throw new ArgumentOutOfRangeException("startIndex");
        }
        // startIndex > length - count avoids the overflow that startIndex + count could hit; e.g.
        // length 4, startIndex 3 and count 2 fail since 3 > 2.
        if (count < 0 || startIndex > array.length - count) {
            throw new ArgumentOutOfRangeException("count", "index and count exceed length of list");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; ++i) {
            if (match.test(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static <T> int findIndex(final NetArray array, final IPredicate<T> match) {
        return NetArray.findIndexRange(array, 0, array.size(), match);
    }

    /**
     * NetArray form of the same search; elements are read with get, so each access is
     * bounds-checked and rank 1 is required.
     */
    public static <T> int findIndexRange(final NetArray array, final int startIndex, final int count, final IPredicate<T> match) {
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
        int endIndex = startIndex + count;
        for (int i = startIndex; i < endIndex; ++i) {
            if (match.test((T) array.get(i))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns false at the first element failing match and true otherwise, including for an empty
     * array.
     */
    public static <T> boolean trueForAll(final T[] array, final IPredicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        for (int i = 0; i < array.length; ++i) {
            if (!match.test(array[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same as trueForAll but reads through get, so the array must have rank 1.
     */
    public static <T> boolean trueForAllList(final NetArray array, final IPredicate<T> match) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        if (match == null) {
            throw new ArgumentNullException("match");
        }
        for (int i = 0; i < array.size(); ++i) {
            if (!match.test((T) array.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Single write through the accessor: Java's ArrayIndexOutOfBoundsException becomes
     * ArgumentOutOfRangeException and ArrayStoreException, a wrong runtime type in a reference
     * array, becomes InvalidCastException.
     */
    private static void setElement(CcittReader accessor, Object array, int index, Object value) {
        try {
            accessor.setValue(array, index, value);
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes for the current Array", exc);
        } catch (ArrayStoreException exc) {
            throw new InvalidCastException(exc.getMessage());
        }
    }

    /**
     * Reads turn an out-of-range index into IndexOutOfRangeException, whereas writes use
     * ArgumentOutOfRangeException.
     */
    private static Object getElement(CcittReader accessor, Object array, int index) {
        try {
            return accessor.getValue(array, index);
        } catch (ArrayIndexOutOfBoundsException exc) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array", exc);
        }
    }

    /**
     * Flat read that works only when the backing array is one level deep; both subclasses override
     * it.
     */
    protected Object getElementAt(int index) {
        return getElement(getAccessor(), getArray(), index);
    }

    /**
     * The base version refuses writes; SingleDimArray and MultiDimArray supply the real one.
     */
    protected void setElementAt(Object value, int index) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Walks the outer levels with the object accessor, each step selecting a sub-array, and reads
     * the last index with the typed accessor; for int[2][3] and indices (1, 2) it picks row 1,
     * then reads column 2.
     */
    protected Object getAt(final int... indices) {
        Object array = getArray();
        for (int i = 0, lastIndex = indices.length - 1; i < lastIndex; ++i) {
            array = getElement(CcittReader.forObjects(), array, indices[i]);
        }
        return getElement(getAccessor(), array, indices[indices.length - 1]);
    }

    protected void setElement(Object value, final int... indices) {
        Class<?> elementType = getInfo().elementType;
        // A null written into a primitive slot becomes the type's default instead of failing.
        if (value == null && elementType.isPrimitive()) {
            value = TypeHelper.getDefaultValue(elementType);
        }
        // Primitive and boxed-primitive element types accept only values whose class
        // ClassHelper.canWiden allows; for any other element type the array store itself decides.
        if (value != null && !ClassHelper.canWiden(value.getClass(), elementType) && (elementType.isPrimitive() || ClassHelper.getPrimitiveType(elementType) != null)) {
            throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
        }
        Object array = getArray();
        for (int i = 0, lastIndex = indices.length - 1; i < lastIndex; ++i) {
            array = getElement(CcittReader.forObjects(), array, indices[i]);
        }
        try {
            setElement(getAccessor(), array, indices[indices.length - 1], value);
        } catch (ArgumentOutOfRangeException x) {
            throw x;
        } catch (Exception e) {
            throw new InvalidCastException("Cannot save value in this array");
        }
    }

    /**
     * Requires exactly one index per dimension before delegating.
     */
    public void setAt(final Object value, final int... indices) {
        if (indices == null) {
            throw new ArgumentNullException("indices");
        }
        if (getRank() != indices.length) {
            throw new ArgumentException("The number of dimensions in the current Array is not equal to the number of elements in indices");
        }
        setElement(value, indices);
    }

    public int getRank() {
        return getInfo().rank;
    }

    /**
     * Every dimension starts at 0; the checks only validate the dimension number.
     */
    public int getLowerBound(final int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return 0;
    }

    public static NetArray createArray(SystemType elementType, int length) {
        return NetArray.createArray(elementType, new int[] { length });
    }

    /**
     * Validates the element type and the dimension count (at most 32) and rejects void.
     * lowerBounds stays null here, so createArrayCore builds zero-based arrays.
     */
    public static NetArray createArray(SystemType elementType, int... lengths) {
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
        if (elementType.isSameType(TypeHelper.EmfAdapter(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }
        return createArrayCore(elementType, lengths, lowerBounds);
    }

    private static NetArray createArrayCore(final SystemType elementType, final int[] lengths, final int[] lowerBounds) {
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
        for (int i = 0; i < lengths.length; ++i) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException("lengths[" + i + ']', "Non-negative number required.");
            }
        }
        // rank counts how many array levels the element class itself has, e.g. 1 for String[]; a
        // non-zero value is passed as variable so ArrayInfo stops at the requested rank and keeps
        // those inner arrays as elements.
        int rank = 0;
        Class<?> rc = elementType.getNativeClass();
        Class<?> cc = rc.getComponentType();
        while (cc != null) {
            ++rank;
            cc = cc.getComponentType();
        }
        Object array;
        // Array.newInstance with several lengths builds a rectangular nest; e.g. lengths {2, 3}
        // with int gives int[2][3], which ArrayInfo then measures as rank 2 with 6 elements.
        if (lengths.length > 1) {
            array = Array.newInstance(rc, lengths);
        } else {
            array = Array.newInstance(rc, lengths[0]);
        }
        NetArray result = wrapWithRank(array, lengths.length, rank > 0);
        // Filled only after wrapping, because initElements writes through the wrapper's
        // enumerator.
        result.initElements();
        return result;
    }

    /**
     * array is a one-slot holder: array[0] is the array being resized and is replaced by a new
     * instance, much like a by-reference parameter.
     */
    public static <T> void resize(final T[][] array, final int newSize) {
        if (newSize < 0) {
            throw new ArgumentOutOfRangeException("Non-negative number required.");
        }
        // A null array[0] simply receives a new array of newSize elements of the holder's inner
        // component type.
        if (array[0] == null) {
            array[0] = (T[]) NetArray.getSource(NetArray.createArray(TypeHelper.EmfAdapter(array.getClass().getComponentType().getComponentType()), newSize));
            return;
        }
        int lengthOld = array[0].length;
        // Same length keeps the original instance.
        if (lengthOld == newSize) {
            return;
        }
        // rank > 0 when the element type is itself an array, so the old array is wrapped with
        // variable = true and keeps those inner arrays as elements.
        int rank = 0;
        Class<?> arrayType = array[0].getClass();
        Class<?> cc = arrayType.getComponentType();
        while (cc != null) {
            ++rank;
            cc = cc.getComponentType();
        }
        NetArray newArray = NetArray.createArray(TypeHelper.EmfAdapter(arrayType.getComponentType()), newSize);
        // The leading min(newSize, lengthOld) elements are handed to tryFastCopy: shrinking 5 to 3
        // copies 3, and growing 5 to 8 copies 5 and leaves slots 5..7 as createArray initialized
        // them.
        if (lengthOld != 0) {
            NetArray.tryFastCopy(NetArray.wrapWithRank(array[0], 1, rank > 0), 0, newArray, 0, MathHelper.min(newSize, lengthOld));
        }
        array[0] = (T[]) NetArray.getSource(newArray);
    }

    /**
     * Flat element count, the product of all dimension lengths, narrowed to int.
     */
    public int getLength() {
        return (int) getInfo().totalLength;
    }

    public long getLongLength() {
        return getInfo().totalLength;
    }

    /**
     * Public flat read for rank 1 only; the range check uses the stored bounds, so index must lie
     * in 0..length-1.
     */
    public Object getAt(final int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        return getElementAt(index);
    }

    /**
     * Subtracting the lower bound turns the public index into the storage offset; with lower
     * bounds fixed at 0 the two are equal.
     */
    public void setAt(final Object value, final int index) {
        if (getRank() != 1) {
            throw new ArgumentException("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");
        }
        setElementAt(value, index - getLowerBound(0));
    }

    /**
     * ArrayInfo keeps upper bounds (length - 1), so an empty dimension returns -1.
     */
    public int getUpperBound(final int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return getInfo().lengths[dimension];
    }

    /**
     * Dimension length is the stored upper bound plus one, e.g. 0 for an empty dimension and 3 for
     * a row of three.
     */
    public int getDimLength(final int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException("dimension is less than zero");
        }
        if (dimension >= getRank()) {
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");
        }
        return getInfo().lengths[dimension] + 1;
    }

    /**
     * Sorts the whole array with comparator, or with the GenericComparer default when it is null.
     */
    public static void sort(final NetArray array, final Comparator comparator) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }
        sortPair(array, null, array.getLowerBound(0), array.getLength(), comparator);
    }

    public static void sortRange(final NetArray array, final int index, final int length) {
        sortPair(array, null, index, length, null);
    }

    /**
     * Sorts keys over [index, index + length - 1] and, when items is given, applies every key swap
     * to items at the same positions so each pair stays aligned.
     */
    public static void sortPair(final NetArray keys, final NetArray items, final int index, final int length, final Comparator comparator) {

        if (keys == null) {
            throw new ArgumentNullException("keys");
        }
        if ((keys.getRank() != 1) || (items != null && items.getRank() != 1)) {
            throw new RankException("Only single dimension arrays are supported");
        }
        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0)) {
            throw new ArgumentException("Lower bounds must match");
        }
        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");
        }
        // Both range checks subtract rather than add; e.g. with 10 keys, index 8 and length 3 fail
        // because 10 - 8 < 3.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length || items != null && index - items.getLowerBound(0) > items.getLength() - length) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        // Ranges of 0 or 1 elements are already sorted and return without touching the arrays.
        if (length > 1) {
            Object rawKeys = NetArray.getSource(keys);
            Object rawItems = (items != null) ? NetArray.getSource(items) : null;
            Object[] ks = (rawKeys instanceof Object[]) ? (Object[]) rawKeys : null;
            Object[] is = (ks != null) ? ((rawItems instanceof Object[]) ? (Object[]) rawItems : null) : null;
            Comparator cmp = (comparator == null) ? GenericComparer.getDefault() : comparator;
            // Raw Object[] sorting is used only when keys and any items are both Object[];
            // otherwise, e.g. for int[] keys, quickSortList works through getAt and setAt, boxing
            // each access.
            if (ks != null && (items == null || is != null)) {
                NetArray.quickSort(ks, is, cmp, index, index + length - 1);
                return;
            }
            NetArray.quickSortList(keys, items, cmp, index, index + length - 1);
        }
    }

    /**
     * Midpoint as a + (b - a) / 2 via a shift, which avoids the overflow of (a + b) / 2; middle(4,
     * 9) is 6.
     */
    private static int middle(final int a, final int b) {
        return a + (b - a >> 1);
    }

    /**
     * Puts keys[a] and keys[b] in order and swaps items alongside; equal positions are skipped
     * without a comparison.
     */
    private static void compareSwap(final Object[] keys, final Object[] items, final Comparator comparer, final int a, final int b) {
        try {
            if (a != b && comparer.compare(keys[a], keys[b]) > 0) {
                Object k = keys[a];
                keys[a] = keys[b];
                keys[b] = k;
                if (items != null) {
                    Object i = items[a];
                    items[a] = items[b];
                    items[b] = i;
                }
            }
        } catch (IndexOutOfRangeException exc) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", exc);
        } catch (SystemException exc) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", exc);
        }
    }

    private static void compareSwapList(final NetArray keys, final NetArray items, final Comparator comparer, final int a, final int b) {
        try {
            if (a != b && comparer.compare(keys.getAt(a), keys.getAt(b)) > 0) {
                Object k = keys.getAt(a);
                keys.setAt(keys.getAt(b), a);
                keys.setAt(k, b);
                if (items != null) {
                    Object i = items.getAt(a);
                    items.setAt(items.getAt(b), a);
                    items.setAt(i, b);
                }
            }
        } catch (IndexOutOfRangeException e) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
        } catch (SystemException e) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
        }
    }

    /**
     * Quicksort with a median-of-three pivot and Hoare-style partition. It recurses only into the
     * smaller part and loops on the larger one, so stack depth grows with log n.
     */
    private static void quickSort(final Object[] keys, final Object[] items, final Comparator comparer, int left, int right) {
        int i;
        int j;
        do {
            i = left;
            j = right;
            int med = NetArray.middle(i, j);
            // Three compare-swaps order keys[left] <= keys[med] <= keys[right], and the middle
            // value becomes the pivot. For [3, 1, 2]: swapping 0/1 gives [1, 3, 2], 0/2 keeps it,
            // 1/2 gives [1, 2, 3], pivot 2.
            NetArray.compareSwap(keys, items, comparer, i, med);
            NetArray.compareSwap(keys, items, comparer, i, j);
            NetArray.compareSwap(keys, items, comparer, med, j);
            Object x = keys[med];
            do {
                try {
                    // i stops at the first key not below the pivot and j at the first key not
                    // above it; keys equal to the pivot stop both scans, so both pointers keep
                    // moving through runs of equal keys.
                    while (comparer.compare(keys[i], x) < 0) {
                        ++i;
                    }
                    while (comparer.compare(x, keys[j]) < 0) {
                        --j;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (SystemException e) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }
                if (i > j) {
                    break;
                }
                if (i < j) {
                    Object k = keys[i];
                    keys[i] = keys[j];
                    keys[j] = k;
                    if (items != null) {
                        Object it = items[i];
                        items[i] = items[j];
                        items[j] = it;
                    }
                }
                ++i;
            } while (i <= --j);
            // Recurse into the shorter side and continue the outer loop on the longer side.
            if (j - left <= right - i) {
                if (left < j) {
                    NetArray.quickSort(keys, items, comparer, left, j);
                }
                left = i;
            } else {
                if (i < right) {
                    NetArray.quickSort(keys, items, comparer, i, right);
                }
                right = j;
            }
        } while (left < right);
    }

    /**
     * Same algorithm as quickSort, but reading and writing through the wrapper's bounds-checked
     * getAt and setAt, for storage that is not Object[].
     */
    private static <T> void quickSortList(final NetArray keys, final NetArray items, final Comparator comparer, int left, int right) {
        int i;
        int j;
        do {
            i = left;
            j = right;
            int med = NetArray.middle(i, j);
            NetArray.compareSwapList(keys, items, comparer, i, med);
            NetArray.compareSwapList(keys, items, comparer, i, j);
            NetArray.compareSwapList(keys, items, comparer, med, j);
            Object x = keys.getAt(med);
            do {
                try {
                    while (comparer.compare(keys.getAt(i), x) < 0) {
                        ++i;
                    }
                    while (comparer.compare(x, keys.getAt(j)) < 0) {
                        --j;
                    }
                } catch (IndexOutOfRangeException e) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation", e);
                } catch (SystemException e) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation", e);
                }
                if (i > j) {
                    break;
                }
                if (i < j) {
                    Object k = keys.getAt(i);
                    keys.setAt(keys.getAt(j), i);
                    keys.setAt(k, j);
                    if (items != null) {
                        Object it = items.getAt(i);
                        items.setAt(items.getAt(j), i);
                        items.setAt(it, j);
                    }
                }
                // The pointer moves are clamped at the int limits so they cannot wrap around
                // before the i <= j test.
                if (i != Integer.MAX_VALUE) {
                    ++i;
                }
                if (j != Integer.MIN_VALUE) {
                    --j;
                }
            } while (i <= j);
            if (j - left <= right - i) {
                if (left < j) {
                    NetArray.quickSortList(keys, items, comparer, left, j);
                }
                left = i;
            } else {
                if (i < right) {
                    NetArray.quickSortList(keys, items, comparer, i, right);
                }
                right = j;
            }
        } while (left < right);
    }

    /**
     * Uses the backing array's own hashCode, which Java arrays inherit from Object, so two
     * wrappers of the same array instance hash alike.
     */
    @Override
    public int hashCode() {
        return this.getArray().hashCode();
    }

    protected final boolean equalsArray(NetArray otherValue) {
        return ObjectHelper.objectsEqual(this.getArray(), otherValue.getArray());
    }

    /**
     * Equal when the other object has the same runtime type according to ObjectHelper.getType and
     * its backing array equals this one's under ObjectHelper.objectsEqual.
     */
    @Override
    public boolean equals(Object otherValue) {
        if (ObjectHelper.referenceEquals(null, otherValue)) {
            return false;
        }
        if (ObjectHelper.referenceEquals(this, otherValue)) {
            return true;
        }
        if ((ObjectHelper.getType(otherValue) != ObjectHelper.getType(this))) {
            return false;
        }
        return otherValue instanceof NetArray ? this.equalsArray((NetArray) otherValue) : this.equalsArray(NetArray.wrap(otherValue));
    }

    /**
     * Java Iterator view of the same cursor; since hasNext advances, calling it twice in a row
     * skips an element.
     */
    @Override
    public Iterator iterator() {
        return iterator2();
    }

    /**
     * Holds the three pieces of state every wrapper reads: the backing array, its ArrayInfo and
     * the accessor for its element type. All three are final, so a wrapper keeps describing the
     * array it was built on.
     */
    private abstract static class ArrayBase extends NetArray {
        private final Object array;
        private final ArrayInfo info;
        private final CcittReader accessor;

        ArrayBase(Object array, ArrayInfo info) {
            this.array = array;
            this.info = info;
            // The accessor is chosen from the innermost element type, so typed reads happen only
            // at the deepest level.
            this.accessor = CcittReader.forType(info.elementType);
        }

        ArrayBase(Object array, int rank, boolean variable) {
            // Measuring happens here, once; ArrayInfo throws for non-arrays and for ranks deeper
            // than the actual nesting.
            this(array, new ArrayInfo(array, rank, variable));
        }

        @Override
        protected Object getArray() {
            return this.array;
        }

        @Override
        protected ArrayInfo getInfo() {
            return this.info;
        }

        @Override
        protected CcittReader getAccessor() {
            return this.accessor;
        }

        @Override
        public Iterator iterator() {
            return super.iterator2();
        }
    }

    /**
     * Rank-1 wrapper: flat index and storage index coincide, so reads and writes go straight to
     * the accessor without walking sub-arrays.
     */
    private static final class SingleDimArray extends ArrayBase {

        private SingleDimArray(Object source, boolean variable) {
            super(source, 1, variable);
        }

        @Override
        protected WritableEnumerator getEnumerator(int start, int length) {
            return new SingleDimEnumerator(this, start, length);
        }

        @Override
        protected Object getElementAt(final int index) {
            return getAt(new int[] { index });
        }

        @Override
        protected Object getAt(final int... indices) {
            int index = indices[0];
            return NetArray.getElement(getAccessor(), getArray(), index);
        }

        @Override
        protected void setElementAt(final Object value, final int index) {
            setElement(value, new int[] { index });
        }

        /**
         * Same null-to-default and widening rules as NetArray.setElement, without the walk through
         * outer levels.
         */
        @Override
        protected void setElement(Object value, final int... indices) {
            int index = indices[0];
            Class<?> elementType = getInfo().elementType;
            if (value == null && elementType.isPrimitive()) {
                value = TypeHelper.getDefaultValue(elementType);
            }
            if (value != null && !ClassHelper.canWiden(value.getClass(), elementType) && (elementType.isPrimitive() || ClassHelper.getPrimitiveType(elementType) != null)) {
                throw new ArgumentException("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
            }
            try {
                NetArray.setElement(getAccessor(), getArray(), index, value);
            } catch (ArgumentOutOfRangeException x) {
                throw x;
            } catch (Exception e) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        }
    }

    /**
     * Wrapper for rank above 1 that maps flat indices onto index vectors in row-major order.
     */
    private static final class MultiDimArray extends ArrayBase {

        private MultiDimArray(Object source, int rank, boolean variable) {
            super(source, rank, variable);
        }

        @Override
        protected WritableEnumerator getEnumerator(int start, int length) {
            return new MultiDimEnumerator(this, start, length);
        }

        @Override
        protected Object getElementAt(final int index) {
            return getAt(toIndices(index));
        }

        /**
         * Peels dimensions from the last, which varies fastest: for a 2x3 array, flat 4 gives
         * column 4 % 3 = 1, then row 1 % 2 = 1, i.e. (1, 1).
         */
        private int[] toIndices(int i) {
            ArrayInfo info = getInfo();
            int[] rv = new int[info.rank];
            for (int j = info.rank - 1; j >= 0; --j) {
                int len = getDimLength(j);
                rv[j] = i % len;
                i /= len;
            }
            return rv;
        }

        @Override
        protected Object getAt(final int... indices) {
            // Requires a full index vector; every level but the last is walked with the object
            // accessor.
            if (getInfo().rank != indices.length) {
                throw new ArgumentException("Indices length does not match the array rank.");
            }
            Object array = getArray();
            for (int i = 0; i < indices.length; ++i) {
                array = NetArray.getElement((i == indices.length - 1) ? getAccessor() : CcittReader.forObjects(), array, indices[i]);
            }
            return array;
        }

        @Override
        protected void setElementAt(final Object value, final int index) {
            setElement(value, toIndices(index));
        }
    }

    /**
     * Shape of a wrapped array, measured once. lengths holds each dimension's upper bound (length
     * - 1) and starts at -1; totalLength is the product of the dimension lengths.
     */
    private static final class ArrayInfo {
        private final int rank;
        private final Class<?> elementType;
        private final int[] lengths;
        private final boolean isVariable;
        private final long totalLength;

        private ArrayInfo(Object array, int requiredRank, boolean variable) {
            Object current = array;
            Class<?> deepestClass = null;
            int rank = 0;

            // Counts nesting levels from the runtime class. With variable, counting stops at
            // requiredRank so deeper arrays become the element type; otherwise elementType is the
            // innermost component class, e.g. int for an int[][] wrapped with rank 1 or 2.
            for (Class<?> lastClass = current.getClass().getComponentType(); lastClass != null; lastClass = deepestClass.getComponentType()) {
                deepestClass = lastClass;
                ++rank;
                if (variable && rank == requiredRank) {
                    break;
                }
            }
            if (rank == 0) {
                throw new ArgumentException("Array required");
            }
            // A requested rank may be lower than the nesting depth but never higher.
            if (requiredRank > rank) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual", "rank");
            }
            this.rank = requiredRank;
            this.elementType = deepestClass;
            this.lengths = new int[this.rank];
            for (int t = 0; t < requiredRank; ++t) {
                this.lengths[t] = -1;
            }
            this.isVariable = variable;
            int dim = 0;
            int total = 1;
            CcittReader objectAccessor = CcittReader.forObjects();
            CcittReader typedAccessor = CcittReader.forType(this.elementType);
            // Measures one level per pass, always through element 0, so every row is taken to be
            // as long as the first. Example int[2][3] with rank 2: the first pass reads 2 (upper
            // bound 1), then row 0 gives 3 through the typed accessor (upper bound 2), total 6.
            while (true) {
                if (current == null && !this.isVariable) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }
                // The flag named typed is true for the outer levels, which are read with the
                // object accessor; only the last level uses the element-type accessor.
                boolean typed = dim < requiredRank - 1;
                int curLen = typed ? objectAccessor.getLength(current) : typedAccessor.getLength(current);
                total *= curLen;
                // Once a dimension is empty the product is 0 and measuring stops; later dimensions
                // keep -1 and report length 0.
                if (total == 0) {
                    break;
                }
                this.lengths[dim] = curLen - 1;
                if (!typed) {
                    break;
                }
                current = NetArray.getElement(objectAccessor, current, 0);
                ++dim;
            }
            this.totalLength = total;
        }
    }

    /**
     * Cursor over a flat range that keeps both a flat position and the matching index vector,
     * advancing the vector like an odometer so no step needs a division.
     */
    private static class MultiDimEnumerator implements WritableEnumerator {
        private final NetArray source;
        private int lower;
        private int position;
        private int upper;
        private boolean ended;
        private int[] indices;

        /**
         * Copy constructor clones indices so the copy and the original can advance independently.
         */
        private MultiDimEnumerator(MultiDimEnumerator earlier) {
            this.source = earlier.source;
            this.lower = earlier.lower;
            this.position = earlier.position;
            this.upper = earlier.upper;
            this.ended = earlier.ended;
            this.indices = earlier.indices.clone();
        }

        MultiDimEnumerator(final NetArray source, final int start, final int length) {
            this.source = source;
            this.lower = start;
            this.upper = start + length - 1;
            this.indices = new int[source.getRank()];
            reset();
        }

        /**
         * Reading or writing is allowed only after the first successful hasNext and before the end
         * is reached.
         */
        private void checkState() {
            if (this.position < this.lower) {
                throw new InvalidOperationException("Enumeration has not started");
            }
            if (this.ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return this.source.getAt(indices);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            this.source.setElement(value, this.indices);
        }

        /**
         * Bumps the last index and carries leftwards: for 2x3 at (0, 2) the step gives (0, 3),
         * which exceeds upper bound 2, so the column resets to 0 and the row becomes 1, i.e. (1,
         * 0). Carrying out of dimension 0 ends the walk.
         */
        private void advance() {
            ++this.position;
            if (this.position > this.upper) {
                this.ended = true;
                return;
            }
            int rank = this.source.getRank();
            ++this.indices[rank - 1];
            for (int i = rank - 1; i >= 0; --i) {
                if (this.indices[i] > source.getUpperBound(i)) {
                    if (i == 0) {
                        this.ended = true;
                        this.indices[0] = source.getLowerBound(0);
                        return;
                    }
                    for (int j = i; j < rank; ++j) {
                        this.indices[j] = source.getLowerBound(j);
                    }
                    ++this.indices[i - 1];
                }
            }
        }

        /**
         * Advances and reports whether a current element exists; each call moves one step, while
         * next and setCurrent only read or write the current slot.
         */
        @Override
        public boolean hasNext() {
            if (this.ended) {
                return false;
            }
            advance();
            return !ended;
        }

        /**
         * Positions the cursor just before lower: position becomes lower - 1 and the vector holds
         * lower's indices with the last one decremented, so the first advance lands on lower. For
         * 2x3 with lower 4 the vector becomes (1, 1), then (1, 0).
         */
        public void reset() {
            position = lower - 1;
            int q = lower;
            int tot = 1;
            int rank = source.getRank();
            // The last dimension moves fastest, so the flat start is split from the last one back.
            for (int i = rank - 1; i >= 0; --i) {
                int len = source.getDimLength(i);
                indices[i] = len == 0 ? 0 : q % len;
                q = len == 0 ? 0 : q / len;
                tot *= len;
            }
            int last = source.getDimLength(indices.length - 1);
            indices[indices.length - 1]--;
            // Empty when any dimension has length 0 or the range is empty, since length 0 gives
            // upper = lower - 1.
            ended = tot * last == 0 || lower > upper;
        }

        /**
         * Creates a shallow copy of the current MultiDimEnumerator.
         * @return shallow copy of the current MultiDimEnumerator
         */
        @Override
        public Object deepClone() {
            return copy();
        }

        protected Object copy() {
            try {
                return this.clone();
            } catch (CloneNotSupportedException nse) {
                throw new IllegalStateException(nse);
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
     * Cursor that can also overwrite the element it is on; clearRange and initElements use it to
     * fill arrays of any rank.
     */
    private interface WritableEnumerator extends IDeepCloneable, Cursor, Cloneable {
        void setCurrent(final Object value);
    }

    /**
     * Cursor over flat indices start..end for rank-1 storage; index starts at start - 1 so the
     * first hasNext lands on start.
     */
    private static class SingleDimEnumerator implements WritableEnumerator {
        private final NetArray source;
        private int start;
        private int index;
        private int end;
        private boolean ended;

        /**
         * Field-for-field copy; the two cursors share only the source wrapper and move
         * independently.
         */
        private SingleDimEnumerator(SingleDimEnumerator earlier) {
            this.source = earlier.source;
            this.start = earlier.start;
            this.index = earlier.index;
            this.end = earlier.end;
            this.ended = earlier.ended;
        }

        public SingleDimEnumerator(NetArray source, int start, int length) {
            this.source = source;
            this.start = start;
            this.end = start + length - 1;
            reset();
        }

        private void checkState() {
            if (this.index < this.start) {
                throw new InvalidOperationException("Enumeration has not started.");
            }
            if (this.ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return source.getElementAt(index);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            source.setElementAt(value, index);
        }

        /**
         * ended becomes true once index passes end, after which hasNext returns false without
         * advancing further.
         */
        private void advance() {
            ++this.index;
            this.ended = this.index > end;
        }

        @Override
        public boolean hasNext() {
            if (this.ended) {
                return false;
            }
            advance();
            return !ended;
        }

        public void reset() {
            index = start - 1;
            ended = start > end;
        }

        /**
         * Creates a shallow copy of the current SingleDimEnumerator.
         * @return shallow copy of the current SingleDimEnumerator
         */
        @Override
        public Object deepClone() {
            return copy();
        }

        protected Object copy() {
            try {
                return this.clone();
            } catch (CloneNotSupportedException nse) {
                throw new IllegalStateException(nse);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new SingleDimEnumerator(this);
        }

        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Fixed-size list view over a NetArray: element reads and writes go through get and setValue,
     * and every size-changing operation throws NotSupportedException.
     */
    private static class GenericArrayWrapper<T> implements GenericList<T> {
        private NetArray source;

        private GenericArrayWrapper(NetArray source) {
            this.source = source;
        }

        @Override
        public void insertItem(final int index, final T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(final int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public T get_Item(final int index) {
            return (T) source.get(index);
        }

        @Override
        public void set_Item(final int index, final T value) {
            source.setValue(index, value);
        }

        @Override
        public int size() {
            return source.getLength();
        }

        @Override
        public void addItem(final T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void clear() {
            throw new NotSupportedException("Collection is read-only");
        }

        /**
         * Wraps the target array and copies this array's elements into it starting at arrayIndex,
         * subject to copyTo's fit and rank checks.
         */
        @Override
        public void copyToTArray(final T[] array, final int arrayIndex) {
            source.copyTo(NetArray.wrap(array), arrayIndex);
        }

        @Override
        public boolean removeItem(final T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public GenericEnumerator<T> getEnumerator() {
            return new ArrayEnumerator<T>();
        }

        @Override
        public Cursor iterator2() {
            return getEnumerator();
        }

        @Override
        public Iterator iterator() {
            return getEnumerator();
        }

        /**
         * Takes its cursor when constructed and forwards to it; hasNext advances that cursor, and
         * dispose has nothing to release.
         */
        private class ArrayEnumerator<T> implements GenericEnumerator<T> {
            Cursor cursor = source.iterator2();

            @Override
            public T next() {
                return (T) cursor.next();
            }

            @Override
            public void remove() {
                cursor.remove();
            }

            @Override
            public boolean hasNext() {
                return cursor.hasNext();
            }

            @Override
            public void dispose() {
            }
        }
    }
}
