/*
 * Part of an abstract array type that provides bounds-checked element writes for two- and
 * three-dimensional arrays and a family of static sort overloads over both Array instances and
 * plain Java arrays. The setValue overloads check rank and per-dimension bounds through getRank,
 * getLowerBound and getUpperBound before passing the write on to setValueImpl or another setValue
 * overload. The long-index forms first narrow each index to int. The sort overloads check their
 * required arguments for null, fill in a default range and comparer, and pass the call on to wider
 * sort overloads that take keys, items, start index, count and comparer. getUpperBound and
 * getLength read their bounds from the upperBounds array of getArrayInfo.
 */
package com.aspose.email.system;

import com.aspose.email.internal.collections.DefaultComparer;
import com.aspose.email.internal.util.ArrayAccessor;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.IndexOutOfRangeException;

import java.util.Comparator;

abstract public class Array implements ICollection, IEnumerable, IList, ArrayAccessor
{


	/**
	 * Writes one element of a rank-2 array. Both bounds are inclusive, so if dimension 0 spans
	 * 0..2, an index1 of 2 is accepted and 3 throws IndexOutOfRangeException. setValueImpl runs
	 * only after the rank and both indexes pass.
	 */
	public void setValue(Object value, int index1, int index2)
	{
        // Check rank
        if (this.getRank() != 2)
        {
            // Rank is checked first, so calling this on a one- or three-dimensional array throws
            // ArgumentException even when the indexes would fit.
            throw new ArgumentException(ExceptionMessages.decode(""));
        }
        // Check index1
        if ((index1 >= this.getLowerBound(0)) && (index1 <= this.getUpperBound(0)))
        {
            // Check index2
            if ((index2 >= this.getLowerBound(1)) && (index2 <= this.getUpperBound(1)))
            {
                // Set value
                this.setValueImpl(value, index1, index2);
            }
            else
            {
                // Throw exception
                throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
            }
        }
        else
        {
            // Throw exception
            throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
        }
	}

	/**
	 * Rank-3 form of the two-index write. The indexes are checked in order against their own
	 * dimension's inclusive bounds, and the first failure throws before setValueImpl is reached.
	 */
	public void setValue(Object value, int index1, int index2, int index3)
	{
        // Check rank
        if (this.getRank() != 3)
        {
            throw new ArgumentException(ExceptionMessages.decode(""));
        }
        // Check index1
        if ((index1 >= this.getLowerBound(0)) && (index1 <= this.getUpperBound(0)))
        {
            // Check index2
            if ((index2 >= this.getLowerBound(1)) && (index2 <= this.getUpperBound(1)))
            {
                // Check index3
                if ((index3 >= this.getLowerBound(2)) && (index3 <= this.getUpperBound(2)))
                {
                    // Set value
                    this.setValueImpl(value, index1, index2, index3);
                }
                else
                {
                    // Throw exception
                    throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
                }
            }
            else
            {
                // Throw exception
                throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
            }
        }
        else
        {
            // Throw exception
            throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
        }
	}

	/**
	 * Accepts only values from 0 to Integer.MAX_VALUE, so the cast to int below cannot wrap. For
	 * example, 2147483648 is rejected here instead of becoming a negative int. Dimension bounds
	 * are left to the int overload.
	 */
	public void setValue(Object value, long index)
	{
        // Check index range
        if ((index < 0) || (index > 2147483647))
        {
            throw new ArgumentOutOfRangeException(EnumExtensionsMessages.decode(""), EnumExtensionsMessages.decode(""));
        }

        // Set value
        this.setValue(value, (int)index);
	}

	/**
	 * Applies the same narrowing check to each index separately. Both must fit in a non-negative
	 * int before they are packed into an int array for the int-array overload.
	 */
	public void setValue(Object value, long index1, long index2)
	{
        // Check indexes range
        if ((index1 < 0) || (index1 > 2147483647))
        {
            throw new ArgumentOutOfRangeException(EventArgsMessages.decode(""), EventArgsMessages.decode(""));
        }
        if ((index2 < 0) || (index2 > 2147483647))
        {
            throw new ArgumentOutOfRangeException(EventArgsMessages.decode(""), EventArgsMessages.decode(""));
        }

        // Set value
        this.setValue(value, new int[] { (int)index1, (int)index2 });
	}

	/**
	 * Three-index form of the narrowing check. The indexes are tested in order, so the first one
	 * out of range decides which exception is thrown.
	 */
	public void setValue(Object value, long index1, long index2, long index3)
	{
        // Check indexes range
        if ((index1 < 0) || (index1 > 2147483647))
        {
            throw new ArgumentOutOfRangeException(TimeSpanMessages.decode(""), TimeSpanMessages.decode(""));
        }
        if ((index2 < 0) || (index2 > 2147483647))
        {
            throw new ArgumentOutOfRangeException(TimeSpanMessages.decode(""), TimeSpanMessages.decode(""));
        }
        if ((index3 < 0) || (index3 > 2147483647))
        {
            throw new ArgumentOutOfRangeException(TimeSpanMessages.decode(""), TimeSpanMessages.decode(""));
        }

        // Set value
        this.setValue(value, new int[] { (int)index1, (int)index2, (int)index3 });
	}

	/**
	 * Rejects negative ranks and ranks at or beyond getRank, then reads the stored bound for that
	 * dimension from getArrayInfo.
	 */
	public int getUpperBound(int rank)
	{
        // Check rank
        if (rank < 0)
        {
            throw new IndexOutOfRangeException(EnumExtensionsMessages.decode(""));
        }
        if (rank >= this.getRank())
        {
            throw new IndexOutOfRangeException(EnumExtensionsMessages.decode(""));
        }

        // Get upper bound
        return this.getArrayInfo().upperBounds[rank];
    }

	/**
	 * Uses the same rank validation as getUpperBound. The result is the stored upper bound plus
	 * one, so an upper bound of 4 gives a length of 5.
	 */
	public int getLength(int rank)
	{
        // Check rank
        if (rank < 0)
        {
            throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
        }
        if (rank >= this.getRank())
        {
            throw new IndexOutOfRangeException(ExceptionMessages.decode(""));
        }

        // Get length
        return this.getArrayInfo().upperBounds[rank] + 1;
	}

	/**
	 * Sorts from the first-dimension lower bound over getLength elements. It passes no items array
	 * and a null comparer to the five-argument overload.
	 */
	public static void sort(Array array)
	{
        // Check args
        if (array == null)
        {
            throw new ArgumentNullException(TimeSpanMessages.decode(""));
        }

        // Sort array
        Array.sort(array, null, array.getLowerBound(0), array.getLength(), null);
	}

	/**
	 * The start index comes from the lower bound of the Array returned by boxing, and the count is
	 * the Java array length. The four-argument overload then replaces the null comparer with the
	 * default comparer.
	 */
	public static <T> void sort(T[] array)
	{

        // Check args
        if (array == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }

        // Sort array
        Array.sort(array, Array.boxing(array).getLowerBound(0), array.length, null);

	}

	/**
	 * Sorts the whole array from index 0. A null comparer is allowed here and is replaced with the
	 * default comparer in the four-argument overload.
	 */
	public static  <T> void sort(T[] array, Comparator<T> comparer)
	{
        // Check args
        if (array == null)
        {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }

        // Sort array
        Array.sort(array, 0, array.length, comparer);
	}

	/**
	 * Unlike the Comparator overload, this one rejects a null Comparison. The Comparison is
	 * wrapped in a FunctorComparer and the whole array is sorted through the Comparator overload.
	 */
	public static  <T> void sort(T[] array, Comparison<T> comparer)
	{
		// Check args
        if (array == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }
        if (comparer == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }

        // Sort array
        Array.sort(array, new Array.FunctorComparer(comparer));
	}

	/**
	 * Only keys is checked for null. The range is taken from keys alone, and items is passed on as
	 * given.
	 */
	public static void sort(Array keys, Array items)
	{
        // Check args
        if (keys == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }

        // Sort array
        Array.sort(keys, items, keys.getLowerBound(0), keys.getLength(), null);
	}

	/**
	 * Whole-array sort with a caller-supplied comparer, which may be null. The range runs from the
	 * first-dimension lower bound over getLength elements.
	 */
	public static void sort(Array array, Comparator comparer)
	{
        // Check args
        if (array == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }

        // Sort array
        Array.sort(array, null, array.getLowerBound(0), array.getLength(), comparer);
	}

	/**
	 * The range is index 0 over keys.length elements. items is not checked here.
	 */
	public static  <TKey, TValue> void sort(TKey[] keys, TValue[] items)
	{
        // Check args
        if (keys == null)
        {
            throw new ArgumentNullException(EnumExtensionsMessages.decode(""));
        }

        // Sort array
        Array.sort(keys, items, 0, keys.length, null);
	}

	/**
	 * Partial sort with no comparer. All argument checks and the default-comparer fallback happen
	 * in the four-argument overload.
	 */
	public static  <T> void sort(T[] array, int index, int count)
	{
        Array.sort(array, index, count, null);
	}

	/**
	 * Sorts keys from index 0 with the given comparer. items is passed on without a null check.
	 */
	public static  <TKey, TValue> void sort(TKey[] keys, TValue[] items, Comparator<TKey> comparer)
	{
        // Check args
        if (keys == null)
        {
            throw new ArgumentNullException(EventArgsMessages.decode(""));
        }

        // Sort array
        Array.sort(keys, items, 0, keys.length, comparer);
	}

	/**
	 * Same as the two-array form, except that the explicit comparer is passed through unchanged.
	 */
	public static void sort(Array keys, Array items, Comparator comparer)
	{
                // Check args
        if (keys == null)
        {
            throw new ArgumentNullException(TimeSpanMessages.decode(""));
        }
        // Sort array
        Array.sort(keys, items, keys.getLowerBound(0), keys.getLength(), comparer);
	}

	public static void sort(Array array, int index, int count)
	{
        // No items array is passed, so only the array's own range is sorted.
        Array.sort(array, null, index, count, null);
	}

	public static void sort(Array array, int index, int count, Comparator comparer)
	{
        Array.sort(array, null, index, count, comparer);
	}

	/**
	 * Checks the arguments, then sorts count elements starting at index.
	 */
	public static <T> void sort(T[] array, int index, int count, Comparator<T> comparer){
	// Check args
        if (array == null)
        {
            throw new ArgumentNullException(ExceptionMessages.decode(""));
        }
        // When both values are negative, the count case chooses the first exception argument.
        if ((index < 0) || (count < 0))
        {
            throw new ArgumentOutOfRangeException(
                (count < 0) ? ExceptionMessages.decode("") : ExceptionMessages.decode(""),
                ExceptionMessages.decode(""));
        }
        // Subtracting instead of adding index + count avoids int overflow for large values. For
        // example, length 10, index 8 and count 3 gives 2 < 3, which throws.
        if ((array.length - index) < count)
        {
            throw new ArgumentException(ExceptionMessages.decode(""));
        }

        // Sort array
        if (count > 1)
        {
            // A range of zero or one element is already in order, so nothing runs when count is
            // below 2. A null comparer and the default comparer both take the default path, so the
            // five-argument sort always gets a non-null comparer.
            if ((comparer == null) || (comparer == DefaultComparer.getDefault()))
            {
                Array.sort(array, null, index, count, DefaultComparer.getDefault());
            }
            else
            {
                Array.sort(array, null, index, count, comparer);
            }
        }


	}
	public static void sort(Array keys, Array items, int index, int length)
	{
        // Passes a null comparer, which the five-argument overload receives unchanged.
        Array.sort(keys, items, index, length, null);
	}

	public static <TKey, TValue> void sort(TKey[] keys, TValue[] items, int index, int length)
	{
        Array.sort(keys, items, index, length, null);
	}

}
