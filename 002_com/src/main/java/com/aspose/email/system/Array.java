/*
 * Wraps a raw Java array behind an abstract Array type and provides static helpers to search,
 * clear, copy, reverse and index it. Each subclass supplies its own backing object, its element
 * metadata (ArrayInfo) and enumerators over a range that can write back. boxing picks
 * SingleDimArray for one dimension and MultiDimArray for more, and unboxing returns the wrapped
 * Java object. Most helpers come in pairs: the Array overloads read through getValueImpl and
 * respect getLowerBound(0), while the T[] overloads index the raw Java array from zero. Most
 * searching and reversing helpers accept only rank-one arrays and throw RankException otherwise.
 */
package com.aspose.email.system;

import com.aspose.email.internal.e.ReadOnlyList;
import com.aspose.email.internal.compare.Comparers;
import com.aspose.email.internal.conversion.Converter2;
import com.aspose.email.internal.collections.NaturalOrderComparator;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.RankException;

import java.util.Comparator;
import com.aspose.email.internal.collections.EqualityComparer;
import com.aspose.email.internal.collections.EqualityComparer.DefaultEqualityComparer;
import com.aspose.email.internal.runtime.Converter2;
import com.aspose.email.internal.util.ObjectEquality;

/**
 * Base of all array wrappers; it implements the collection and list interfaces on top of the
 * abstract storage hooks below.
 */
public abstract class Array implements ArrayAccessor, ICollection, IEnumerable, IList
{

	/**
	 * The constructor is package-private, so only types in this package can subclass the wrapper.
	 */
	Array() {
	}

	

	/**
	 * Returns the wrapped Java array; unboxing hands this object back to callers and the swap and
	 * reverse fast paths cast it to Object[].
	 */
	protected abstract Object getInternalObject();

	/**
	 * Supplies elementType and totalLength; deepClone uses both, and clear uses elementType to
	 * build default values.
	 */
	protected abstract ArrayInfo getArrayInfo();

	/**
	 * Gets array helper object associated with this array.
	 *
	 * @return Array helper object associated with this array.
	 */
	protected abstract com.aspose.email.internal.arrays.ArrayHelper getArrayHelper();

	/**
	 * Returns an enumerator over length elements starting at a zero-based offset whose setCurrent
	 * writes into the array; clear and initialize rely on that write-back.
	 */
	protected abstract ArrayEnumerator createEnumerator(int offset, int length);

	/* STATIC */

	
	/* Convertings */
	// Boxes
	/**
	 * Creates single dimensional array
	 *
	 * @param array array to be wrapped
	 * @return New single dimensional array
	 */
	public static Array boxing(Object array /* collection */) {
		// Always wraps as one dimension and passes false for allowZeroSize.
		return createWrapper(array, 1, false);
	}

	/**
	 * Creates multidimensional array
	 *
	 * @param array     array to be wrapped
	 * @param dimension number of dimensions
	 * @return New wrapper array
	 * @throws ArgumentException the dimensions is less 1
	 */
	public static Array boxing(Object array, int dimension) {
		// Dimension validation happens in createWrapper, so a value below 1 throws
		// ArgumentException from there.
		return createWrapper(array, dimension, false);
	}

	/**
     * Creates multidimensional array
     *
     * @param array array to be wrapped
     * @param dimension number of dimensions
     * @param allowZeroSize allow arrays with zero length
     * @return New wrapper array
     * @throws ArgumentException the dimensions is less 1
     */
    public static Array boxing(Object array, int dimension, boolean allowZeroSize)
    {
        return createWrapper(array, dimension, allowZeroSize);
    }

	/**
	 * A null array yields null rather than an exception, which is why toGenericList checks for
	 * null after boxing.
	 */
	private static ArrayBase createWrapper(Object array, int dimension, boolean allowZeroSize) {
		if (array == null)
			return null;
		if (dimension < 1)
			throw new ArgumentException(ErrorMessages.getMessage(""), ErrorMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$

		// A dimension of 1 gets the single-dimension wrapper and every larger value gets the
		// multi-dimension one.
		switch (dimension) {
		case 1:
			return new SingleDimArray(array, allowZeroSize);
		default:
			return new MultiDimArray(array, dimension, allowZeroSize);
		}
	}

	/**
	 * Gets Java array object from an Array object
	 *
	 * @param array Array to be converted
	 * @return Object that contains Java array
	 */
	public static Object unboxing(Array array) {
		// Unlike boxing, a null argument is rejected here instead of being passed through.
		if (array == null)
			throw new ArgumentNullException(ErrorMessages.getMessage("")); //$NON-NLS-1$

		return array.getInternalObject();
	}

	/* Work with IGenericList */
	public static <T> IGenericList<T> toGenericList(T[] array) {
		// boxing turns a null array into null, so a null input gives a null list instead of
		// throwing.
		Array arrayObj = Array.boxing(array);
		if (arrayObj == null) {
			return null;
		}

		return toGenericList(arrayObj);
	}

	public static <T> IGenericList<T> toGenericList(Array array) {
		return new ArrayGenericList<T>(array);
	}

	public static <T> ReadOnlyList<T> asReadOnly(T[] array) {
		// The explicit check is needed because toGenericList would return null for a null array,
		// and the read-only wrapper would then be built over nothing.
		if (array == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		return new ReadOnlyList<T>(toGenericList(array));
	}

	@Override
	public Object deepClone() {
		// Only rank-one arrays can be cloned; a new array of the same element type and total
		// length is created and filled by copyTo from index 0.
		if (this.getRank() > 1) {
			throw new NotImplementedException();
		}

		ArrayInfo info = this.getArrayInfo();
		Array clone = createInstance(Converter2.toType(info.elementType), (int) info.totalLength);

		this.copyTo(clone, 0);
		return clone;
	}

	/* Static search methods */
	public static int binarySearch(Array array, Object value) {
		if (array == null) {
			throw new ArgumentNullException(IndexMessages.getMessage("")); //$NON-NLS-1$
		}

		// A null value returns -1 at once, before the rank and length checks run.
		if (value == null) {
			return -1;
		}

		if (array.getRank() > 1) {
			throw new RankException(IndexMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getLength() == 0) {
			return -1;
		}

		// Without a comparator, the default comparison in binarySearchImpl needs a Comparable
		// value, so any other value is rejected up front.
		if (!(value instanceof Comparable)) {
			throw new InvalidOperationException(IndexMessages.getMessage("")); //$NON-NLS-1$
		}

		return binarySearchImpl(array, array.getLowerBound(0),
				array.getLength(0), value, null);
	}

	public static int binarySearch(Array array, Object value,
			Comparator comparator) {
		if (array == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getRank() > 1) {
			throw new RankException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getLength() == 0) {
			return -1;
		}

		// When a comparator is supplied, the value need not be Comparable; null values are passed
		// through to the comparator.
		if (comparator == null && value != null && !(value instanceof Comparable)) {
			throw new ArgumentException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		return binarySearchImpl(array, array.getLowerBound(0),
				array.getLength(0), value, comparator);
	}

	public static int binarySearch(Array array, int lbound, int length,
			Object value) {
		if (array == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getRank() > 1) {
			throw new RankException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (lbound < array.getLowerBound(0)) {
			throw new ArgumentOutOfRangeException(
					ArgumentMessages.getMessage(""), ArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (length < 0) {
			throw new ArgumentOutOfRangeException(
					ArgumentMessages.getMessage(""), ArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The range must end inside the first dimension, e.g. lower bound 0, length 10, lbound 7,
		// length 4: 7 > 0 + 10 - 4 = 6, so it throws.
		if (lbound > array.getLowerBound(0) + array.getLength(0) - length) {
			throw new ArgumentException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		// An empty array returns -1 only after the range has been validated.
		if (array.getLength() == 0) {
			return -1;
		}

		if (value != null && !(value instanceof Comparable)) {
			throw new ArgumentException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		return binarySearchImpl(array, lbound, length, value, null);
	}

	public static int binarySearch(Array array, int lbound, int length,
			Object value, Comparator comparator) {
		if (array == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getRank() > 1) {
			throw new RankException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (lbound < array.getLowerBound(0)) {
			throw new ArgumentOutOfRangeException(
					ArgumentMessages.getMessage(""), ArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (length < 0) {
			throw new ArgumentOutOfRangeException(
					ArgumentMessages.getMessage(""), ArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (lbound > array.getLowerBound(0) + array.getLength(0) - length) {
			throw new ArgumentException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (array.getLength() == 0) {
			return -1;
		}

		if (comparator == null && value != null && !(value instanceof Comparable)) {
			throw new ArgumentException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		}
		return binarySearchImpl(array, lbound, length, value, comparator);
	}

	/**
	 * Shared search core for the Array overloads; low and length are in the array's own indices
	 * and elements are read with getValueImpl.
	 */
	static int binarySearchImpl(Array array, int low, final int length,
			Object value, Comparator comparator) {

		if (comparator == null) {
			comparator = Comparers.DEFAULT;
		}

		int high = low + length - 1;
		int mid = low;
		int comp = 0;

		while (low <= high) {
			// Computing the midpoint as low plus half the gap keeps the sum from overflowing int.
			mid = low + (high - low) / 2;
			Object midValue = array.getValueImpl(mid);

			try {
				// The argument order is (element, value), so a positive result means the middle
				// element is larger and the search moves left.
				comp = comparator.compare(midValue, value);
			} catch (Exception e) {
				// Any comparator failure is rethrown as ArgumentException carrying the original
				// cause.
				throw new ArgumentException(ErrorMessages
						.getMessage(""), e); //$NON-NLS-1$
			}

			if (comp == 0) {
				return mid;
			} else if (comp > 0) {
				high = mid - 1;
			} else {
				low = mid + 1;
			}
		}

		// Returns the complement of the insertion point, e.g. for [10,20,30] and 25: mid 1 moves
		// low to 2, mid 2 moves high to 1, result ~2 = -3.
		return ~low;
	}

	public static <T> int binarySearch(T[] array, T value) {
		if (array == null)
			throw new ArgumentNullException(NullArgumentMessages.getMessage("")); //$NON-NLS-1$

		// The T[] overloads search the whole array from index 0, taking its length from a
		// temporary wrapper.
		return binarySearch(array, 0, Array.boxing(array).getLength(),
				value, null);
	}

	public static <T> int binarySearch(T[] array, T value,
			Comparator<T> comparator) {
		if (array == null)
			throw new ArgumentNullException(NullArgumentMessages.getMessage("")); //$NON-NLS-1$

		return binarySearch(array, 0, Array.boxing(array).getLength(),
				value, comparator);
	}

	public static <T> int binarySearch(T[] array, int index, int length, T value) {
		return binarySearch(array, index, length, value, null);
	}

	/**
	 * Searches a range of elements in a one-dimensional sorted Array for a value,
	 * using the specified comparer interface.
	 * 
	 * @param <T> The type of array elements
	 * @param array  The sorted one-dimensional array to search.
	 * @param index The starting index of the range to search.
	 * @param length The length of the range to search.
	 * @param value The object to search for.
	 * @param comparator The implementation to use when comparing elements, or
	 *        null to use the default comparer.
	 * @return The index of the specified value in the specified array, if found;
	 *         otherwise, a negative number. If value is not found and value is
	 *         less than one or more elements in array, the negative number
	 *         returned is the bitwise complement of the index of the first
	 *         element that is larger than value. If value is not found and
	 *         value is greater than any of the elements in array, the negative
	 *         number returned is the bitwise complement of (the index of the
	 *         last element plus 1).
	 * 
	 * @throws ArgumentNullException if array is null.
	 * @throws ArgumentOutOfRangeException if index or length is negative.
	 * @throws ArgumentException if {@code index} and {@code length} do not specify
	 *         a valid range in array.
	 * @throws InvalidOperationException the comparison of elements fails.
	 */
	public static <T> int binarySearch(T[] array, int index, int length, T value,
			Comparator<T> comparator) {
		if (array == null) {
			throw new ArgumentNullException(NullArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (index < 0) {
			throw new ArgumentOutOfRangeException(
					NullArgumentMessages.getMessage(""), NullArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		if (length < 0) {
			throw new ArgumentOutOfRangeException(
					NullArgumentMessages.getMessage(""), NullArgumentMessages.getMessage("")); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// The range must fit in the array, e.g. length 5, index 3, length 3: 3 > 5 - 3 = 2, so it
		// throws.
		if (index > Array.boxing(array).getLength() - length) {
			throw new ArgumentException(NullArgumentMessages.getMessage("")); //$NON-NLS-1$
		}

		if (comparator == null) {
			// A null comparator falls back to natural ordering, so elements must then be mutually
			// comparable.
			comparator = NaturalOrderComparator.getDefault();
		}

		int low = index;
		int high = index + length - 1;
		int mid = low;
		int comp = 0;

		try {
			while (low <= high) {
				mid = low + (high - low) / 2;

				// The argument order here is (value, element), the reverse of binarySearchImpl, so
				// a negative result means the value is smaller and the search moves left.
				comp = comparator.compare(value, array[mid]);

				{
					if (comp == 0) {
						return mid;
					} else if (comp < 0) {
						high = mid - 1;
					} else {
						low = mid + 1;
					}
				}
			}
		} catch (com.aspose.email.system.exceptions.Exception e) {
			throw new InvalidOperationException(
					NullArgumentMessages.getMessage(""), e); //$NON-NLS-1$
		}

		return ~low;
	}

	/**
	 * index is given in the array's own indexing and must lie at or above the lower bound.
	 */
	public static void clear(Array array, int index, int length) {
		if (array == null) {
			throw new ArgumentNullException(IndexMessages.getMessage("")); //$NON-NLS-1$
		} else if (length < 0) {
			throw new IndexOutOfRangeException(IndexMessages.getMessage("")); //$NON-NLS-1$
		} else {
			int lowerBound = array.getLowerBound(0);
			if (index < lowerBound) {
				throw new IndexOutOfRangeException(IndexMessages.getMessage("")); //$NON-NLS-1$
			} else {
				// Converts to the zero-based offset the enumerator expects, e.g. lower bound 1 and
				// index 3 give offset 2, which must then satisfy 2 <= getLength() - length.
				index -= lowerBound;
				if (index > array.getLength() - length) {
					throw new IndexOutOfRangeException(IndexMessages.getMessage("")); //$NON-NLS-1$
				} else {
					ArrayEnumerator enumerator = array.createEnumerator(index, length);
					Class type = array.getArrayInfo().elementType;

					// A fresh default value is created for each element
					while (enumerator.hasNext()) {
						enumerator.setCurrent(Converter2.getDefaultValue(type));
					}
				}
			}
		}
	}

	/**
	 * Delegates straight to copy, so it applies the same checks and behaviour as a plain copy.
	 */
	public static void constrainedCopy(Array sourceArray, int sourceIndex, Array destinationArray,
			int destinationIndex, int length) {
		copy(sourceArray, sourceIndex, destinationArray, destinationIndex, length);
	}

	/**
	 * Copies length elements starting at each array's own lower bound.
	 */
	public static void copy(Array sourceArray, Array destinationArray, int length) {
		if (sourceArray == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		} else if (destinationArray == null) {
			throw new ArgumentNullException(ArgumentMessages.getMessage("")); //$NON-NLS-1$
		} else {
			copy(sourceArray, sourceArray.getLowerBound(0), destinationArray,
					destinationArray.getLowerBound(0), length);
		}
	}

    public static int indexOf(Array array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(ErrorMessages.decode(""));
        }

        // The last index examined, startIndex + count - 1, must not pass the upper bound, e.g.
        // bounds 0..4, startIndex 3, count 3: 2 > 4 - 3 = 1, so it throws.
        if (count < 0 || startIndex < array.getLowerBound(0) || (startIndex - 1) > (array.getUpperBound(0) - count))
        {
            throw new ArgumentOutOfRangeException((count < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""),
                                                  (count < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""));
        }

        int end = startIndex + count;

        for (int i = startIndex; i < end; i++)
        {
            // The first element equal to value under ObjectEquality wins, so the scan returns the
            // lowest matching index.
            if (ObjectEquality.areEqual(array.getValueImpl(i), value))
            {
                return i;
            }
        }

        // "Not found" is one below the lower bound, which is -1 for a zero-based array.
        return array.getLowerBound(0) - 1;
    }

    public static <T> int indexOf(T[] items, T value)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        // Searches the whole array from index 0.
        return indexOf(items, value, 0, boxing(items).getLength());
    }

    public static <T> int indexOf(T[] items, T value, int startIndex)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        // Searches from startIndex to the end of the array.
        return indexOf(items, value, startIndex, boxing(items).getLength() - startIndex);
    }

    public static <T> int indexOf(T[] items, T value, int startIndex, int count)
    {
        if (items == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        if (count < 0 || startIndex < boxing(items).getLowerBound(0) ||
            (startIndex - 1) > (boxing(items).getUpperBound(0) - count))
        {
            throw new ArgumentOutOfRangeException((count < 0)
                                                      ? NullArgumentMessages.decode("")
                                                      : NullArgumentMessages.decode(""),
                                                  (count < 0)
                                                      ? NullArgumentMessages.decode("")
                                                      : NullArgumentMessages.decode(""));
        }

        int end = startIndex + count;
        // Elements are compared with the default equality comparer rather than ObjectEquality.
        EqualityComparer<T> equalityComparer = new DefaultEqualityComparer<T>();
        for (int i = startIndex; i < end; i++)
        {
            if (equalityComparer.equals(items[i], value))
            {
                return i;
            }
        }

        // Raw Java arrays start at 0, so "not found" is always -1 here.
        return -1;
    }

    public static int lastIndexOf(Array array, Object value)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        // An empty array returns the not-found value before any start index is worked out.
        if (array.getLength() == 0)
        {
            return array.getLowerBound(0) - 1;
        }

        return lastIndexOf(array, value, array.getLength() - 1);
    }

    public static int lastIndexOf(Array array, Object value, int startIndex)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        // The count is chosen so the scan runs from startIndex down to the lower bound, e.g. lower
        // bound 0 and startIndex 4 give count 5.
        return lastIndexOf(array, value, startIndex, startIndex - array.getLowerBound(0) + 1);
    }

    public static int lastIndexOf(Array array, Object value, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(NullArgumentMessages.decode(""));
        }

        int lowerBound = array.getLowerBound(0);
        if (array.getLength() == 0)
        {
            return lowerBound - 1;
        }

        if (startIndex < lowerBound || startIndex > array.getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""),
                                                  NullArgumentMessages.decode(""));
        }

        // startIndex - count + 1 is the lowest index examined and must not fall below the lower
        // bound.
        if (count < 0 || (startIndex - count + 1) < lowerBound)
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""),
                                                  NullArgumentMessages.decode(""));
        }

        // Scanning downward makes the highest matching index win.
        for (int i = startIndex; i >= (startIndex - count + 1); i--)
        {
            if (ObjectEquality.areEqual(array.getValueImpl(i), value))
            {
                return i;
            }
        }
        return lowerBound - 1;
    }

    public static <T> int lastIndexOf(T[] items, T value)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        // An empty array returns -1 here, because the delegated call would reject a start index of
        // -1.
        if (boxing(items).getLength() == 0)
        {

            return -1;
        }
        return lastIndexOf(items, value, boxing(items).getLength() - 1);
    }

    public static <T> int lastIndexOf(T[] items, T value, int startIndex)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorStrings.decode(""));
        }

        // A count of startIndex + 1 covers every element from startIndex down to index 0.
        return lastIndexOf(items, value, startIndex, startIndex + 1);
    }

    public static <T> int lastIndexOf(T[] items, T value, int startIndex, int count)
    {
        if (items == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (startIndex < boxing(items).getLowerBound(0) || startIndex > boxing(items).getUpperBound(0))
        {
            throw new ArgumentOutOfRangeException(ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        if (count < 0 || (startIndex - count + 1) < boxing(items).getLowerBound(0))
        {
            throw new ArgumentOutOfRangeException(ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        EqualityComparer<T> equalityComparer = new DefaultEqualityComparer<T>();
        for (int i = startIndex; i >= (startIndex - count + 1); i--)
        {
            if (equalityComparer.equals(items[i], value))
            {
                return i;
            }
        }
        return -1;
    }

    // Picks an element accessor suited to the array's underlying storage.
    static ElementAccessor createAccessor(Array array)
    {

        // The choice of accessor depends only on whether the backing object is a reference array.
        if (unboxing(array) instanceof Object[])
        {

            return new ArrayBase(array);
        }
        return new ArrayGenericList(array);
    }

    /**
     * Precondition: the backing object must be an Object[], because the swap writes straight into
     * the unboxed array.
     */
    final void swapElements(int index1, int index2)
    {
        {
            Object unboxed = unboxing(this);
            Object[] items = unboxed instanceof Object[] ? (Object[])unboxed : null;
            Object temp = items[index1];
            items[index1] = items[index2];
            items[index2] = temp;
        }
    }

    final void swapValues(int index1, int index2)
    {
        // The first value is saved before its slot is overwritten, and setValueImpl takes the
        // value first and the index second.
        Object value = getValueImpl(index1);
        setValueImpl(getValue(index2), index1);
        setValueImpl(value, index2);
    }

    public static void reverse(Array array)
    {
        if (array == null)
        {
            throw new ArgumentNullException(NullArgumentMessages.decode(""));
        }

        reverse(array, array.getLowerBound(0), array.getLength(0));
    }

    public static void reverse(Array array, int startIndex, int count)
    {
        if (array == null)
        {
            throw new ArgumentNullException(ErrorMessages.decode(""));
        }

        if (array.getRank() > 1)
        {
            throw new RankException(ErrorMessages.decode(""));
        }

        // count must be non-negative and startIndex must be at or above the lower bound.
        if (startIndex < array.getLowerBound(0) || count < 0)
        {
            throw new ArgumentOutOfRangeException((startIndex < 0) ? ErrorMessages.decode("") : ErrorMessages.decode(""),
                                                  ErrorMessages.decode(""));
        }

        // The range must end inside the array, e.g. upper bound 4, count 3, startIndex 3: 3 > 4 +
        // 1 - 3 = 2, so it throws.
        if (startIndex > (array.getUpperBound(0) + 1 - count))
        {
            throw new ArgumentException(ErrorMessages.decode(""));
        }

        // end is inclusive, and the two indices move toward each other until they meet or cross.
        int end = startIndex + count - 1;

        {
            Object unboxed = unboxing(array);
            Object[] items = unboxed instanceof Object[] ? (Object[])unboxed : null;
            // Reference arrays are reversed in place by swapping within the Object[]; any other
            // backing, such as a primitive array, goes through an element accessor.
            if (items != null)
            {

                while (startIndex < end)
                {
                    Object temp = items[startIndex];
                    items[startIndex++] = items[end];
                    items[end--] = temp;
                }

                return;
            }

            ElementAccessor accessor = createAccessor(array);
            while (startIndex < end)
            {
                accessor.swap(startIndex++, end--);
            }
        }
    }

    // Fills every null element with a new default instance of the element type.
    public void initialize()
    {
        ArrayEnumerator enumerator = createEnumerator(0, this.getLength());
        Class elementType = this.getArrayInfo().arrayInfo;

        // One instance is built before the loop; if createInstance returns null, the element type
        // has no default instance and nothing is changed.
        Object defaultValue = Converter2.createInstance(elementType);
        if (defaultValue != null)
        {
            // The first element receives the pre-built instance, and every later null slot gets a
            // fresh one, so no two slots share an object.
            if (enumerator.hasNext())
            {
                if (enumerator.next() == null)
                {
                    enumerator.setCurrent(defaultValue);
                }
            }

            while (enumerator.hasNext())
            {
                // A new instance is created on every pass, even when the slot is already filled
                // and the instance goes unused.
                Object defVal = Converter2.createInstance(elementType);
                if (enumerator.next() == null)
                {
                    enumerator.setCurrent(defVal);
                }
            }
        }
    }

    @Override
    public boolean isFixedSize()
    {
        // Wrappers never grow or shrink, so list-style add and remove cannot apply.
        return true;
    }

    @Override
    public boolean isReadOnly()
    {
        // Elements can be written even though the size is fixed.
        return false;
    }

    @Override
    public Object get_Item(int index)
    {
        // The index is checked against the total length and treated as zero-based, whatever the
        // lower bound is; the rank check runs only after this range check.
        if ((index >= this.getLength()) || (index < 0))
        {
            throw new ArgumentOutOfRangeException(NullArgumentMessages.decode(""));
        }
        if (this.getRank() > 1)
        {
            throw new ArgumentException(NullArgumentMessages.decode(""));
        }
        return this.getValueImpl(index);
    }

}
