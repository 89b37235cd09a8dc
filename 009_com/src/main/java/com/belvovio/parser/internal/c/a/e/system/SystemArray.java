/*
 * Wraps a Java array of any component type (primitive, reference, or nested arrays) in a
 * SystemArray view with rank, bounds, total length, indexed get/set, enumeration, copying,
 * searching, reversing and sorting. The wrap and wrapRanked factories build a VectorArray for rank
 * 1 or a MultiDimArray otherwise; both keep the raw array, an ArrayShape computed once at wrap
 * time, and an ArrayAccessor matched to the element type. Element reads and writes go through
 * getElement and setElement, which turn Java index and store errors into this library's exception
 * types. Lower bounds are always 0, and dimension lengths are read from the element at index 0 of
 * each nesting level. Enumerators start before the first element, so hasNext must be called before
 * every next or setCurrent.
 */
package com.belvovio.parser.internal.c.a.e.system;

import com.belvovio.parser.internal.core.compat.runtime.interop.arrays.ArrayAccessor;
import com.belvovio.parser.internal.c.a.e.i.collections.ComparerBase;
import com.belvovio.parser.internal.c.a.e.i.collections.EqualityComparer;
import com.belvovio.parser.internal.core.compat.runtime.interop.comparison.SortHelper;
import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.conversion.RuntimeType;
import com.belvovio.parser.internal.core.compat.runtime.interop.numeric.NumericConverter;
import com.belvovio.parser.internal.core.compat.runtime.interop.reflection.SignatureMatcher;
import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.core.compat.runtime.system.collections.IList;
import com.belvovio.parser.internal.core.compat.runtime.system.collections.generic.IGenericEnumerator;
import com.belvovio.parser.internal.core.compat.runtime.system.collections.generic.IGenericList;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.ArrayTypeMismatchException2;
import com.belvovio.parser.internal.exceptions.IndexOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidCastException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;
import com.belvovio.parser.internal.exceptions.NotSupportedException2;
import com.belvovio.parser.internal.exceptions.RankException2;
import com.belvovio.parser.internal.exceptions.SystemException3;
import com.belvovio.parser.internal.exceptions.TypeLoadException2;

import java.lang.reflect.Array;
import java.util.Comparator;

/**
 * Base type for every array view; its private constructor limits subclasses to the nested storage
 * classes, which supply the raw array, its shape and its element accessor.
 */
public abstract class SystemArray implements DeepCloneable, ICollection, Enumerable, IList {

    /**
     * Supplies a fresh element for each null slot when createArray is given a factory, and for the
     * temporary buffer in copyRangeTyped.
     */
    public static abstract class ElementFactory<T> {
        public abstract T createInstance();
    }

    /**
     * Array view for rank of 2 or more, where a single linear position maps to one index per
     * dimension in row-major order.
     */
    private final static class MultiDimArray extends ArrayStorage {

        private MultiDimArray(Object array, int rank, boolean jagged) {
            super(array, rank, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int startIndex, int length) {
            return new MultiDimEnumerator(this, startIndex, length);
        }

        /**
         * The base class assumes a one-dimensional array, so the linear index is first split into
         * per-dimension indices and then resolved level by level.
         */
        protected Object getElementAt(int index) {
            return getElementByIndices(toIndices(index));
        }

        /**
         * Splits a linear index into per-dimension indices, last dimension varying fastest. With
         * dimension lengths [2,3] and index 4, the last index is 4 % 3 = 1 with remainder 1, then
         * the first is 1 % 2 = 1, giving [1,1], and 1*3+1 = 4.
         */
        private int[] toIndices(int index) {
            ArrayShape shape = getShape();
            int[] indices = new int[shape.rank];
            int rem = index;
            for (int i = shape.rank - 1; i >= 0; i--) {
                int d = getLength(i);
                indices[i] = rem % d;
                rem /= d;
            }
            return indices;
        }

        /**
         * Unlike the base version, this override rejects an index count that differs from the
         * rank, so a partial index can never return an inner array.
         */
        protected Object getElementByIndices(int... indices) {

            if (getShape().rank != indices.length) {
                throw new ArgumentException2("Indices length does not match the array rank.");
            }
            Object a = getArray();

            for (int i = 0; i < indices.length; i++) {
                // Every level above the last holds arrays, so it uses the object-array accessor;
                // only the innermost level uses the element accessor, which can read primitives.
                // For int[][], the first step yields an int[] and the second an int.
                a = getElement((i == indices.length - 1) ? getAccessor() : ArrayAccessor.forObjectArrays(), a, indices[i]);
            }
            return a;
        }

        /**
         * Uses the base setElementByIndices after mapping the linear index to indices, so the
         * widening and null checks there apply here too.
         */
        protected void setElementAt(Object value, int index) {
            setElementByIndices(value, toIndices(index));
        }
    }

    /**
     * Array view for rank 1; the linear index is the only index, and extra entries in an index
     * list are ignored.
     */
    private final static class VectorArray extends ArrayStorage {

        private VectorArray(Object array, boolean jagged) {
            super(array, 1, jagged);
        }

        @Override
        protected ArrayEnumerator createEnumerator(int startIndex, int length) {
            return new VectorEnumerator(this, startIndex, length);
        }

        protected Object getElementAt(int index) {
            return getElementByIndices(index);
        }

        protected Object getElementByIndices(int... indices) {
            int index = indices[0];
            return getElement(getAccessor(), getArray(), index);
        }

        protected void setElementAt(Object value, int index) {
            setElementByIndices(value, index);
        }

        /**
         * Has the same checks as the base setElementByIndices but writes straight into the
         * top-level array instead of walking nested levels.
         */
        protected void setElementByIndices(Object value, int... indices) {
            int index = indices[0];

            Class elementType = getShape().elementType;
            // A primitive slot cannot hold null, so null is replaced by the type's default value
            // before the store.
            if (value == null && elementType.isPrimitive()) {
                value = NumericConverter.getDefaultValue(elementType);
            }
            if (value != null) {
                // Strict checking applies only to primitive and boxed-primitive element types; any
                // other reference mismatch is left to the store itself, which the catch below
                // turns into an InvalidCastException2.
                if (!SignatureMatcher.canWiden(value.getClass(), elementType)) {
                    if (elementType.isPrimitive() || SignatureMatcher.getPrimitiveType(elementType) != null) {
                        throw new ArgumentException2("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
                    }
                }
            }
            
            // Out-of-range errors from setElement are rethrown unchanged so callers can tell a bad
            // index from a bad value; any other failure becomes a cast error.
            try {
                setElement(getAccessor(), getArray(), index, value);
            } catch (ArgumentOutOfRangeException2 aex) {
                throw aex;
            } catch (Exception ex) {
                throw new InvalidCastException2("Cannot save value in this array");
            }

        }
    }

    /**
     * Dimension data computed once per wrapped array: rank, element type, the upper bound of each
     * dimension, and the product of all dimension lengths.
     */
    private final static class ArrayShape {

        private final int rank;
        private final Class<?> elementType;
        private final int[] upperBounds;
        private final boolean jagged;
        private final long totalLength;

        /**
         * Counts the nesting depth of the array's class to find the element type, then measures
         * each level by following the element at index 0. A jagged wrap stops at the requested
         * rank, so the element type there may itself be an array type.
         */
        private ArrayShape(Object array, int requiredRank, boolean jagged) {
            int rank = 0;
            Class type = null;
            Class currentType = array.getClass().getComponentType();
            // For int[][] without the jagged flag this counts rank 2 and ends with element type
            // int; with the jagged flag and requiredRank 1 it stops after one level with element
            // type int[].
            while (currentType != null) {
                type = currentType;
                rank++;
                currentType = type.getComponentType();
                if (jagged && rank == requiredRank) {
                    break;
                }
            }
            if (rank == 0) {
                throw new ArgumentException2("Array required");
            }
            // A requested rank deeper than the actual array nesting cannot be walked, so it is
            // rejected here, before any dimension is read.
            if (requiredRank > rank) {
                throw new ArgumentException2("Required arrays dimension doesn't match to actual", "rank");
            }
            this.rank = requiredRank;
            this.elementType = type;
            this.upperBounds = new int[this.rank];
            // Upper bounds start at -1 (length 0), so dimensions that the loop below never
            // reaches, because an earlier one had length 0, report length 0.
            for (int i = 0; i < requiredRank; i++) {
                upperBounds[i] = -1;
            }
            this.jagged = jagged;
            Object a = array;
            int dim = 0;
            int length = 1;
            ArrayAccessor arrayAccessor = ArrayAccessor.forObjectArrays();
            ArrayAccessor elementAccessor = ArrayAccessor.forType(this.elementType);
            while (true) {
                // A null nested array is only accepted when the wrap was declared jagged;
                // otherwise the rectangular measurement cannot continue.
                if (a == null && !jagged) {
                    throw new ArgumentException2("Jagged array not expected", "array");
                }
                // Levels above the last are object arrays of sub-arrays, so their length is read
                // with the object accessor; the last level is measured with the element-type
                // accessor.
                boolean hasNestedDimension = dim < requiredRank - 1;
                int d = hasNestedDimension ? arrayAccessor.getLength(a) : elementAccessor.getLength(a);
                length *= d;
                // Once any dimension has length 0 the total is 0, and deeper levels are not
                // visited because there is no element 0 to descend into.
                if (length == 0) {
                    break;
                }
                // Example: for int[2][3], the first pass stores bound 1 and total 2, and the
                // second stores bound 2 and total 6. Only the row at index 0 is measured, so other
                // rows of a jagged array may differ.
                upperBounds[dim] = d - 1;
                if (!hasNestedDimension) {
                    break;
                }
                a = getElement(arrayAccessor, a, 0);
                dim++;
            }
            this.totalLength = length;
        }
    }

    /**
     * Holds the raw array together with its shape and the element accessor; all three are fixed at
     * construction, so a view never follows a replaced array.
     */
    private static abstract class ArrayStorage extends SystemArray {

        private final Object array;
        private final ArrayShape shape;
        private final ArrayAccessor accessor;

        ArrayStorage(Object array, ArrayShape shape) {
            this.array = array;
            this.shape = shape;
            // The accessor is chosen from the element type, so primitive arrays are read and
            // written through boxed values.
            this.accessor = ArrayAccessor.forType(shape.elementType);
        }

        ArrayStorage(Object array, int requiredRank, boolean jagged) {
            this(array, new ArrayShape(array, requiredRank, jagged));
        }

        @Override
        protected Object getArray() {
            return array;
        }

        @Override
        protected ArrayShape getShape() {
            return shape;
        }

        @Override
        protected ArrayAccessor getAccessor() {
            return accessor;
        }
    }

    /**
     * Generic list view over a SystemArray. Every call delegates to the wrapped array; calls that
     * would change the size, and clear, throw NotSupportedException2.
     */
    private static class ArrayListAdapter<T> implements IGenericList<T> {

        private SystemArray array;

        private ArrayListAdapter(SystemArray array) {
            this.array = array;
        }

        public int indexOfItem(T item) {
            return array.indexOf(item);
        }

        public void insertItem(int index, T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        public void removeAt(int index) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @SuppressWarnings("unchecked")
        public T get_Item(int index) {
            return (T) array.get_Item(index);
        }

        /**
         * Writes through to the underlying array, with the same index and type checks as
         * SystemArray.set_Item.
         */
        public void set_Item(int index, T value) {
            array.set_Item(index, value);
        }

        public int size() {
            return array.getLength();
        }

        /**
         * Reports read-only even though set_Item still writes elements; callers that check this
         * flag will treat the list as unmodifiable.
         */
        public boolean isReadOnly() {
            return true;
        }

        public void addItem(T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        public void clear() {
            throw new NotSupportedException2("Collection is read-only");
        }

        public boolean containsItem(T item) {
            return array.contains(item);
        }

        /**
         * Wraps the target as a rank-1 view so copying goes through SystemArray.copyTo and its
         * range and type checks.
         */
        public void copyToTArray(T[] target, int arrayIndex) {
            array.copyTo(wrap(target), arrayIndex);
        }

        public boolean removeItem(T item) {
            throw new NotSupportedException2("Collection is of a fixed size");
        }

        @Override
        public IGenericEnumerator<T> iterator() {
            return new ListAdapterIterator();

        }

        /**
         * Exposes the wrapped array's enumerator through the generic interface; next is an
         * unchecked cast of each element.
         */
        private class ListAdapterIterator<T> implements IGenericEnumerator<T> {

            IEnumerator enumerator;

            ListAdapterIterator() {
                enumerator = array.iterator();
            }

            public T next() {
                return (T) enumerator.next();
            }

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

            public void dispose() {

            }

        }
    }

    /**
     * Walks the positions from startIndex to endIndex of a one-dimensional view. next returns the
     * element at the current position without moving, so each step needs one hasNext call.
     */
    private static class VectorEnumerator implements ArrayEnumerator {

        private final SystemArray array;
        private int startIndex;
        private int position;
        private int endIndex;
        private boolean finished;

        /**
         * Copy constructor used by clone; it copies the position and finished flag, so a clone
         * continues from the same place on its own.
         */
        private VectorEnumerator(VectorEnumerator other) {
            this.array = other.array;
            this.startIndex = other.startIndex;
            this.position = other.position;
            this.endIndex = other.endIndex;
            this.finished = other.finished;

        }

        public VectorEnumerator(SystemArray array, int startIndex, int length) {
            this.array = array;
            this.startIndex = startIndex;
            // endIndex is inclusive: startIndex 2 with length 3 gives endIndex 4, and length 0
            // gives endIndex below startIndex, which makes reset mark the enumerator as finished
            // at once.
            this.endIndex = startIndex + length - 1;
            this.reset();
        }

        /**
         * Reading or writing is only allowed between a successful hasNext and the end; before the
         * first hasNext the position still equals startIndex - 1.
         */
        private void checkState() {
            if (position < startIndex) {
                throw new InvalidOperationException2("Enumeration has not started.");
            }
            if (finished) {
                throw new InvalidOperationException2("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return this.array.getElementAt(position);
        }

        @Override

        public void setCurrent(Object value) {
            checkState();
            array.setElementAt(value, position);

        }

        private void advance() {
            this.position++;
            this.finished = position > endIndex;
        }

        /**
         * Moves one step and reports whether the new position is still in range; once finished it
         * stays finished until reset. With start 2 and end 4 it returns true for 2, 3 and 4, then
         * false.
         */
        public boolean hasNext() {
            if (finished) {
                return false;
            }
            advance();
            return !finished;
        }

        /**
         * Puts the position one before startIndex so that the first hasNext lands on startIndex.
         */
        public void reset() {
            this.position = startIndex - 1;
            this.finished = startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            return cloneSelf();
        }

        protected Object cloneSelf() {
            try {
                return this.clone();
            } catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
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
     * Enumerator for multi-dimensional views that keeps the per-dimension index array in step with
     * a linear position, so reads and writes go straight to nested indices without splitting the
     * position each time.
     */
    private static class MultiDimEnumerator implements DeepCloneable, ArrayEnumerator, Cloneable {

        private final SystemArray array;
        private int endIndex;
        private int position;
        private int startIndex;
        private boolean finished;
        /**
         * Index tuple for the current position; advance moves it like an odometer.
         */
        private int[] indices;

        private MultiDimEnumerator(MultiDimEnumerator other) {
            this.array = other.array;
            this.endIndex = other.endIndex;
            this.position = other.position;
            this.startIndex = other.startIndex;
            this.finished = other.finished;
            // The index array is cloned so the copy and the original do not share one tuple while
            // they advance.
            this.indices = (int[]) other.indices.clone();

        }

        MultiDimEnumerator(SystemArray array, int startIndex, int length) {
            this.array = array;
            this.startIndex = startIndex;
            this.endIndex = startIndex + length - 1;
            this.indices = new int[array.getRank()];
            reset();
        }

        private void checkState() {
            if (position < startIndex) {
                throw new InvalidOperationException2("Enumeration has not started");
            }
            if (finished) {
                throw new InvalidOperationException2("Enumeration has already ended");
            }
        }

        @Override
        public Object next() {
            checkState();
            return array.getElementByIndices(indices);
        }

        @Override
        public void setCurrent(Object value) {
            checkState();
            array.setElementByIndices(value, indices);

        }

        /**
         * Increments the linear position and the index tuple together; the linear position against
         * endIndex limits the range, and the tuple tracks where that position lies.
         */
        private void advance() {
            this.position++;
            if (position > endIndex) {
                finished = true;
                return;
            }
            int rank = array.getRank();
            // Bumps the last dimension, then the loop below carries overflow leftward. With
            // lengths [2,3], [0,2] becomes [0,3], then is reset to [1,0].
            indices[rank - 1]++;
            for (int i = rank - 1; i >= 0; i--) {
                // An index is past its dimension once it exceeds that dimension's upper bound;
                // overflow in dimension 0 means every element has been visited.
                if (indices[i] > array.getUpperBound(i)) {
                    if (i == 0) {
                        finished = true;
                        indices[0] = array.getLowerBound(0);
                        return;
                    }
                    // All dimensions from the overflowing one to the right go back to 0 before the
                    // dimension to the left is incremented.
                    for (int j = i; j < rank; j++) {
                        indices[j] = array.getLowerBound(j);
                    }
                    indices[i - 1]++;
                }
            }
        }

        public boolean hasNext() {
            if (finished) {
                return false;
            }
            advance();
            return !finished;
        }

        /**
         * Turns startIndex into an index tuple the same way toIndices does, then steps the last
         * index back by one so the first advance lands on startIndex.
         */
        public void reset() {
            position = startIndex - 1;
            int rem = startIndex;
            int a = 1;
            // The product of all dimension lengths; if it is 0 there is nothing to visit, and
            // splitting the start index would divide by zero.
            for (int i = 0; i < array.getRank(); i++) {
                a *= array.getLength(i);
            }
            // Example with lengths [2,3] and startIndex 3: the tuple is [1,0], then [1,-1] after
            // the decrement, and the first advance returns it to [1,0].
            if (a != 0) {
                for (int i = array.getRank() - 1; i >= 0; i--) {
                    int len = array.getLength(i);
                    indices[i] = rem % len;
                    rem /= len;
                }
                // The last index goes to -1 here and never carries, because advance adds 1 back
                // before comparing against the upper bound.
                indices[indices.length - 1]--;
            }
            // The last dimension's length is already part of the product, so this test finishes
            // the enumerator at once for an empty array or an empty range.
            int d = array.getLength(indices.length - 1);
            finished = a * d == 0 || startIndex > endIndex;
        }

        @Override
        public Object deepClone() {
            return cloneSelf();
        }

        protected Object cloneSelf() {
            try {
                return this.clone();
            } catch (CloneNotSupportedException ex) {
                throw new IllegalStateException(ex);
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
     * Private so that the nested storage classes are the only implementations.
     */
    private SystemArray() {
    }

    protected abstract Object getArray();

    protected abstract ArrayShape getShape();

    protected abstract ArrayAccessor getAccessor();

    /**
     * Returns an enumerator over linear positions startIndex to startIndex + length - 1;
     * clearRange, fillDefaults and createArray write through it with setCurrent.
     */
    protected abstract ArrayEnumerator createEnumerator(int startIndex, int length);

    public static SystemArray wrap(Object array) {
        return createWrapper(array, 1, false);
    }

    public static SystemArray wrapRanked(Object array, int rank, boolean jagged) {
        return createWrapper(array, rank, jagged);
    }

    /**
     * A null array gives a null view rather than an exception, so wrap and asList pass null
     * through; rank 1 picks the vector view and any higher rank the multi-dimensional one.
     */
    private static ArrayStorage createWrapper(Object array, int rank, boolean jagged) {
        if (array == null) {
            return null;
        }
        if (rank < 1) {
            throw new ArgumentException2("Incorrect dimension of array", "rank");
        }
        ArrayStorage a;
        switch (rank) {
            case 1:
                a = new VectorArray(array, jagged);
                break;
            default:
                a = new MultiDimArray(array, rank, jagged);
        }
        return a;
    }

    /**
     * Returns the exact array object the view was built on, not a copy, so callers share storage
     * with the view.
     */
    public static Object unwrap(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException2("array is null");
        }
        return array.getArray();

    }
    
    /**
     * Returns null for a null array because wrap does; otherwise the list reads and writes the
     * given array directly.
     */
    public static <T> IGenericList<T> asList(T[] array) {
        SystemArray a = wrap(array);
        if (a == null) return null;
        return toGenericList(a);
    }
    
    @SuppressWarnings("unchecked")
    public static <T> IGenericList<T> toGenericList(SystemArray array) {
        return (IGenericList<T>) new ArrayListAdapter(array);
    }

    /**
     * Searches the whole rank-1 array with the default comparer; the array must already be sorted
     * for that comparer.
     */
    public static int binarySearch(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        // A null value returns -1 without searching, and so does an empty array after the rank
        // check.
        if (value == null) {
            return -1;
        }
        if (array.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        if (array.getLength() == 0) {
            return -1;
        }
        if (!(value instanceof Comparable)) {
            throw new InvalidOperationException2("Failed to compare two elements in the array.");
        }
        // A non-negative result is the index of a match; a negative one is the complement of the
        // insertion point produced by binarySearchCore.
        return binarySearchCore(array, array.getLowerBound(0), array.getLength(0), value, null);
    }

    public static int binarySearchRange(SystemArray array, int startIndex, int length, Object value, Comparator comparator) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (array.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        if (startIndex < array.getLowerBound(0)) {
            throw new ArgumentOutOfRangeException2("index",
                    "index is less than the lower bound of array.");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        }
        // Checks that startIndex + length does not pass the end of dimension 0. For length 5,
        // start 3 with length 2 is allowed and start 4 with length 2 is not.
        if (startIndex > array.getLowerBound(0) + array.getLength(0) - length) {
            throw new ArgumentException2("index and length do not specify a valid range in array.");
        }

        if (array.getLength() == 0) {
            return -1;
        }
        // A null comparator falls back to the default comparer in binarySearchCore, which needs a
        // Comparable value; a null value is still passed on.
        if (comparator == null && value != null && !(value instanceof Comparable)) {
            throw new ArgumentException2("comparer is null and value does not support IComparable.");
        }
        return binarySearchCore(array, startIndex, length, value, comparator);
    }

    /**
     * Classic binary search over positions startIndex to startIndex + length - 1, comparing each
     * element against the value with the given comparator, or the default one when null.
     */
    static int binarySearchCore(SystemArray array, int startIndex, int length, Object value, Comparator comparator) {
        int low; // beginning of search space

        int mid; // position of pivot element
        int high; // last element of search space
        int bit;

        if (comparator == null) {
            comparator = SortHelper.defaultComparer;
        }
        low = startIndex;
        high = startIndex + length - 1;
        bit = 0;
        while (low <= high) {
            // Written as low + (high - low) / 2 so that large bounds do not overflow an int as low
            // + high could.
            mid = low + ((high - low) / 2);
            Object temp = array.getElementAt(mid);
            int result;
            try {
                result = comparator.compare(temp, value);
            } catch (Exception aex) {
                throw new ArgumentException2("value is not of the same type", aex);
            }
            // The element is the first compare argument, so a positive result means the element is
            // greater and the search moves left.
            if (result == 0) {
                return mid; // Found Element
            } else if (result > 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        } // while

        // Returns the complement of the insertion point. Searching [1,3,5] for 4 ends with low 2
        // and returns ~2 = -3; callers recover the insertion point as ~result.
        return ~low; // Did not find element        
    }

    /**
     * Sets each element in the range to the default value of the element type, using linear
     * positions, so multi-dimensional views can be cleared too.
     */
    public static void clearRange(SystemArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (length < 0) {
            throw new IndexOutOfRangeException2("Non-negative number required.");
        }
        int lowerBound = array.getLowerBound(0);
        if (index < lowerBound) {
            throw new IndexOutOfRangeException2("index < lower bound");
        }
        // The index becomes 0-based, and the end check uses the total length across all
        // dimensions.
        index -= lowerBound;
        if (index > (array.getLength() - length)) {
            throw new IndexOutOfRangeException2("index + length > size");
        }

        // The enumerator walks exactly length positions from index; each hasNext moves to the next
        // slot before setCurrent writes it.
        ArrayEnumerator enumerator = array.createEnumerator(index, length);
        Class elementType = array.getShape().elementType;
        while (enumerator.hasNext()) {
            enumerator.setCurrent(NumericConverter.getDefaultValue(elementType));
        }
    }

    /**
     * Builds a new default-filled rank-1 array of the same element type and length, then fills it
     * with copyTo, which clones elements only for the TiffFrameBase-assignable case handled in
     * copyRange.
     */
    public Object deepClone() {
        if (getRank() > 1) {
            throw new NotImplementedException2();
        }
        ArrayShape shape = getShape();
        // totalLength fits in an int here because the source view is itself a Java array.
        SystemArray destinationArray = createArray(NumericConverter.toRuntimeType(shape.elementType), (int) shape.totalLength);
        copyTo(destinationArray, 0);
        return destinationArray;
    }

    public static void copy(SystemArray sourceArray, SystemArray destinationArray, int length) {
        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        // Both start positions are the lower bounds, which are always 0.
        copyRange(sourceArray, sourceArray.getLowerBound(0), destinationArray, destinationArray.getLowerBound(0), length);
    }

    /**
     * Copies length elements by linear position, choosing in order between System.arraycopy, a
     * copy through a temporary array when source and destination share storage, and a direct
     * element-by-element copy.
     */
    public static void copyRange(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {

        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");
        }
        // Range checks use the total length across all dimensions, so for multi-dimensional views
        // the indices are linear positions.
        if (sourceIndex > (sourceArray.getLength() - length)) {
            throw new ArgumentException2("length");
        }
        if (destinationIndex > (destinationArray.getLength() - length)) {
            throw new ArgumentException2(InternalStrings.concatAll(new String[]{
                    "Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), InternalStrings.Empty);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException2("Arrays must be of same size.");
        }

        Class sourceArrayType = sourceArray.getShape().elementType;
        Class destinationArrayType = destinationArray.getShape().elementType;

        // elements of this type are cloned one by one instead of being copied directly
        boolean copySlowByDefault = TiffFrameBase.class.isAssignableFrom(sourceArrayType);

        // The System.arraycopy path applies only to rank 1 without per-element cloning; when
        // copyFast declines, the element-by-element path below runs instead.
        if (!copySlowByDefault && sourceArray.getRank() == 1) {
            if (copyFast(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
        }

        // True only when both views wrap the same Java array and the two ranges intersect; copying
        // in place would then overwrite source elements before they are read.
        boolean overlapped = ObjectHelper.isSameReference(SystemArray.unwrap(sourceArray), SystemArray.unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length);

        if (overlapped) {
            SystemArray intermediate = SystemArray.createArray(NumericConverter.toRuntimeType(sourceArrayType), length);
            copyElements(sourceArray, sourceIndex, intermediate, 0, length, copySlowByDefault);
            // The second pass never clones, because any cloning already happened while filling the
            // temporary array.
            copyElements(intermediate, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, copySlowByDefault);
        }
    }

    /**
     * Same checks and copy paths as copyRange; the only difference is that the temporary buffer
     * used for overlapping ranges is created through the factory.
     */
    public static <T> void copyRangeTyped(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length, ElementFactory<T> factory) {

        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        if (length < 0) {
            throw new ArgumentOutOfRangeException2("length", "Non-negative number required.");
        }
        if (sourceIndex < 0) {
            throw new ArgumentOutOfRangeException2("sourceIndex", "Non-negative number required.");
        }
        if (destinationIndex < 0) {
            throw new ArgumentOutOfRangeException2("destinationIndex", "Non-negative number required.");
        }
        if (sourceIndex > (sourceArray.getLength() - length)) {
            throw new ArgumentException2("length");
        }
        if (destinationIndex > (destinationArray.getLength() - length)) {
            throw new ArgumentException2(InternalStrings.concatAll(new String[]{
                    "Destination array was not long enough. Check ", "destIndex and length, and the array's lower bounds"}), InternalStrings.Empty);
        }

        if (sourceArray.getRank() != destinationArray.getRank()) {
            throw new RankException2("Arrays must be of same size.");
        }

        Class sourceArrayType = sourceArray.getShape().elementType;
        Class destinationArrayType = destinationArray.getShape().elementType;

        // elements of this type are cloned one by one instead of being copied directly
        boolean copySlowByDefault = TiffFrameBase.class.isAssignableFrom(sourceArrayType);

        if (!copySlowByDefault && sourceArray.getRank() == 1) {
            if (copyFast(sourceArray, sourceIndex, destinationArray, destinationIndex, length)) {
                return;
            }
        }

        boolean overlapped = ObjectHelper.isSameReference(SystemArray.unwrap(sourceArray), SystemArray.unwrap(destinationArray)) && overlaps(sourceIndex, destinationIndex, length);

        if (overlapped) {
            // Filled by the factory first, then overwritten by the copy, so the factory's
            // instances only survive if the copy fails partway.
            SystemArray intermediate = SystemArray.createArray(NumericConverter.toRuntimeType(sourceArrayType).getUnderlyingClass(), length, factory);
            copyElements(sourceArray, sourceIndex, intermediate, 0, length, copySlowByDefault);
            copyElements(intermediate, 0, destinationArray, destinationIndex, length, false);
        } else {
            copyElements(sourceArray, sourceIndex, destinationArray, destinationIndex, length, copySlowByDefault);
        }
    }

    /**
     * Two ranges of the same length intersect when the lower start lies before the other start and
     * reaches past it. overlaps(0, 2, 3) is true because 0 + 3 > 2; overlaps(0, 3, 3) is false.
     */
    private static boolean overlaps(int sourceIndex, int destinationIndex, int length) {
        return ((sourceIndex < destinationIndex) && (sourceIndex + length > destinationIndex))
                || ((destinationIndex < sourceIndex) && (destinationIndex + length > sourceIndex));
    }

    /**
     * Moves elements one at a time through getElementAt and setElementAt, so the destination's
     * widening and null rules apply to each value, and a clone replaces each non-null element when
     * requested.
     */
    private static void copyElements(SystemArray source, int sourceIndex, SystemArray destination, int destinationIndex, int length, boolean cloneElements) {
        try {
            if (cloneElements) {
                for (int i = 0; i < length; i++) {
                    TiffFrameBase a = (TiffFrameBase) source.getElementAt(sourceIndex + i);
                    destination.setElementAt(a == null ? null : a.Clone(), destinationIndex + i);
                }
            } else {
                for (int i = 0; i < length; i++) {
                    destination.setElementAt(source.getElementAt(sourceIndex + i), destinationIndex + i);
                }
            }
        } catch (Exception ex) {
            // Any failure during the copy is reported as a type error; elements copied before the
            // failure stay in the destination.
            Class sourceType = source.getShape().elementType;
            Class destinationType = destination.getShape().elementType;
            // An Object source can hold anything, so no pair of type names is reported and a plain
            // cast error is thrown.
            if (sourceType.equals(Object.class)) {
                throw new InvalidCastException2();
            }
            RuntimeType sourceRT = NumericConverter.toRuntimeType(sourceType);
            RuntimeType destinationRT = NumericConverter.toRuntimeType(destinationType);
            throw new ArrayTypeMismatchException2(
                    InternalStrings.format("sourceArray and destinationArray are of incompatible types (Types: source={0};  target={1})",
                            new Object[]{sourceRT.getFullName(), destinationRT.getFullName()}));
        }
    }

    /**
     * Accepts long arguments but only passes them on when they fit in an int; the casts below are
     * exact after these checks.
     */
    public static void copyLong(SystemArray sourceArray, long sourceIndex, SystemArray destinationArray, long destinationIndex, long length) {
        if (sourceArray == null) {
            throw new ArgumentNullException2("sourceArray");
        }
        if (destinationArray == null) {
            throw new ArgumentNullException2("destinationArray");
        }
        if (sourceIndex < Integer.MIN_VALUE || sourceIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException2("sourceIndex", "Must be in the Int32 range.");
        }
        if (destinationIndex < Integer.MIN_VALUE || destinationIndex > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException2("destinationIndex", "Must be in the Int32 range.");
        }
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException2("length", "Value must be >= 0 and <= Int32.MaxValue.");
        }

        copyRange(sourceArray, (int) sourceIndex, destinationArray, (int) destinationIndex, (int) length);
    }

    /**
     * Returns false without touching either array when the element types cannot be copied
     * directly, leaving the caller to copy element by element with conversions.
     */
    private static boolean copyFast(SystemArray sourceArray, int sourceIndex, SystemArray destinationArray, int destinationIndex, int length) {
        if (SignatureMatcher.canCopyDirectly(sourceArray.getShape().elementType, destinationArray.getShape().elementType)) {

            System.arraycopy(SystemArray.unwrap(sourceArray), sourceIndex, SystemArray.unwrap(destinationArray), destinationIndex, length);
            return true;
        }
        return false;
    }

    /**
     * Copies this whole rank-1 array into the destination starting at index; the fit check runs
     * before the destination's rank and the sign of index are checked.
     */
    public void copyTo(SystemArray array, int index) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }

        if (this.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }

        // With destination length 5, copying 3 elements at index 2 ends at 5 and fits; at index 3
        // it would end at 6 and is rejected.
        if (index + getLength(0) > (array.getLowerBound(0) + array.getLength(0))) {
            throw new ArgumentException2(InternalStrings.concatAll(new String[]{"Destination array was not long ", "enough. Check destIndex and length, and the array's ", "lower bounds."}));
        }

        if (array.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }

        if (index < 0) {
            throw new ArgumentOutOfRangeException2("index", "Non-negative number required.");
        }
        copyRange(this, getLowerBound(0), array, index, getLength(0));
    }

    public static int indexOfElement(SystemArray array, Object value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        return indexOfRange(array, value, 0, array.getLength());
    }

    public static int indexOfFrom(SystemArray array, Object value, int from) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        return indexOfRange(array, value, from, array.getLength() - from);

    }

    /**
     * Linear search with ObjectHelper.areEqual over startIndex to startIndex + count - 1,
     * returning the first match.
     */
    public static int indexOfRange(SystemArray array, Object value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (array.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        // startIndex - 1 <= upperBound - count is the same as startIndex + count <= length. For
        // length 5 and startIndex 2, count 3 passes and count 4 fails.
        if (count >= 0 && startIndex >= array.getLowerBound(0) && (startIndex - 1) <= (array.getUpperBound(0) - count)) {
            int endIndex = startIndex + count;
            for (int i = startIndex; i < endIndex; i++) {
                if (ObjectHelper.areEqual(array.getElementAt(i), value)) {
                    return i;
                }
            }
            // Not found is reported as lower bound minus one, which is always -1.
            return array.getLowerBound(0) - 1;
        } else {
            throw new ArgumentOutOfRangeException2(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                    : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    public static <T> int indexOfGeneric(T[] array, T value) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        return indexOfGenericRange(array, value, 0, wrap(array).getLength());
    }

    /**
     * Generic variant that compares with the default equality comparer and reads the raw array
     * directly; the wrap calls only supply the bounds.
     */
    public static <T> int indexOfGenericRange(T[] array, T value, int startIndex, int count) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (count >= 0 && startIndex >= wrap(array).getLowerBound(0) && (startIndex - 1) <= (wrap(array).getUpperBound(0) - count)) {
            int endIndex = startIndex + count;
            EqualityComparer ec = new EqualityComparer.DefaultEqualityComparer<T>();
            for (int i = startIndex; i < endIndex; i++) {
                if (ec.equalsT(array[i], value)) {
                    return i;
                }
            }
            return -1;
        } else {
            throw new ArgumentOutOfRangeException2(count < 0 ? "count" : "startIndex", count < 0 ? "Count must be positive and count must refer to a location within the string/array/collection."
                    : "Index was out of range. Must be non-negative and less than the size of the collection.");
        }
    }

    /**
     * Swaps two positions; createSwapper picks the implementation once per array so loops avoid
     * checking the array kind each time.
     */
    interface ElementSwapper {

        void swap(int i, int j);
    }

    /**
     * Object[] storage can swap references directly; any other storage, such as primitive arrays,
     * swaps through boxed values with the view's get and set methods.
     */
    static ElementSwapper createSwapper(final SystemArray array) {

        if (SystemArray.unwrap(array) instanceof Object[]) {

            return new ElementSwapper() {

                @Override
                public void swap(int i, int j) {
                    array.swap(i, j);
                }
            };
        }
        return new ElementSwapper() {

            @Override
            public void swap(int i, int j) {
                array.swapByValue(i, j);
            }
        };
    }

    private void swap(int i, int j) {
        Object a = SystemArray.unwrap(this);
        Object[] b = (a instanceof Object[]) ? (Object[]) a : null;
        Object t = b[i];
        b[i] = b[j];
        b[j] = t;
    }

    /**
     * The first element is saved before it is overwritten; getValue checks that j is inside
     * dimension 0.
     */
    private void swapByValue(int i, int j) {
        Object t = getElementAt(i);
        setElementAt(getValue(j), i);
        setElementAt(t, j);
    }

    public static void reverse(SystemArray array) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        reverseRange(array, array.getLowerBound(0), array.getLength(0));

    }

    /**
     * Reverses length elements starting at index in place by swapping outer pairs inward.
     */
    public static void reverseRange(SystemArray array, int index, int length) {
        if (array == null) {
            throw new ArgumentNullException2("array");

        }
        if (array.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        if (index < array.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException2(index < 0 ? "index" : "length", "Non-negative number required.");
        }
        if (index > (array.getUpperBound(0) + 1 - length)) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        // j starts at the last element of the range; with index 0 and length 4 the pairs swapped
        // are (0,3) and (1,2), and an odd middle element stays put.
        int j = index + length - 1;
        Object a = SystemArray.unwrap(array);
        Object[] b = (a instanceof Object[]) ? (Object[]) a : null;
        // Object[] storage is swapped directly; primitive storage goes through a swapper, which
        // then uses boxed get and set.
        if (b != null) {
            for (int i = index; i < j; i++, j--) {
                Object t = b[i];
                b[i] = b[j];
                b[j] = t;
            }
        } else {
            ElementSwapper swapper = SystemArray.createSwapper(array);
            for (int k = index; k < j; k++, j--) {
                swapper.swap(k, j);
            }
        }
    }

    /**
     * Puts each element type's default value into a new array; createArray calls it so that boxed
     * or other reference element types do not start as null.
     */
    private void fillDefaults() {
        Class elementType = getShape().elementType;
        if (elementType.isPrimitive()) {
            return; // Java assures that primitive arrays are filled with 0
        }
        ArrayEnumerator values = createEnumerator(0, getLength());
        Object defaultValue = NumericConverter.getDefaultValue(elementType);
        if (defaultValue == null) {
            return; // array filled by nulls already
        }
        if (SignatureMatcher.getPrimitiveType(elementType) != null) {
            // one shared default instance is stored in every element
            while (values.hasNext()) {
                values.setCurrent(defaultValue);
            }
        } else {
            // Each hasNext moves to the next slot, so the first element is written here and the
            // loop below continues from the second.
            if (values.hasNext()) {
                // put default value to the first element
                values.setCurrent(defaultValue);
            }
            while (values.hasNext()) {
                values.setCurrent(NumericConverter.getDefaultValue(elementType));
            }
        }
    }

    public void initialize() {

    }

    public boolean isFixedSize() {
        return true;
    }

    public boolean isReadOnly() {
        return false;
    }

    /**
     * Indexes from 0; the range check runs before the rank check, so a multi-dimensional view can
     * raise either error.
     */
    public Object get_Item(int index) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (this.getRank() > 1) {
            throw new ArgumentException2("Only single dimension arrays are supported.");
        }
        return getElementAt(index);
    }

    /**
     * The same checks as get_Item run before the store, and setElementAt then applies the view's
     * widening and null rules.
     */
    public void set_Item(int index, Object value) {
        if (index >= getLength() || index < 0) {
            throw new ArgumentOutOfRangeException2("index");
        }
        if (this.getRank() > 1) {
            throw new ArgumentException2("Only single dimension arrays are supported.");
        }

        setElementAt(value, index);
    }

    public int addItem(Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void removeItem(Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void insertItem(int index, Object value) {
        throw new NotSupportedException2("Collection was of a fixed size.");
    }

    public void removeAt(int index) {
        throw new NotSupportedException2("Collection was of a fixed size.");

    }

    /**
     * Clears every element, including all dimensions of a multi-dimensional view, because
     * clearRange works on linear positions.
     */
    public void clear() {
        clearRange(this, getLowerBound(0), getLength());
    }

    public boolean contains(Object obj) {
        if (this.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }
        int length = this.getLength();
       
        for (int i = 0; i < length; i++) {
            if (ObjectHelper.areEqual(this.getElementAt(i), obj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the position plus the lower bound, which is always 0, or -1 when no element equals
     * the value.
     */
    public int indexOf(Object value) {
        if (this.getRank() > 1) {
            throw new RankException2("Only single dimension arrays are supported.");
        }

        int length = this.getLength();
        for (int i = 0; i < length; i++) {
            if (ObjectHelper.areEqual(this.getElementAt(i), value)) {
                return i + this.getLowerBound(0);
            }
        }
        return this.getLowerBound(0) - 1;
    }

    @Override
    public int size() {
        return getLength();
    }

    public boolean isSynchronized() {
        return false;
    }

    /**
     * The raw array serves as the lock object, so views over the same array share one sync root.
     */
    public Object getSyncRoot() {
        return getArray();
    }

    /**
     * Enumerates every linear position; as with all enumerators here, call hasNext before each
     * next.
     */
    public IEnumerator iterator() {
        return createEnumerator(0, getLength());
    }

    /**
     * Turns Java's index error into ArgumentOutOfRangeException2 and a wrong-type store into
     * InvalidCastException2, whose message is taken from the Java exception.
     */
    private static void setElement(ArrayAccessor accessor, Object array, int index, Object value) {
        try {
            accessor.set(array, index, value);
        } catch (ArrayIndexOutOfBoundsException aioobex) {
            throw new ArgumentOutOfRangeException2("index is outside the range of valid indexes for the current Array", aioobex);
        } catch (ArrayStoreException asex) {
            throw new InvalidCastException2(asex.getMessage());
        }
    }

    /**
     * Index errors on reads become IndexOutOfRangeException2, unlike writes, which use
     * ArgumentOutOfRangeException2.
     */
    private static Object getElement(ArrayAccessor accessor, Object array, int index) {
        try {
            return accessor.get(array, index);
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new IndexOutOfRangeException2("index is outside the range of valid indexes for the current Array", ex);
        }
    }

    protected Object getElementAt(int index) {
        return getElement(getAccessor(), getArray(), index);
    }

    /**
     * Both storage classes override this; the base version only runs for a view without such an
     * override.
     */
    protected void setElementAt(Object value, int index) {
        throw new InvalidOperationException2("Array was not a one-dimensional array.");
    }

    /**
     * Walks down one nesting level per index with the object-array accessor and reads the last
     * index with the element accessor; the number of indices is not checked against the rank.
     */
    protected Object getElementByIndices(int... indices) {
        Object element = getArray();
        int arrayRank = indices.length - 1;
        for (int i = 0; i < arrayRank; i++) {
            element = getElement(ArrayAccessor.forObjectArrays(), element, indices[i]);
        }
        return getElement(getAccessor(), element, indices[arrayRank]);
    }

    /**
     * Checks the value against the element type, walks to the innermost array named by all but the
     * last index, and stores there.
     */
    protected void setElementByIndices(Object value, int... indices) {
        Class elementType = getShape().elementType;
        // A null value for a primitive slot is replaced by the type default, as in the vector
        // override.
        if (value == null && elementType.isPrimitive()) {
            value = NumericConverter.getDefaultValue(elementType);
        }
        // The value is only rejected here for primitive or boxed-primitive element types when its
        // class cannot widen; other mismatches surface from the store as a cast error.
        if (value != null) {
            if (!SignatureMatcher.canWiden(value.getClass(), elementType)) {
                if (elementType.isPrimitive() || SignatureMatcher.getPrimitiveType(elementType) != null) {
                    throw new ArgumentException2("Cannot widen from source type to target type either because the source type is a not a primitive type or the conversion cannot be accomplished");
                }
            }
        }

        // Index errors while walking the levels come from getElement and are thrown before the try
        // below, as IndexOutOfRangeException2.
        Object element = getArray();
        int arrayRank = indices.length - 1;
        for (int i = 0; i < arrayRank; i++) {
            element = getElement(ArrayAccessor.forObjectArrays(), element, indices[i]);
        }
        
        // Out-of-range errors keep their type; every other failure, including the cast error from
        // setElement, becomes a new InvalidCastException2.
        try {
            setElement(getAccessor(), element, indices[arrayRank], value);
        } catch (ArgumentOutOfRangeException2 aex) {
            throw aex;
        } catch (Exception ex) {
            throw new InvalidCastException2("Cannot save value in this array");
        }
    }

    public int getRank() {
        return getShape().rank;
    }

    /**
     * The dimension is checked against the rank, but the bound returned is always 0.
     */
    public int getLowerBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException2("dimension is less than zero");
        }
        if ((dimension) >= getRank()) {
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");
        }
        return 0;
    }

    /**
     * Creates a rank-1 array of the given class and gives every null slot its own factory
     * instance; primitive arrays never have null slots, so the factory is not called for them.
     */
    public static <T> SystemArray createArray(Class<T> arrayType, int length, ElementFactory<T> factory) {
        SystemArray a = SystemArray.wrap(Array.newInstance(arrayType, length));
        ArrayEnumerator ec = a.createEnumerator(0, length);

        while (ec.hasNext()) {
            T o = (T) ec.next();
            // The enumerator returns the element at the current position, so a null there means
            // the slot has not been filled yet.
            if (o == null) {
                o = factory.createInstance();
                ec.setCurrent(o);
            }
        }
        return a;
    }

    public static SystemArray createArray(RuntimeType elementType, int length) {
        return createArray(elementType, new int[]{length});
    }

    /**
     * Public entry point: rejects a null element type or null lengths, more than 32 dimensions,
     * and a void element type, then builds the array with zero lower bounds.
     */
    public static SystemArray createArray(RuntimeType elementType, int... lengths) {

        if (elementType == null) {
            throw new ArgumentNullException2("elementType");
        }
        if (lengths == null) {
            throw new ArgumentNullException2("lengths");
        }
        if (lengths.length > 32) {
            throw new TypeLoadException2("Array has too many dimensions.");
        }
        int[] lowerBounds = null;
        if (elementType.sameClass(NumericConverter.toRuntimeType(void.class))) {
            throw new NotSupportedException2("Array type can not be void");
        }
        return createArray(elementType, lengths, lowerBounds);
    }

    /**
     * Creates the Java array, wraps it with one rank per length, and fills in default values;
     * non-zero lower bounds are rejected at the top.
     */
    private static SystemArray createArray(RuntimeType elementType, int[] lengths, int[] lowerBounds) {

        if (lowerBounds != null) {
            throw new NotImplementedException2("Not implemented yet");
        }

        if (lengths == null) {
            throw new ArgumentNullException2("lengths");
        }

        if (lengths.length < 1) {
            throw new ArgumentException2("Arrays must contain >= 1 elements.");
        }

        if (lengths.length > 32) {
            throw new TypeLoadException2("Array has too many dimensions.");
        }
        for (int i = 0; i < lengths.length; i++) {
            if (lengths[i] < 0) {
                throw new ArgumentOutOfRangeException2("lengths[" + i + ']', "Non-negative number required.");
            }
        }

        // Counts how deeply the element type is itself an array type; a nonzero count makes the
        // wrap jagged so the shape stops at the requested rank instead of descending into element
        // arrays that are still null.
        int jaggedRank = 0;
        Class referenceType = elementType.getUnderlyingClass();
        Class ct = referenceType.getComponentType();
        while (ct != null) {
            jaggedRank++;
            ct = ct.getComponentType();
        }

        Object a;
        // Array.newInstance with several lengths builds the full nested structure; a single length
        // builds a plain one-dimensional array.
        if (lengths.length > 1) {
            a = Array.newInstance(referenceType, lengths);
        } else {
            a = Array.newInstance(referenceType, lengths[0]);
        }

        SystemArray sa = SystemArray.wrapRanked(a, lengths.length, jaggedRank > 0);
        // Fills in default values after wrapping so that non-primitive element types do not stay
        // null.
        sa.fillDefaults();
        return sa;
    }

    /**
     * Replaces the row at index 0 with a new array of newLength, keeping as many leading elements
     * as both lengths allow; the other rows are untouched.
     */
    public static <T> void resizeFirstRow(T[][] array, int newLength) {
        if (newLength < 0) {
            throw new ArgumentOutOfRangeException2("Non-negative number required.");
        }

        // A null row is replaced by a new default-filled row whose element type is the component
        // type of the row type.
        if (array[0] == null) {
            array[0] = (T[]) SystemArray.unwrap(SystemArray.createArray(NumericConverter.toRuntimeType(array.getClass().getComponentType().getComponentType()), newLength));
            return;
        }

        // An unchanged length returns early, so the same row object stays in place.
        int len = array[0].length;
        if (len == newLength) {
            return; // The same size
        }

        int jaggedRank = 0;
        Class referenceType = array[0].getClass();
        Class ct = referenceType.getComponentType();
        while (ct != null) {
            jaggedRank++;
            ct = ct.getComponentType();
        }

        // The new row is default-filled by createArray; positions past the old length keep those
        // defaults after the copy.
        SystemArray resultArray = SystemArray.createArray(NumericConverter.toRuntimeType(referenceType.getComponentType()), newLength);

        // Growing from 5 to 8 copies 5 elements; shrinking from 5 to 3 copies the first 3.
        if (len != 0) {
            copyFast(
                    SystemArray.wrapRanked(array[0], 1, jaggedRank > 0),
                    0,
                    resultArray,
                    0,
                    MathHelper.min(newLength, len));
        }
        // The new array replaces the old row; the old row object is no longer referenced by the
        // outer array.
        array[0] = (T[]) SystemArray.unwrap(resultArray);
    }

    /**
     * Total element count across all dimensions, cast from the long stored in the shape.
     */
    public int getLength() {
        return (int) getShape().totalLength;
    }

    public long getLongLength() {
        return getShape().totalLength;
    }

    public Object getValue(int index) {
        if (getRank() != 1) {
            throw new ArgumentException2("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException2("index is outside the range of valid indexes for the current Array");
        }
        return getElementAt(index);
    }

    public void setValue(Object value, int index) {
        if (getRank() != 1) {
            throw new ArgumentException2("Array was not a one-dimensional array.");
        }
        if (index < getLowerBound(0) || index > getUpperBound(0)) {
            throw new IndexOutOfRangeException2("index is outside the range of valid indexes for the current Array");
        }
        // The lower bound is 0, so the index reaches setElementAt unchanged.
        setElementAt(value, index - getLowerBound(0));
    }

    public int getUpperBound(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException2("dimension is less than zero");
        }
        if ((dimension) >= getRank()) {
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");
        }
        return getShape().upperBounds[dimension];
    }

    public int getLength(int dimension) {
        if (dimension < 0) {
            throw new IndexOutOfRangeException2("dimension is less than zero");
        }
        if ((dimension) >= getRank()) {
            throw new IndexOutOfRangeException2("dimension is equal to or greater than Rank");
        }
        // Dimensions that ArrayShape never reached because an earlier one was empty keep bound -1
        // and so report length 0.
        return 1 + getShape().upperBounds[dimension];
    }

    public static <T> void sort(T[] array, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        sort(array, 0, array.length, comparer);
    }

    public static void sortWithItems(SystemArray keys, SystemArray items) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }
        sortPairRange(keys, items, keys.getLowerBound(0), keys.getLength(), null);
    }

    public static void sortWithItemsComparer(SystemArray keys, SystemArray items, Comparator comparer) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }
        sortPairRange(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);

    }

    /**
     * Sorts a range in place; a null comparer and the default comparer both use
     * ComparerBase.getDefault, and ranges shorter than 2 are left untouched.
     */
    public static <T> void sort(T[] array, int index, int length, Comparator<T> comparer) {
        if (array == null) {
            throw new ArgumentNullException2("array");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");
        }
        if (array.length - index < length) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            // The same default instance is passed in both cases, so sortPairs takes its default
            // branch.
            if (comparer == null || comparer == ComparerBase.getDefault()) {
                sortPairs(array, null, index, length, ComparerBase.getDefault());
            } else {
                sortPairs(array, null, index, length, comparer);
            }
        }

    }

    /**
     * Sorts keys in a range and applies each swap to items at the same positions when items is not
     * null, so pairs stay aligned.
     */
    public static <TKey, TValue> void sortPairs(TKey[] keys, TValue[] items, int index, int length, Comparator<TKey> comparator) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }
        if (index < 0 || length < 0) {
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");
        }
        // items may be longer than keys, but it must cover the same range.
        if ((keys.length - index) < length || (items != null && (index > items.length - length))) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        if (comparator == null) {
            comparator = ComparerBase.getDefault();
        }
        if (length > 1) {
            if (comparator == null || comparator == ComparerBase.getDefault()) {
                quickSortPairs(keys, items, index, index + length - 1, ComparerBase.getDefault());
            } else {
                quickSortPairs(keys, items, index, index + length - 1, comparator);
            }
        }

    }

    /**
     * Hoare-style quicksort using the middle element's value as pivot; i and j scan inward and
     * swap out-of-place keys along with their items, then each side is sorted recursively.
     */
    private static <TKey, TValue> void quickSortPairs(TKey[] keys, TValue[] items, int lo, int hi, Comparator<TKey> comparator) {
        int i = lo;
        int j = hi;

        // The pivot value is captured before any swaps, so it stays fixed even when its slot
        // moves.
        TKey x = keys[(lo + hi) / 2];
        while (true) {
            while (comparator.compare(keys[i], x) < 0) {
                i++;
            }
            while (comparator.compare(keys[j], x) > 0) {
                j--;
            }
            // After swapping, both scans step past the swapped pair; the loop ends once they meet
            // or cross.
            if (i <= j) {
                TKey k = keys[i];
                keys[i] = keys[j];
                keys[j] = k;
                if (items != null) {
                    TValue l = items[i];
                    items[i] = items[j];
                    items[j] = l;
                }
                i++;
                j--;
            }
            if (i >= j) {
                break;
            }
        }

        // At this point every key in lo..j is no greater than the pivot and every key in i..hi is
        // no less.
        if (lo < j) {
            quickSortPairs(keys, items, lo, j, comparator);
        }
        if (i < hi) {
            quickSortPairs(keys, items, i, hi, comparator);
        }
    }

    /**
     * Sorts a range of a rank-1 SystemArray, optionally with a paired items array. Object[]
     * storage is sorted directly; any primitive storage takes the slower path through getValue and
     * setValue.
     */
    public static void sortPairRange(SystemArray keys, SystemArray items, int index, int length, Comparator comparator) {
        if (keys == null) {
            throw new ArgumentNullException2("keys");
        }
        if (keys.getRank() != 1 || (items != null && items.getRank() != 1)) {
            throw new RankException2("Only single dimension arrays are supported");
        }
        if (items != null && (keys.getLowerBound(0) != items.getLowerBound(0))) {
            throw new ArgumentException2("Lower bounds must match");
        }
        if (index < keys.getLowerBound(0) || length < 0) {
            throw new ArgumentOutOfRangeException2(length < 0 ? "length" : "index", "Non-negative number required");
        }
        // With keys of length 6, index 2 and length 4 fit exactly; length 5 does not.
        if ((keys.getLength() - (index - keys.getLowerBound(0))) < length
                || ((items != null) && (index - items.getLowerBound(0)) > (items.getLength() - length))) {
            throw new ArgumentException2("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }

        if (length > 1) {
            // Aliasing
            Object keysArr = SystemArray.unwrap(keys);
            Object itemsArr = items != null ? SystemArray.unwrap(items) : null;

            // The items array is only inspected as Object[] when the keys are, because the direct
            // path needs both arrays to be Object[].
            Object[] keysObjArr = (keysArr instanceof Object[]) ? (Object[]) keysArr : null;
            Object[] itemsObjArr = keysObjArr != null ? (itemsArr instanceof Object[]) ? (Object[]) itemsArr : null : null;

            if (comparator == null) {
                comparator = ComparerBase.getDefault();
            }

            // Primitive keys, or primitive items next to Object[] keys, force the boxed path so
            // that both arrays are updated in step.
            if (keysObjArr == null || (items != null && itemsObjArr == null)) {
                introSortBase(keys, items, comparator, index, index + length - 1);
            } else {
                introSortArray(keysObjArr, itemsObjArr, comparator, index, index + length - 1);
            }
        }

    }

    /**
     * A shift instead of adding and halving keeps the sum from overflowing; computeMiddle(2, 7) is
     * 2 + (5 >> 1) = 4.
     */
    private static int computeMiddle(int a, int b) {
        return a + ((b - a) >> 1);
    }

    /**
     * Orders a pair: it swaps keys at a and b only when keys[a] is greater, carrying the items
     * along, so after the call keys[a] <= keys[b].
     */
    private static void swapElements(final Object[] keys, final Object[] items, Comparator comparator, int a, int b) {
        try {
            if (a != b) {
                final int compare = comparator.compare(keys[a], keys[b]);
                if (compare > 0) {
                    Object key = keys[a];
                    keys[a] = keys[b];
                    keys[b] = key;

                    if (items != null) {
                        Object item = items[a];
                        items[a] = items[b];
                        items[b] = item;
                    }
                }
            }
        } catch (IndexOutOfRangeException2 aex) {
            throw (new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", aex));
        } catch (SystemException3 ex) // The contract with the caller is: if someone throws us an exception,
        {                                               // it'll be turned into an internal error instead of leaking exceptions.
            throw (new InvalidOperationException2("Unexpected exception during the sorting operation", ex));
        }

    }

    /**
     * Same as swapElements over SystemArray views, reading and writing through getValue and
     * setValue.
     */
    private static void swapElementsOfBase(final SystemArray keys, final SystemArray items, Comparator comparator, int a, int b) {
        try {
            if (a != b) {
                final int compare = comparator.compare(keys.getValue(a), keys.getValue(b));
                if (compare > 0) {
                    Object key = keys.getValue(a);
                    keys.setValue(keys.getValue(b), a);
                    keys.setValue(key, b);

                    if (items != null) {
                        Object item = items.getValue(a);
                        items.setValue(items.getValue(b), a);
                        items.setValue(item, b);
                    }
                }
            }
        } catch (IndexOutOfRangeException2 aex) {
            throw (new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", aex));
        } catch (SystemException3 ex) // The contract with the caller is: if someone throws us an exception,
        {                                               // it'll be turned into an internal error instead of leaking exceptions.
            throw (new InvalidOperationException2("Unexpected exception during the sorting operation", ex));
        }

    }

    /**
     * Quicksort over Object[] with a median-of-three pivot. After partitioning it recurses into
     * the smaller part and loops on the larger one, which keeps the recursion depth logarithmic.
     */
    private static void introSortArray(final Object[] keys, final Object[] items, Comparator comparator, int lo, int hi) {

        do {
            int i = lo, j = hi;
            // The three conditional swaps order lo, mid and hi, so the pivot is the median of
            // those three, and the end keys stop the inner scans from running off the range.
            int mid = computeMiddle(i, j);
            swapElements(keys, items, comparator, i, mid);
            swapElements(keys, items, comparator, i, j);
            swapElements(keys, items, comparator, mid, j);
            // The pivot value is held in x, so later swaps that move it do not change what is
            // compared.
            Object x = keys[mid];
            do {
                try {
                    while (comparator.compare(keys[i], x) < 0) {
                        i++;
                    }
                    while (comparator.compare(x, keys[j]) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException2 aex) {
                    throw (new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", aex));
                } catch (SystemException3 ex) // The contract with the caller is: if someone throws us an exception,
                {                                               // it'll be turned into an internal error instead of leaking exceptions.
                    throw (new InvalidOperationException2("Unexpected exception during the sorting operation", ex));
                }
                // Crossed scans mean the range is partitioned; equal indices fall through and just
                // step past each other.
                if (i > j) {
                    break;
                }
                if (i < j) {
                    Object key = keys[i];
                    keys[i] = keys[j];
                    keys[j] = key;

                    if (items != null) {
                        Object item = items[i];
                        items[i] = items[j];
                        items[j] = item;
                    }
                }
                i++;
                j--;
            } while (i <= j);
            // Recursing into the shorter side first bounds the stack depth; the longer side is
            // handled by the next pass of the outer loop.
            if (j - lo <= hi - i) {
                if (lo < j) {
                    introSortArray(keys, items, comparator, lo, j);
                }
                lo = i;
            } else {
                if (i < hi) {
                    introSortArray(keys, items, comparator, i, hi);
                }
                hi = j;
            }
        } while (lo < hi);
    }

    /**
     * Same median-of-three quicksort as introSortArray, but every access goes through getValue and
     * setValue so primitive storage can be sorted as boxed values.
     */
    private static void introSortBase(final SystemArray keys, final SystemArray items, Comparator comparator, int lo, int hi) {

        do {
            int i = lo, j = hi;
            int mid = computeMiddle(i, j);
            swapElementsOfBase(keys, items, comparator, i, mid);
            swapElementsOfBase(keys, items, comparator, i, j);
            swapElementsOfBase(keys, items, comparator, mid, j);
            Object x = keys.getValue(mid);
            do {
                try {
                    while (comparator.compare(keys.getValue(i), x) < 0) {
                        i++;
                    }
                    while (comparator.compare(x, keys.getValue(j)) < 0) {
                        j--;
                    }
                } catch (IndexOutOfRangeException2 aex) {
                    throw (new ArgumentOutOfRangeException2("index is outside the range of valid indexes during the sorting operation", aex));
                } catch (SystemException3 ex) // The contract with the caller is: if someone throws us an exception,
                {                                               // it'll be turned into an internal error instead of leaking exceptions.
                    throw (new InvalidOperationException2("Unexpected exception during the sorting operation", ex));
                }
                if (i > j) {
                    break;
                }
                if (i < j) {
                    Object key = keys.getValue(i);
                    keys.setValue(keys.getValue(j), i);
                    keys.setValue(key, j);

                    if (items != null) {
                        Object item = items.getValue(i);
                        items.setValue(items.getValue(j), i);
                        items.setValue(item, j);
                    }
                }
                // i and j are only moved while they stay inside the int range
                if(i != Integer.MAX_VALUE ) i++;
                if(j != Integer.MIN_VALUE ) j--;

                
            } while (i <= j);
            // As in introSortArray, the smaller part is sorted recursively and the larger one by
            // the next loop pass.
            if (j - lo <= hi - i) {
                if (lo < j) {
                    introSortBase(keys, items, comparator, lo, j);
                }
                lo = i;
            } else {
                if (i < hi) {
                    introSortBase(keys, items, comparator, i, hi);
                }
                hi = j;
            }
        } while (lo < hi);
    }

    /**
     * Uses the raw array's hash code; Java arrays do not override hashCode, so two views are only
     * guaranteed the same hash when they wrap the same array object.
     */
    @Override
    public int hashCode() {
        return getArray().hashCode();
    }

    /**
     * Compares the raw arrays with ObjectHelper.areEqual; whether that compares contents or
     * references depends on that helper.
     */
    protected final boolean sameContent(SystemArray other) {

        return ObjectHelper.areEqual(getArray(), other.getArray());

    }

    /**
     * Null and a different runtime type both give false; a non-SystemArray argument of the same
     * type is wrapped before its raw array is compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }
        if (ObjectHelper.typeOf(obj) != ObjectHelper.typeOf(this)) {
            return false;
        }
        if (obj instanceof SystemArray) {
            return sameContent((SystemArray) obj);
        }
        return sameContent(wrap(obj));
    }

    /**
     * Enumerator that can also write the element at its current position; setCurrent follows the
     * same rule as next and must come after a successful hasNext.
     */
    private interface ArrayEnumerator extends DeepCloneable, IEnumerator, Cloneable {

        void setCurrent(Object value);

        
    }
}
