/*
 * Exposes a Java array, possibly nested to model several dimensions or jagged rows, as a
 * fixed-size collection with rank, per-dimension bounds, copy, search, reverse, sort and
 * enumeration operations. The factory methods pick a one-dimensional or a multi-dimensional
 * wrapper. Each wrapper holds the backing array, a descriptor computed once from it (rank, element
 * type, upper bounds, total length) and a typed element accessor. Most element reads and writes go
 * through getRawElement and setRawElement, which take a flat row-major index that the
 * multi-dimensional wrapper turns into per-dimension indices. Enumerators walk a flat range:
 * hasNext advances, while next and write read or overwrite the current element. The static helpers
 * validate their arguments first, then use direct Object[] or System.arraycopy paths where the
 * backing array allows, and generic element access otherwise.
 */
package com.belvovio.parser.internal.arrays.ms.System;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.ArrayTypeMismatchException;
import com.belvovio.parser.exceptions.System.IndexOutOfRangeException;
import com.belvovio.parser.exceptions.System.InvalidCastException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.exceptions.System.NotSupportedException;
import com.belvovio.parser.exceptions.System.RankException;
import com.belvovio.parser.exceptions.System.TypeLoadException;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.CultureComparer;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.ICollection;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.IEnumerable;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.IEnumerator;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.IList;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.Comparer;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericIEnumerator;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.GenericIList;
import com.belvovio.parser.internal.compat.api.ms.System.Collections.Generic.IEqualityComparer;
import com.belvovio.parser.internal.runtime.core.ReflectionTypes;
import com.belvovio.parser.internal.compat.api.ms.core.System.ElementAccessor;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import com.belvovio.parser.internal.runtime.lang.ValueBase;

import java.lang.reflect.Array;
import java.util.Comparator;

public abstract class SystemArray implements DeepCloneable, ICollection, IEnumerable, IList {
    /**
     * Private, so the only subclasses are the nested wrappers that the factory methods build.
     */
    private SystemArray() {
    }

    /**
     * Returns the backing Java array as it was passed to the factory; the static helpers use it
     * for direct Object[] access and System.arraycopy.
     */
    protected abstract Object getArrayObject();

    /**
     * Shape information computed once at construction: rank, element type, upper bounds and total
     * element count.
     */
    protected abstract ArrayDescriptor getDescriptor();

    /**
     * Reads and writes elements of the innermost dimension according to the descriptor's element
     * type.
     */
    protected abstract ElementAccessor getAccessor();

    /**
     * Creates an enumerator over count elements starting at the flat position index; callers must
     * call hasNext before each next or write.
     */
    protected abstract WritableEnumerator createEnumerator(int index, int count);

    /**
     * Returns null rather than throwing when array is null, and treats the array as having a
     * single dimension.
     */
    public static SystemArray wrap(Object array) {
        return create(array, 1, false);
    }

    /**
     * rank selects how many nesting levels count as dimensions; allowJagged stops the element type
     * at that depth, so deeper arrays are treated as elements.
     */
    public static SystemArray wrapRanked(Object array, int rank, boolean allowJagged) {
        return create(array, rank, allowJagged);
    }

    /**
     * A null input yields null, which callers such as asGenericList test for. Rank 1 gets the
     * simpler single-dimension wrapper; every higher rank gets the multi-dimensional one.
     */
    private static ArrayWrapper create(Object array, int rank, boolean allowJagged) {
        if (array == null) {
            return null;
        }

        // Validate the array and its rank
        if (rank < 1)
            throw new ArgumentException("Incorrect dimension of array", "rank");

        switch (rank) {
            case 1:
                return new SingleDimArray(array, allowJagged);

            default:
                return new MultiDimArray(array, rank, allowJagged);
        }
    }

    /**
     * Unlike wrap, this rejects null instead of passing it through.
     */
    public static Object getUnderlyingObject(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException("array is null");
        }

        return array.getArrayObject();
    }

    /**
     * A null array gives null instead of an empty list.
     */
    public static <T> GenericIList<T> asGenericList(T[] array) {
        SystemArray wrapper = wrap(array);
        if (wrapper == null)
            return null;
        return toGenericWrapper(wrapper);
    }

    /**
     * The view shares the wrapped array: set_Item writes land in the underlying Java array, and
     * calls that add or remove items throw.
     */
    public static <T> GenericIList<T> toGenericWrapper(final SystemArray array) {
        return new GenericArrayWrapper<T>(array);
    }

    /**
     * A null value returns -1 before rank and length are checked. A non-Comparable value is
     * rejected up front, even though the comparison itself is done by the default comparer.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null)
            throw new ArgumentNullException("array");
        if (value == null)
            return -1;
        if (array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        if (array.getLength() == 0)
            return -1;

        if (!(value instanceof Comparable)) {
            throw new InvalidOperationException(
                    "Failed to compare two elements in the array.");
        }

        // The lower bound is always 0, so the search covers positions 0 to length-1.
        int lb = array.getLowerBound(0);
        int len = array.getLength(0);
        return binarySearchRange(array, lb, len, value, null);
    }

    /**
     * Iterative binary search over [index, index+length-1]; the elements must already be sorted
     * for the comparator. A match returns its index, and a miss returns ~lo, the complement of the
     * insertion point. Example: searching for 4 in [1,3,5] probes index 1 (3 < 4, so lo becomes
     * 2), then index 2 (5 > 4, so hi becomes 1), and returns ~2 = -3; the caller recovers
     * insertion point 2 as ~(-3).
     */
    static int binarySearchRange(SystemArray array, int index, int length,
                                 Object value, Comparator comparator) {
        // A null comparator falls back to the culture-aware default.
        if (comparator == null)
            comparator = CultureComparer.DEFAULT;

        int lo = index;
        int hi = index + length - 1;

        int c = 0;

        // Binary search
        while (lo <= hi) {
            // Written as lo + (hi - lo) / 2 so that the sum cannot overflow int for large indices.
            int i = lo + (hi - lo) / 2;

            Object elem = array.getRawElement(i);

            try {
                // Any comparator failure, for example between incompatible element and value
                // types, is reported as ArgumentException with the original exception as the
                // cause.
                c = comparator.compare(elem, value);
            } catch (Exception ex) {
                throw new ArgumentException("value is not of the same type", ex);
            }

            if (c == 0)
                return i;
            else if (c > 0)
                hi = i - 1;
            else
                lo = i + 1;
        }
        // Not found -- return bitwise complement of the first element larger
        // than value
        return ~lo;
    }

    /**
     * index is given in the array's own coordinates and is shifted by the lower bound before the
     * range check; a length of 0 writes nothing.
     */
    public static void clearRange(SystemArray array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (length < 0)
            throw new IndexOutOfRangeException("Non-negative number required.");

        int lb = array.getLowerBound(0);

        if (index < lb)
            throw new IndexOutOfRangeException("index < lower bound");

        index -= lb;

        // Equivalent to index + length > getLength(), written without the addition. With 5
        // elements, index 3 and length 3 give 3 > 2, so it throws.
        if (index > array.getLength() - length)
            throw new IndexOutOfRangeException("index + length > size");

        // Each hasNext advances to the next element, after which write replaces that element with
        // the element type's default value.
        WritableEnumerator en = array.createEnumerator(index, length);

        Class<?> type = array.getDescriptor().elementType;

        while (en.hasNext()) {
            en.write(TypeCast.defaultValue(type));
        }
    }

    /**
     * Only one-dimensional arrays are supported. The copy has the same element type and length.
     * copyRange clones ValueBase elements, while all other element objects are shared by both
     * arrays.
     */
    @Override
    public Object deepClone() {
        if (getRank() > 1)
            throw new NotImplementedException();

        ArrayDescriptor descriptor = getDescriptor();
        SystemArray result =
                createArray(TypeCast.getTypeInfo(descriptor.elementType), (int) descriptor.totalLength);
        this.copyTo(result, 0);

        return result;
    }

    /**
     * Copies length elements starting at each array's lower bound, that is, from position 0 of
     * both arrays.
     */
    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        copyRange(sourceArray,
                sourceArray.getLowerBound(0),
                destinationArray,
                destinationArray.getLowerBound(0),
                length);
    }

    /**
     * Validation runs first. Then one of three strategies is chosen: System.arraycopy for
     * one-dimensional arrays with identical element classes and no ValueBase elements; a two-pass
     * copy through a temporary array when source and destination share a backing array and their
     * ranges overlap; or a direct element-by-element copy in every other case.
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex,
                                 SystemArray destinationArray, int destinationIndex,
                                 int length) {
        if (sourceArray == null)
            throw new ArgumentNullException("sourceArray");
        if (destinationArray == null)
            throw new ArgumentNullException("destinationArray");

        if (length < 0)
            throw new ArgumentOutOfRangeException("length",
                    "Non-negative number required.");
        if (sourceIndex < 0)
            throw new ArgumentOutOfRangeException(
                    "sourceIndex", "Non-negative number required.");
        if (destinationIndex < 0)
            throw new ArgumentOutOfRangeException(
                    "destinationIndex", "Non-negative number required.");

        // Same subtraction form as in clearRange: sourceIndex + length must not exceed the source
        // length. For multi-dimensional arrays getLength is the total element count, so all
        // indices here are flat positions.
        if (sourceIndex > sourceArray.getLength() - length)
            throw new ArgumentException("length");
        if (destinationIndex > destinationArray.getLength() - length)
            throw new ArgumentException(Strings.concat(
                    "Destination array was not long enough. Check ",
                    "destIndex and length, and the array's lower bounds"),
                    Strings.DEST_INDEX);

        // Ranks are compared only after the lengths, so a length error is reported ahead of a rank
        // mismatch.
        if (sourceArray.getRank() != destinationArray.getRank())
            throw new RankException("Arrays must be of same size.");

        Class<?> sourceType = sourceArray.getDescriptor().elementType;
        Class<?> destinationType = destinationArray.getDescriptor().elementType;

        // ValueBase elements are cloned one by one so that the destination gets its own copies;
        // this also rules out the arraycopy shortcut, which would share them.
        boolean needClone = ValueBase.class.isAssignableFrom(sourceType);

        // fastCopy returns false when the element classes differ; the per-element paths below then
        // handle conversion and type checks. System.arraycopy itself handles overlap within one
        // array correctly, so no temporary array is needed on this path.
        if (!needClone && sourceArray.getRank() == 1 && fastCopy(sourceArray, sourceIndex, destinationArray, destinationIndex, length))
            return;

        // Same backing array with overlapping ranges: copying in place would overwrite source
        // elements before they are read. Example: source 0, destination 2 and length 3 on one
        // array would read position 2 after it had already received position 0's value.
        if (Objects2.referenceEquals(getUnderlyingObject(sourceArray),
                getUnderlyingObject(destinationArray)) &&
                overlapsRange(sourceIndex, destinationIndex, length)) {
            // Save source elements prior to copying them to the temporary array.
            SystemArray savedElements = createArray(TypeCast.getTypeInfo(sourceType), length);
            // Cloning happens in this first pass, so the second pass moves the already cloned
            // values without cloning them again.
            copyElements(sourceArray, sourceIndex, savedElements, 0, length, needClone);

            // Copy saved elements from temporary array to target destination.
            copyElements(savedElements, 0, destinationArray, destinationIndex, length, false);
        } else {
            // Source and target destination do not overlap, copy elements directly.
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, needClone);
        }
    }

    /**
     * True when either range starts strictly inside the other. Source 0, destination 2 and length
     * 3 overlap (0 < 2 and 3 > 2). Equal indices return false, since each element is then copied
     * onto its own position.
     */
    private static boolean overlapsRange(int sourceIndex, int destinationIndex, int length) {
        return sourceIndex < destinationIndex && sourceIndex + length > destinationIndex ||
                destinationIndex < sourceIndex && destinationIndex + length > sourceIndex;
    }

    /**
     * Uses getRawElement and setRawElement, so flat indices work for any rank and the subclass's
     * conversion rules apply to every value written.
     */
    private static void copyElements(SystemArray sourceArray, int sourceIndex,
                                     SystemArray destinationArray, int destinationIndex,
                                     int length, boolean needClone) {
        try {
            if (!needClone) {
                for (int i = 0; i < length; i++) {
                    destinationArray.setRawElement(sourceArray.getRawElement(sourceIndex + i), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    destinationArray.setRawElement(((ValueBase) sourceArray.getRawElement(sourceIndex + i)).Clone(), destinationIndex + i);
                }
            }
        } catch (Exception ex) {
            // Find the particular type mismatch for precise description in the exception
            Class<?> sourceType = sourceArray.getDescriptor().elementType;
            Class<?> destinationType = destinationArray.getDescriptor().elementType;

            // Every exception from the loops above ends up here, whatever its cause. With an
            // Object source element type it becomes InvalidCastException; otherwise it becomes
            // ArrayTypeMismatchException naming both element types.
            if(sourceType.equals(Object.class))
                throw new InvalidCastException();

            ClassType sourceTypeInfo = TypeCast.getTypeInfo(sourceType);
            ClassType destinationTypeInfo = TypeCast.getTypeInfo(destinationType);
            throw new ArrayTypeMismatchException(Strings.format(
                    "sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                    sourceTypeInfo.getFullName(), destinationTypeInfo.getFullName()));
        }
    }

    /**
     * Only taken when ReflectionTypes.isSameClass reports identical element classes. The indices
     * go straight to System.arraycopy, which relies on lower bounds being 0.
     */
    private static boolean fastCopy(SystemArray sourceArray, int sourceIndex,
                                    SystemArray destinationArray, int destinationIndex, int length) {
        // optimized copy for single-dimension arrays
        if (!ReflectionTypes.isSameClass(sourceArray.getDescriptor().elementType,
                destinationArray.getDescriptor().elementType))
            return false;

        // Any exception thrown by arraycopy propagates unchanged, without the mapping done in
        // copyElements.
        System.arraycopy(getUnderlyingObject(sourceArray), sourceIndex,
                getUnderlyingObject(destinationArray), destinationIndex, length);

        return true;
    }

    /**
     * Copies this whole one-dimensional array into array, starting at index. The space check runs
     * before the destination's rank check and before the negative-index check. Example: with a
     * destination of length 5 and this array of length 3, index 2 passes (2 + 3 = 5) and index 3
     * throws.
     */
    @Override
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException("array");
        }

        int rank = getRank();

        if (rank > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        // Exclusive end of the destination's first dimension.
        int upperBound = array.getLowerBound(0) + array.getLength(0);

        if (index + getLength(0) > upperBound)
            throw new ArgumentException(Strings.concat(
                    "Destination array was not long ",
                    "enough. Check destIndex and length, and the array's ",
                    "lower bounds."));

        if (array.getRank() > 1) {
            throw new RankException("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        }

        copyRange(this, this.getLowerBound(0), array, index, this.getLength(0));
    }

    /**
     * Searches the whole array, starting from position 0.
     */
    public static int indexOf3(SystemArray array, Object value) {
        if (array == null)
            throw new ArgumentNullException("array");
        return indexOfRange(array, value,
                0, array.getLength());
    }

    /**
     * Linear search over count elements from startIndex, compared with Objects2.equals. Returns
     * the first matching index, or lowerBound - 1 (which is -1) when nothing matches.
     */
    public static int indexOfRange(SystemArray array, Object value,
                                   int startIndex, int count) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");

        // The last test is startIndex + count > upperBound + 1, rearranged. With 5 elements (upper
        // bound 4), startIndex 2 and count 3 pass (1 > 1 is false) and scan positions 2 to 4,
        // while startIndex 3 and count 3 fail (2 > 1). A negative count is reported as a count
        // error; every other failure is attributed to startIndex.
        if (count < 0 || startIndex < array.getLowerBound(0) ||
                startIndex - 1 > array.getUpperBound(0) - count)
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ?
                            "Count must be positive and count must refer to a " +
                                    "location within the string/array/collection." :
                            "Index was out of range. Must be non-negative " +
                                    "and less than the size of the collection.");

        int end = startIndex + count;
        for (int i = startIndex; i < end; i++)
            if (Objects2.equals(array.getRawElement(i), value))
                return i;

        return array.getLowerBound(0) - 1;
    }

    /**
     * Applies the same bounds rule as indexOfRange to a plain Java array, wrapping it only to
     * query the bounds. Equality uses the default equality comparer, and a miss returns -1.
     */
    public static <T> int indexOfGeneric(T[] array, T value, int startIndex, int count) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (count < 0 || startIndex < wrap(array).getLowerBound(0) ||
                startIndex - 1 > wrap(array).getUpperBound(0) - count)
            throw new ArgumentOutOfRangeException(count < 0 ? "count" : "startIndex",
                    count < 0 ?
                            "Count must be positive and count must refer to a " +
                                    "location within the string/array/collection." :
                            "Index was out of range. Must be non-negative " +
                                    "and less than the size of the collection.");

        int end = startIndex + count;
        IEqualityComparer<T> equalityComparer = new IEqualityComparer.DefaultEqualityComparer<T>();
        for (int i = startIndex; i < end; i++)
            if (equalityComparer.equalsT(array[i],value))
                return i;

        return -1;
    }

    /**
     * When the backing array is an Object[], elements are swapped directly in it. Any other
     * backing array, such as a primitive one, is handled through per-element get and set.
     */
    static ElementSwapper createSwapper(final SystemArray array) {
        // Optimized swapping of Object elements if the SystemArray wraps Object[]
        if(getUnderlyingObject(array) instanceof Object[]) {
            return new ElementSwapper() {
                public void swap(int a, int b) {
                    array.swapObjects(a,b);
                }
            };
        } else {
            return new ElementSwapper() {
                public void swap(int a, int b) {
                    array.swapValues(a, b);
                }
            };
        }
    }

    /**
     * Reached only from the swapper built for Object[] backing arrays, so objectArray is never
     * null here.
     */
    private void swapObjects(int a, int b) {
        Object array = getUnderlyingObject(this);
        Object[] objectArray = array instanceof Object[] ? (Object[])array:null;

        Object tmp = objectArray[a];
        objectArray[a] = objectArray[b];
        objectArray[b] = tmp;
    }

    /**
     * b is read through getValue, which checks rank 1 and bounds, while a uses the unchecked raw
     * read. Both writes go through setRawElement and its conversion rules.
     */
    private void swapValues(int a, int b) {
        Object tmp = getRawElement(a);
        setRawElement(getValue(b), a);
        setRawElement(tmp, b);
    }

    /**
     * Reverses the whole first dimension in place.
     */
    public static void reverse(SystemArray array) {
        if (array == null)
            throw new ArgumentNullException("array");

        reverseRange(array, array.getLowerBound(0), array.getLength(0));
    }

    /**
     * Swaps elements pairwise from both ends toward the middle; with an odd length the middle
     * element stays where it is. Example: index 0 and length 4 swap (0,3), then (1,2), and stop
     * when i = 2 passes j = 1.
     */
    public static void reverseRange(SystemArray array, int index, int length) {
        if (array == null)
            throw new ArgumentNullException("array");

        if (array.getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");

        // Lower bounds are 0, so the first test amounts to index < 0. The exception names index in
        // that case and length otherwise.
        if (index < array.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "length",
                    "Non-negative number required.");
        // index + length must not exceed upperBound + 1, which is the element count.
        if (index > array.getUpperBound(0) + 1 - length)
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or " +
                    "count is greater than the number of elements from index " +
                    "to the end of the source collection.");

        int i = index,
                j = index + length - 1;

        // Optimized access to wrapper class elements
        Object array1 = getUnderlyingObject(array);
        Object[] objectArray1 = array1 instanceof Object[] ? (Object[])array1:null;

        // Object[] backing arrays, including arrays of boxed values, are reversed directly without
        // going through per-element access.
        if (objectArray1 != null) {

            // Optimized access to both wrapper class elements
            while (i < j) {
                Object temp = objectArray1[i];
                objectArray1[i] = objectArray1[j];
                objectArray1[j] = temp;
                i++;
                j--;
            }
        } else {
            // Reached only for backing arrays that are not Object[], so this swapper uses get and
            // set for each element.
            ElementSwapper swapper = createSwapper(array);
            while (i < j) {
                swapper.swap(i,j);
                i++;
                j--;
            }
        }
    }

    /**
     * Fills every null element with the element type's default value and leaves non-null elements
     * alone; when the default is null, nothing is written. defaultValue is called again for each
     * later element rather than reusing the first result. createArrayImpl calls this right after
     * allocation.
     */
    public void initialize() {
        Object value;

        WritableEnumerator en = createEnumerator(0, getLength());
        Class<?> type = getDescriptor().elementType;

        value = TypeCast.defaultValue(type);
        if (value != null) {
            if (en.hasNext()) {
                Object current = en.next();
                if (current == null) {
                    en.write(value);
                }
            }

            while (en.hasNext()) {
                value = TypeCast.defaultValue(type);
                // next returns the current element without moving; the hasNext in the loop
                // condition is what advances.
                if (en.next() == null) {
                    en.write(value);
                }
            }
        }
    }

    /**
     * The index is checked against the total length before the rank is checked. On a
     * multi-dimensional array, an out-of-range index therefore raises ArgumentOutOfRangeException
     * and an in-range one raises ArgumentException.
     */
    @Override
    public Object get_Item(int index) {
        if (index >= getLength() || index < 0)
            throw new ArgumentOutOfRangeException("index");

        if (getRank() > 1)
            throw new ArgumentException("Only single dimension arrays are supported.");

        return getRawElement(index);
    }

    /**
     * Writes go through setRawElement, so conversion failures surface as ArgumentException or
     * InvalidCastException from the wrapper.
     */
    public void set_Item(int index, Object value) {
        if (index >= getLength() || index < 0)
            throw new ArgumentOutOfRangeException("index");

        if (getRank() > 1)
            throw new ArgumentException("Only single dimension arrays are supported.");

        setRawElement(value, index);
    }

    /**
     * The array cannot grow, so adding always throws.
     */
    @Override
    public int addItem(Object value) {
        throw new NotSupportedException("Collection was of a fixed size.");
    }

    /**
     * Linear scan of all elements using Objects2.equals; only rank 1 is accepted.
     */
    public boolean contains(Object value) {
        if (getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        int length = getLength();
        for (int i = 0; i < length; ++i)
            if (Objects2.equals(getRawElement(i), value))
                return true;
        return false;
    }

    /**
     * Unlike indexOfRange, this always scans the whole array. A hit is offset by the lower bound,
     * and a miss returns lowerBound - 1.
     */
    public int indexOf(Object value) {
        if (getRank() > 1)
            throw new RankException("Only single dimension arrays are supported.");
        int length = getLength();
        for (int i = 0; i < length; ++i)
            if (Objects2.equals(getRawElement(i), value))
                return i + getLowerBound(0);
        return getLowerBound(0) - 1;
    }

    @Override
    public int size() {
        return this.getLength();
    }

    /**
     * Locks on the backing array, the same object that getUnderlyingObject returns.
     */
    @Override
    public Object getSyncRoot() {
        return getArrayObject();
    }

    /**
     * Enumerates every element; as with all enumerators here, hasNext must be called before each
     * next.
     */
    @Override
    public IEnumerator iterator() {
        return createEnumerator(0, this.getLength());
    }

    /**
     * Translates Java array errors into this library's exceptions: a bad index becomes
     * ArgumentOutOfRangeException, and storing a value of the wrong type becomes
     * InvalidCastException.
     */
    private static void setElement(ElementAccessor acc, Object array, int i, Object v) {
        try {
            acc.set(array, i, v);
        } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
            throw new ArgumentOutOfRangeException(
                    "index is outside the range of valid indexes for the current Array",
                    ex);
        } catch (java.lang.ArrayStoreException ex) {
            throw new InvalidCastException(ex.getMessage());
        }
    }

    /**
     * Only index errors are translated; any other exception from the accessor passes through
     * unchanged.
     */
    private static Object getElement(ElementAccessor acc, Object array, int i) {
        try {
            return acc.get(array, i);
        } catch (java.lang.ArrayIndexOutOfBoundsException ex) {
            // NOTE: unlike setElement(), this doesn't use
            // ArgumentOutOfRangeException ex
            throw new IndexOutOfRangeException(
                    "index is outside the range of valid indexes for the current Array",
                    ex);
        }
    }

    /**
     * The base read treats i as an index into the top-level array only; the multi-dimensional
     * wrapper overrides this to decode flat indices.
     */
    protected Object getRawElement(int i) {
        return getElement(getAccessor(), getArrayObject(), i);
    }

    /**
     * Both concrete wrappers override this; the base version only throws.
     */
    protected void setRawElement(Object value, int i) {
        throw new InvalidOperationException("Array was not a one-dimensional array.");
    }

    /**
     * Follows the indices through the nested arrays: every index except the last selects a
     * sub-array through the object accessor, and the last one reads the element through the typed
     * accessor.
     */
    protected Object getElementAt(int... indices) {
        Object currentArray = getArrayObject();
        int last = indices.length - 1;
        for (int i = 0; i < last; i++) {
            ElementAccessor acc = ElementAccessor.objectAccessor();
            currentArray = getElement(acc, currentArray, indices[i]);
        }

        return getElement(getAccessor(), currentArray, indices[last]);
    }

    /**
     * Before writing, a null aimed at a primitive element type becomes that type's default. A
     * value that cannot be converted to a primitive or boxed-primitive element type is rejected
     * with ArgumentException. Non-convertible values for other element types still reach the
     * store, where a failure becomes InvalidCastException.
     */
    protected void setElementAt(Object value, int... indices) {
        Class<?> elementType = getDescriptor().elementType;
        if (value == null && elementType.isPrimitive()) {
            value = TypeCast.defaultValue(elementType);
        }

        if (value != null && !ReflectionTypes.isConvertible(value.getClass(), elementType)) {
            if (
                    elementType.isPrimitive()
                            ||
                            ReflectionTypes.toPrimitiveClass(elementType) != null) {
                throw new ArgumentException("Cannot widen from source type to " +
                        "target type either because the source type is a not " +
                        "a primitive type or the conversion cannot be " +
                        "accomplished");
            }
        }

        Object currentArray = getArrayObject();
        int last = indices.length - 1;
        for (int i = 0; i < last; i++) {
            ElementAccessor acc = ElementAccessor.objectAccessor();
            currentArray = getElement(acc, currentArray, indices[i]);
        }

        // Index errors keep their ArgumentOutOfRangeException; every other failure is turned into
        // InvalidCastException.
        try {
            setElement(getAccessor(), currentArray, indices[last], value);
        } catch (ArgumentOutOfRangeException ex) {
            // Re-throw in this case
            throw ex;
        } catch (Exception ex) {
            throw new InvalidCastException("Cannot save value in this array");
        }
    }

    public int getRank() {
        return getDescriptor().rank;
    }

    /**
     * Validates dimension the same way getUpperBound and getLength do, even though the result is
     * always 0.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        // Java arrays have lower bounds 0
        return 0;
    }

    /**
     * Convenience overload for a single dimension.
     */
    public static SystemArray createArray(ClassType elementType, int length) {
        return createArray(elementType, new int[]{length});
    }

    /**
     * Allows at most 32 dimensions and rejects a void element type. Lower bounds are never
     * supplied, so every array created here starts at 0.
     */
    public static SystemArray createArray(ClassType elementType, int... lengths) {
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

        if (elementType.isSameType(TypeCast.getTypeInfo(void.class))) {
            throw new NotSupportedException("Array type can not be void");
        }

        return createArrayImpl(elementType, lengths, lowerBounds);
    }

    /**
     * Allocates with Array.newInstance, wraps the result with rank equal to lengths.length, then
     * initializes null elements. It checks lengths again by itself and also rejects an empty
     * lengths array and any negative length, naming the offending position, for example
     * lengths[1].
     */
    private static SystemArray createArrayImpl(ClassType elementType, int[] lengths, int[] lowerBounds) {
        if (lowerBounds != null)
            throw new NotImplementedException("Not implemented yet");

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
                throw new ArgumentOutOfRangeException(
                        "lengths[" + i + ']', "Non-negative number required.");
            }
        }

        Object array = null;

        // This rank counts how deeply elementType is itself an array type. Any depth above zero
        // means the elements are arrays, so the wrapper runs in jagged mode and stops at
        // lengths.length dimensions. Example: element type int[] with lengths {3} gives an
        // int[3][] of null rows, wrapped at rank 1 with int[] elements.
        int rank = 0;
        Class<?> type = elementType.getJavaClass().getComponentType();
        while (type != null) {
            ++rank;
            type = type.getComponentType();
        }

        // Several lengths produce a rectangular nested Java array; for example, {2, 3} with int
        // gives int[2][3].
        if (lengths.length > 1) {
            array = Array.newInstance(elementType.getJavaClass(), lengths);
        } else {
            array = Array.newInstance(elementType.getJavaClass(), lengths[0]);
        }

        SystemArray systemArray = wrapRanked(array, lengths.length, rank > 0);
        // Java allocation leaves reference elements null; initialize replaces those nulls wherever
        // TypeCast supplies a non-null default.
        systemArray.initialize();
        return systemArray;
    }

    /**
     * Total element count across all dimensions, narrowed to int from the long stored in the
     * descriptor.
     */
    public int getLength() {
        return (int) this.getDescriptor().totalLength;
    }

    public long getLongLength() {
        return getDescriptor().totalLength;
    }

    /**
     * index is checked against the first dimension's bounds and passed on unchanged; with a lower
     * bound of 0 it is already the position.
     */
    public Object getValue(int index) {
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");

        return getRawElement(index);
    }

    /**
     * Subtracts the lower bound before writing; since that bound is 0, this matches the position
     * getValue reads.
     */
    public void setValue(Object value, int index) {
        if (getRank() != 1)
            throw new ArgumentException("Array was not a one-dimensional array.");

        if (index < getLowerBound(0) || index > getUpperBound(0))
            throw new IndexOutOfRangeException("index is outside the range of valid indexes for the current Array");

        setRawElement(value, index - getLowerBound(0));
    }

    /**
     * Returns -1 for a dimension of length zero, and also for every dimension after the first
     * empty one, because the descriptor stops measuring at that point.
     */
    public int getUpperBound(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        return getDescriptor().upperBounds[dimension];
    }

    /**
     * Derived from the upper bound, so a dimension that was never measured reports 0. Example: an
     * int[0][5] array reports 0 for both dimensions.
     */
    public int getLength(int dimension) {
        if (dimension < 0)
            throw new IndexOutOfRangeException("dimension is less than zero");
        if (dimension >= getRank())
            throw new IndexOutOfRangeException("dimension is equal to or greater than Rank");

        return getDescriptor().upperBounds[dimension] + 1;
    }

    /**
     * Sorts all of keys with the default comparer, reordering items in step when items is not
     * null.
     */
    public static void sort(SystemArray keys, SystemArray items) {
        if(keys == null) throw new ArgumentNullException("keys");
        int lowerBound = keys.getLowerBound(0);
        int length = keys.getLength();
        sort(keys, items, lowerBound, length, null);
    }

    /**
     * When items is given, it is permuted exactly like keys, so items[k] stays paired with
     * keys[k]. Ranges of length 0 or 1 are left untouched. When keys, and items if present, are
     * backed by Object[], the sort works directly on the Java arrays; otherwise it goes through
     * getValue and setValue.
     */
    public static void sort(SystemArray keys, SystemArray items,
                            int index, int length, Comparator comparator) {
        // Guarded by keys != null, so a null keys falls through to the ArgumentNullException
        // below.
        if (keys != null && (keys.getRank() != 1 || (items != null && items.getRank() != 1)))
            throw new RankException("Only single dimension arrays are supported");

        if (keys == null)
            throw new ArgumentNullException("keys");

        if (items != null && keys.getLowerBound(0) != items.getLowerBound(0))
            throw new ArgumentException("Lower bounds must match");
        if (index < keys.getLowerBound(0) || length < 0)
            throw new ArgumentOutOfRangeException(length < 0 ? "length" : "index", "Non-negative number required");

        // The first part checks whether fewer than length keys remain from index; for example, 5
        // keys with index 2 and length 4 leave 3 < 4 and throw. The second part applies the same
        // rule to items.
        if (keys.getLength() - (index - keys.getLowerBound(0)) < length ||
                (items != null && (index - items.getLowerBound(0)) > items.getLength() - length))
            throw new ArgumentException(
                    "Offset and length were out of bounds for the array or " +
                    "count is greater than the number of elements from index " +
                    "to the end of the source collection.");

        if (length > 1) {
            
            // Optimized access to wrapper class elements
            Object array1 = getUnderlyingObject(keys);
            Object array2 = items!=null ? getUnderlyingObject(items):null;


            Object[] array1Wrapper = array1 instanceof Object[] ? (Object[])array1:null;

            Object[] array2Wrapper = null;
            // items is tested for Object[] only when keys is, since the direct path needs both to
            // be Object[].
            if(array1Wrapper!=null) {
                array2Wrapper = array2 instanceof Object[] ? (Object[])array2:null;
            }

            if (comparator == null)
                comparator = Comparer.getDefault();

            if (array1Wrapper != null &&
                    (items == null || array2Wrapper != null)) {
                quickSortArray(array1Wrapper, array2Wrapper, comparator, index, index + length - 1);
            }
            else {
                quickSort(keys, items, comparator, index, index + length - 1);
            }
        }
    }

    /**
     * Offsets from lo and shifts instead of dividing lo + hi, so the sum cannot overflow.
     */
    private static int getMiddleIndex(int lo, int hi) {
        return lo + ((hi - lo) >> 1);
    }

    /**
     * Orders two positions: if the key at a compares greater than the key at b, the keys swap, and
     * so do the parallel items. Equal positions are skipped.
     */
    private static void compareAndSwapArray(Object[] array1Wrapper, Object[] array2Wrapper, Comparator comparator,
                                            int a, int b) {
        try {
            if (a != b) {
                if (comparator.compare(array1Wrapper[a], array1Wrapper[b])>0) {
                    Object temp = array1Wrapper[a];
                    array1Wrapper[a] = array1Wrapper[b];
                    array1Wrapper[b] = temp;

                    if (array2Wrapper != null) {
                        temp = array2Wrapper[a];
                        array2Wrapper[a] = array2Wrapper[b];
                        array2Wrapper[b] = temp;
                    }
                }
            }
        }
        catch(IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation",ex);
        }
        catch(TiffFrameBase ex1) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation",ex1);
        }
    }
    
    private static void compareAndSwap(SystemArray array1, SystemArray array2, Comparator comparator,
                                            int a, int b) {
        try {
            if (a != b) {
                if (comparator.compare(array1.getValue(a), array1.getValue(b))>0 ) {
                    Object temp = array1.getValue(a);
                    array1.setValue(array1.getValue(b), a);
                    array1.setValue(temp, b);

                    if (array2 != null) {
                        temp = array2.getValue(a);
                        array2.setValue(array2.getValue(b), a);
                        array2.setValue(temp, b);
                    }
                }
            }
        }
        catch(IndexOutOfRangeException ex) {
            throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation",ex);
        }
        catch(TiffFrameBase ex1) {
            throw new InvalidOperationException("Unexpected exception during the sorting operation",ex1);
        }
    }    

    /**
     * Median-of-three quicksort over the inclusive range [lo, hi]. After lo, the middle and hi are
     * ordered, the middle key becomes the pivot; with a consistent comparator, the pivot stops the
     * inward scans before they leave the range. Each pass partitions the range, recurses into the
     * smaller part and loops on the larger one, which keeps the recursion depth logarithmic in the
     * range length.
     */
    private static void quickSortArray(Object[] array1Wrapper, Object[] array2Wrapper, Comparator comparator,
                                       int lo, int hi) {
        do {
            int i = lo;
            int j = hi;

            int x = getMiddleIndex(i, j);
            compareAndSwapArray(array1Wrapper, array2Wrapper, comparator, i, x);
            compareAndSwapArray(array1Wrapper, array2Wrapper, comparator, i, j);
            compareAndSwapArray(array1Wrapper, array2Wrapper, comparator, x, j);
            Object mid = array1Wrapper[x];


            // Hoare-style partition: i skips keys below the pivot, j skips keys above it, and each
            // pair found is swapped together with its items. Both positions step past every
            // exchange, so keys equal to the pivot are swapped too, which spreads equal keys over
            // both sides.
            do {

                try {
                    while (comparator.compare(array1Wrapper[i],mid)<0)
                        i++;
                    while (comparator.compare(mid, array1Wrapper[j])<0)
                        j--;
                }
                catch(IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation",ex);
                }
                catch(TiffFrameBase ex1) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation",ex1);
                }

                // The scans have crossed, so the partition is complete without another swap.
                if (i > j)
                    break;

                // i == j means both scans stopped on the same pivot-equal key; nothing is swapped,
                // but both indices still step past it.
                if (i < j) {

                    Object tempValue = array1Wrapper[i];
                    array1Wrapper[i] = array1Wrapper[j];
                    array1Wrapper[j] = tempValue;

                    if (array2Wrapper != null) {
                        tempValue = array2Wrapper[i];
                        array2Wrapper[i] = array2Wrapper[j];
                        array2Wrapper[j] = tempValue;
                    }
                }

                i++;
                j--;

            } while (i <= j);

            // Compares the sizes of [lo, j] and [i, hi]. Example: with lo 0 and hi 9, ending at j
            // 2 and i 4, the code recurses on 0..2 and continues the loop with lo set to 4.
            if ((j - lo) <= (hi - i)) {
                if (lo < j)
                    quickSortArray(array1Wrapper, array2Wrapper, comparator, lo, j);
                lo = i;
            }
            else {
                if (i < hi)
                    quickSortArray(array1Wrapper, array2Wrapper, comparator, i, hi);
                hi = j;
            }
        } while (lo < hi);

    }

    /**
     * Same algorithm as quickSortArray, but every access goes through getValue and setValue, which
     * add rank and bounds checks and the wrapper's conversion rules. It is used when keys or items
     * are not backed by Object[].
     */
    private static <T> void quickSort(SystemArray array1, SystemArray array2, Comparator comparator,
                                            int lo, int hi) {

        do {
            int i = lo;
            int j = hi;

            int x = getMiddleIndex(i, j);
            compareAndSwap(array1, array2, comparator, i, x);
            compareAndSwap(array1, array2, comparator, i, j);
            compareAndSwap(array1, array2, comparator, x, j);
            Object mid = array1.getValue(x);


            do {

                try {
                    while (comparator.compare(array1.getValue(i),mid)<0)
                        i++;
                    while (comparator.compare(mid, array1.getValue(j))<0)
                        j--;
                }
                catch(IndexOutOfRangeException ex) {
                    throw new ArgumentOutOfRangeException("index is outside the range of valid indexes during the sorting operation",ex);
                }
                catch(TiffFrameBase ex1) {
                    throw new InvalidOperationException("Unexpected exception during the sorting operation",ex1);
                }

                if (i > j)
                    break;

                if (i < j) {

                    Object tempValue = array1.getValue(i);
                    array1.setValue(array1.getValue(j),i);
                    array1.setValue(tempValue,j);

                    if (array2 != null) {
                        tempValue = array2.getValue(i);
                        array2.setValue(array2.getValue(j),i);
                        array2.setValue(tempValue,j);
                    }
                }

                // The steps are skipped at the int limits so that i and j cannot wrap around.
                if(i!=Integer.MAX_VALUE)
                    i++;
                if(j!=Integer.MIN_VALUE)
                    j--;

            } while (i <= j);

            if ((j - lo) <= (hi - i)) {
                if (lo < j)
                    quickSort(array1, array2, comparator, lo, j);
                lo = i;
            }
            else {
                if (i < hi)
                    quickSort(array1, array2, comparator, i, hi);
                hi = j;
            }
        } while (lo < hi);

    }

    /**
     * Walks a flat, row-major range of elements while keeping the matching per-dimension index
     * tuple in indices, so next and write reach the nested arrays without dividing the flat index
     * again. index is the flat position, startIndex and endIndex bound the range inclusively, and
     * ended marks exhaustion.
     */
    private static class MultiDimEnumerator implements DeepCloneable, IEnumerator, WritableEnumerator, Cloneable {
        private final SystemArray owner;
        private int endIndex;
        private int index;
        private int[] indices;
        private int startIndex;
        private boolean ended;

        /**
         * Copy constructor used by clone; indices is copied so that the copy advances
         * independently of the original.
         */
        private MultiDimEnumerator(MultiDimEnumerator e) {
            this.owner = e.owner;
            this.endIndex = e.endIndex;
            this.index = e.index;
            this.startIndex = e.startIndex;
            this.ended = e.ended;

            this.indices = e.indices.clone();
        }

        /**
         * A length of 0 gives endIndex = index - 1, which reset turns into an enumerator that has
         * already ended.
         */
        MultiDimEnumerator(SystemArray owner, int index, int length) {
            this.owner = owner;
            this.startIndex = index;
            this.endIndex = index + length - 1;
            this.indices = new int[owner.getRank()];

            this.reset();
        }

        /**
         * Before the first hasNext, index is startIndex - 1, so next and write fail until the
         * enumerator has advanced once; they also fail after the end.
         */
        private void checkState() {
            if (index < startIndex) {
                throw new InvalidOperationException("Enumeration has not started");
            }
            if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        /**
         * Returns the current element without moving; only hasNext advances.
         */
        public Object next() {
            checkState();
            return owner.getElementAt(indices);
        }

        public void write(Object o) {
            checkState();
            owner.setElementAt(o, indices);
        }

        /**
         * Increments the flat position and the last dimension's index, carrying into earlier
         * dimensions when an index passes its upper bound. Example with shape 2x3: {0,2} becomes
         * {0,3}, which overflows, so the last index resets to 0 and the first becomes 1, giving
         * {1,0}. An overflow of dimension 0 ends the enumeration.
         */
        private void advance() {
            index += 1;

            if (index > endIndex) {
                ended = true;
                return;
            }

            int rank = owner.getRank();

            indices[rank - 1] += 1;

            for (int i = rank - 1; i >= 0; i -= 1) {
                if (indices[i] > owner.getUpperBound(i)) {
                    if (i == 0) {
                        ended = true;
                        indices[0] = owner.getLowerBound(0);
                        break;
                    }

                    for (int j = i; j < rank; j += 1)
                        indices[j] = owner.getLowerBound(j);

                    indices[i - 1] += 1;
                }
            }
        }

        /**
         * Advances first and then reports whether a current element exists, so two calls in a row
         * skip an element.
         */
        public boolean hasNext() {
            if (ended) return false;
            advance();
            return !ended;
        }

        /**
         * Splits startIndex into row-major indices working backwards from the last dimension, then
         * decrements the last index so that the first advance lands exactly on startIndex. Example
         * with shape 2x3 and startIndex 4: indices become {1,1}, then {1,0}, and advancing gives
         * {1,1}, which is flat position 1*3+1 = 4. Any zero-length dimension makes the product
         * zero and ends the enumeration at once.
         */
        public void reset() {
            index = startIndex - 1;

            int carry = startIndex;
            int multiplier = 1;
            for (int i = owner.getRank() - 1; i >= 0; i -= 1) {
                int length = owner.getLength(i);
                indices[i] = length == 0 ? 0 : carry % length;
                carry = length == 0 ? 0 : carry / length;
                multiplier *= length;
            }

            int length = owner.getLength(indices.length - 1);

            indices[indices.length - 1] -= 1;

            ended = multiplier * length == 0
                    || startIndex > endIndex;
        }

        public Object deepClone() {
            return memberwiseClone();
        }

        protected Object memberwiseClone() {
            try {
                return clone();
            } catch (CloneNotSupportedException ex) {
                // Must not occur as this class implements the Cloneable interface
                throw new IllegalStateException(ex);
            }
        }

        /**
         * Overridden to use the copy constructor instead of Object.clone, so an independent copy
         * is produced and no CloneNotSupportedException arises from here.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new MultiDimEnumerator(this);
        }

        /**
         * Elements cannot be removed from a fixed-size array.
         */
        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * Follows the same protocol as MultiDimEnumerator over a one-dimensional array (hasNext
     * advances, next reads, write replaces the current element), with index used directly as the
     * position.
     */
    private static class SingleDimEnumerator implements WritableEnumerator {
        private final SystemArray owner;
        private int startIndex;
        private int index;
        private int endIndex;
        private boolean ended;

        /**
         * Copy constructor behind clone; the state is primitive values plus the shared owner, so
         * the copy advances independently.
         */
        private SingleDimEnumerator(SingleDimEnumerator e) {
            this.owner = e.owner;
            this.startIndex = e.startIndex;
            this.index = e.index;
            this.endIndex = e.endIndex;
            this.ended = e.ended;
        }

        public SingleDimEnumerator(SystemArray owner, int index, int length) {
            this.owner = owner;
            this.startIndex = index;
            this.endIndex = index + length - 1;

            reset();
        }

        private void checkState() {
            if (index < startIndex) {
                throw new InvalidOperationException("Enumeration has not started.");
            }
            if (ended) {
                throw new InvalidOperationException("Enumeration has already ended");
            }
        }

        public Object next() {
            checkState();
            return owner.getRawElement(index);
        }

        public void write(Object o) {
            checkState();
            owner.setRawElement(o, index);
        }

        private void advance() {
            index += 1;
            ended = index > endIndex;
        }

        public boolean hasNext() {
            if (ended) return false;
            advance();
            return !ended;
        }

        /**
         * index starts one before the range so that the first hasNext lands on startIndex; an
         * empty range is marked as ended immediately.
         */
        public void reset() {
            index = startIndex - 1;
            ended = startIndex > endIndex;
        }

        public Object deepClone() {
            return memberwiseClone();
        }

        protected Object memberwiseClone() {
            try {
                return clone();
            } catch (CloneNotSupportedException ex) {
                // Must not occur as this class implements the Cloneable interface
                throw new IllegalStateException(ex);
            }
        }

        @Override
        protected Object clone() throws CloneNotSupportedException {
            return new SingleDimEnumerator(this);
        }

        /**
         * Elements cannot be removed from a fixed-size array.
         */
        @Override
        public void remove() {
            throw new NotSupportedException("Collection was of a fixed size.");
        }
    }

    /**
     * An enumerator that can also replace the current element, as clearRange and initialize do.
     */
    private static interface WritableEnumerator extends DeepCloneable, IEnumerator, Cloneable {
        public void write(Object value);
    }

    /**
     * A typed, fixed-size list view of a SystemArray. Reads, writes, contains and indexOf delegate
     * to the owner, and every operation that would change the size throws NotSupportedException.
     */
    @SuppressWarnings("rawtypes")
    private static class GenericArrayWrapper<T> implements GenericIList<T> {
        private SystemArray owner;

        private GenericArrayWrapper(SystemArray owner) {
            this.owner = owner;
        }

        @Override
        public int indexOfItem(T item) {
            return this.owner.indexOf(item);
        }

        @Override
        public void insertItem(int index, T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public void removeAt(int index) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public T get_Item(int index) {
            // Unchecked cast: an element of the wrong type only shows up where the caller uses the
            // result.
            return (T) this.owner.get_Item(index);
        }

        @Override
        public void set_Item(int index, T value) {
            this.owner.set_Item(index, value);
        }

        @Override
        public int size() {
            return this.owner.getLength();
        }

        @Override
        public void addItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public boolean containsItem(T item) {
            return this.owner.contains(item);
        }

        @Override
        public boolean removeItem(T item) {
            throw new NotSupportedException("Collection is of a fixed size");
        }

        @Override
        public GenericIEnumerator<T> iterator() {
            return new WrapperEnumerator<T>();
        }

        /**
         * Adapts the owner's enumerator, which advances in hasNext, to the generic enumerator
         * interface; remove is forwarded and therefore throws.
         */
        private class WrapperEnumerator<T> implements GenericIEnumerator<T> {
            IEnumerator enumerator;

            WrapperEnumerator() {
                this.enumerator = GenericArrayWrapper.this.owner.iterator();
            }

            @Override
            public T next() {
                return (T) this.enumerator.next();
            }

            @Override
            public void remove() {
                this.enumerator.remove();
            }

            @Override
            public boolean hasNext() {
                return this.enumerator.hasNext();
            }

            @Override
            public void dispose() {
                // Do nothing
            }
        }
    }

    /**
     * Swaps two elements by flat index; createSwapper picks the implementation based on the
     * backing array's type.
     */
    interface ElementSwapper {
        void swap(int a, int b);
    }

    /**
     * Wrapper for nested arrays of rank 2 or more; flat indices are decoded row-major into one
     * index per dimension.
     */
    private final static class MultiDimArray extends ArrayWrapper {

        private MultiDimArray(Object array, int rank, boolean allowJagged) {
            super(array, rank, allowJagged);
        }

        protected WritableEnumerator createEnumerator(int index, int count) {
            return new MultiDimEnumerator(this, index, count);
        }

        protected Object getRawElement(int i) {
            return getElementAt(getIndices(i));
        }

        /**
         * Peels indices off starting from the last dimension. For example, flat position 5 in a
         * 2x3 array gives 5 % 3 = 2 and then 1 % 2 = 1, that is {1, 2}.
         */
        private int[] getIndices(int index) {
            ArrayDescriptor d = getDescriptor();
            int[] indices = new int[d.rank];

            for (int i = d.rank - 1; i >= 0; --i) {
                int l = getLength(i);
                indices[i] = index % l;
                index /= l;
            }

            return indices;
        }

        /**
         * Requires exactly one index per dimension. Outer indices select sub-arrays through the
         * object accessor, and the last index reads the element with the typed accessor.
         */
        protected Object getElementAt(int... indices) {
            if (getDescriptor().rank != indices.length) {
                throw new ArgumentException(
                        "Indices length does not match the array rank.");
            }

            Object currentArray = getArrayObject();
            for (int i = 0; i < indices.length; ++i) {
                ElementAccessor acc = i == indices.length - 1 ?
                        this.getAccessor() : ElementAccessor.objectAccessor();
                currentArray = getElement(acc, currentArray, indices[i]);
            }

            return currentArray;
        }

        /**
         * Decodes the flat index and writes through the inherited setElementAt, with its
         * conversion checks.
         */
        protected void setRawElement(Object value, int i) {
            setElementAt(value, getIndices(i));
        }
    }

    /**
     * Wrapper for rank 1; the position is used directly as the Java array index.
     */
    private final static class SingleDimArray extends ArrayWrapper {

        private SingleDimArray(Object array, boolean allowJagged) {
            super(array, 1, allowJagged);
        }

        protected WritableEnumerator createEnumerator(int index, int length) {
            return new SingleDimEnumerator(this, index, length);
        }

        protected Object getRawElement(int i) {
            return getElementAt(i);
        }

        /**
         * Only indices[0] is used; any further indices are ignored.
         */
        protected Object getElementAt(int... indices) {
            int i = indices[0];

            return getElement(this.getAccessor(), getArrayObject(), i);
        }

        protected void setRawElement(Object value, int i) {
            setElementAt(value, i);
        }

        /**
         * Applies the same conversion checks and error mapping as the base setElementAt, directly
         * on the top-level array without walking nested levels.
         */
        protected void setElementAt(Object value, int... indices) {
            int i = indices[0];

            Class<?> elementType = getDescriptor().elementType;
            if (value == null && elementType.isPrimitive()) {
                value = TypeCast.defaultValue(elementType);
            }

            if (value != null && !ReflectionTypes.isConvertible(value.getClass(), elementType)) {
                if (elementType.isPrimitive() || ReflectionTypes.toPrimitiveClass(elementType) != null) {
                    throw new ArgumentException("Cannot widen from source type to " +
                            "target type either because the source type is a not " +
                            "a primitive type or the conversion cannot be " +
                            "accomplished");
                }
            }

            try {
                setElement(this.getAccessor(), getArrayObject(), i, value);
            } catch (ArgumentOutOfRangeException ex) {
                // Re-throw in this case
                throw ex;
            } catch (Exception ex) {
                throw new InvalidCastException("Cannot save value in this array");
            }
        }
    }

    /**
     * Holds the backing array, its descriptor and a typed accessor, all fixed at construction.
     * Later changes to the lengths of nested rows are not reflected in the bounds.
     */
    private static abstract class ArrayWrapper extends SystemArray {
        private final Object array;
        private final ArrayDescriptor descriptor;
        private final ElementAccessor accessor;

        ArrayWrapper(Object array, ArrayDescriptor descriptor) {
            this.array = array;
            this.descriptor = descriptor;
            // The accessor is chosen once from the element type and serves every innermost read
            // and write.
            this.accessor = ElementAccessor.typedAccessor(descriptor.elementType);
        }

        ArrayWrapper(Object array, int rank, boolean allowJagged) {
            this(array, new ArrayDescriptor(array, rank, allowJagged));
        }

        protected Object getArrayObject() {
            return array;
        }

        protected ArrayDescriptor getDescriptor() {
            return descriptor;
        }

        protected ElementAccessor getAccessor() {
            return accessor;
        }
    }

    /**
     * Shape of the wrapped array, measured once. Only the first sub-array at each level is
     * measured, so all rows are taken to have the same length.
     */
    private final static class ArrayDescriptor {

        /**
         * Number of nesting levels treated as dimensions; never more than the array's Java nesting
         * depth.
         */
        private final int rank;
        /**
         * Type of the innermost elements; in jagged mode this can itself be an array type.
         */
        private final Class<?> elementType;
        /**
         * Highest index in each dimension, or -1 for a dimension that was not measured.
         */
        private final int[] upperBounds;
        private final boolean allowJagged;
        /**
         * Product of the measured lengths; becomes 0 as soon as any dimension is empty.
         */
        private final long totalLength;

        private ArrayDescriptor(Object array, int rankIn, boolean allowJaggedIn) {
            int actualArrayRank = 0;

            Class<?> currentType = null;
            Class<?> componentType = array.getClass().getComponentType();
            // Counts the Java nesting depth. In jagged mode the walk stops at the requested rank,
            // leaving elementType an array type; otherwise it continues to the innermost component
            // type. Example: int[][] at rank 1 in jagged mode gives element type int[].
            while (componentType != null) {
                currentType = componentType;

                ++actualArrayRank;
                componentType = currentType.getComponentType();

                if (allowJaggedIn && actualArrayRank == rankIn) {
                    // In this case break to handle jagged elements correctly
                    break;
                }
            }

            // The input is not an array at all.
            if (actualArrayRank == 0) {
                throw new ArgumentException("Array required");
            }

            // Requesting more dimensions than the array has is rejected; requesting fewer is
            // allowed.
            if (rankIn > actualArrayRank) {
                throw new ArgumentException("Required arrays dimension doesn't match to actual","rank");
            }
            else {
                this.rank = rankIn;
            }

            this.elementType = currentType;
            upperBounds = new int[rank];
            for (int i = 0; i < rankIn; ++i) {
                upperBounds[i] = -1;
            }

            this.allowJagged = allowJaggedIn;

            Object currentArray = array;
            int index = 0;
            int totalLength = 1;

            ElementAccessor objectAccessor = ElementAccessor.objectAccessor();
            ElementAccessor typedAccessor = ElementAccessor.typedAccessor(elementType);

            // Descends through element 0 at each outer level, measuring outer levels with the
            // object accessor and the last level with the typed accessor. Example: int[2][3] at
            // rank 2 gives upper bounds {1, 2} and a total length of 6.
            do {

                // A null sub-array is rejected unless jagged mode is on.
                if(currentArray==null && !allowJagged) {
                    throw new ArgumentException("Jagged array not expected", "array");
                }

                boolean isObject = index < rankIn - 1;
                int arrayLength = isObject ? objectAccessor.lengthOf(currentArray) :
                        typedAccessor.lengthOf(currentArray);
                totalLength *= arrayLength;
                // An empty dimension stops the walk, leaving this and all later upper bounds at -1
                // and the total at 0.
                if (totalLength == 0) {
                    break;
                }

                this.upperBounds[index] = arrayLength - 1;
                if (!isObject) {
                    break;
                }

                currentArray = getElement(objectAccessor, currentArray, 0);
                index += 1;
            } while (true);

            this.totalLength = totalLength;
        }
    }
}
