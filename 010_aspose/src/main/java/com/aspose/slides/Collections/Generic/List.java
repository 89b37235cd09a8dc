/*
 * Keeps elements in the array items, of which only the first count slots are live. When an add or
 * insert finds the array full, capacity doubles, with a minimum of 4. Insertions and removals move
 * the tail with shiftItems. Most mutators bump version, which List$Enumerator compares against its
 * snapshot to detect changes during iteration. The java.util.List methods are built on the list's
 * own API, for example get on get_Item and add(int, Object) on insertItem, so both interfaces
 * share the same storage and range checks.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.Collections.system.ReadOnlyCollection;
import com.aspose.slides.runtime.interop.collections.interop.JavaListWrapper;
import com.aspose.slides.p6a2feef8.convert.ArgumentException;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException3;
import com.aspose.slides.p6a2feef8.convert.ArgumentOutOfRangeException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.runtime.system.AsyncAction;
import com.aspose.slides.p6a2feef8.convert.AsyncComparer;
import com.aspose.slides.p6a2feef8.convert.AsyncFunction;
import com.aspose.slides.p6a2feef8.convert.AsyncPredicate;
import com.aspose.slides.runtime.system.LineCapStyle;
import com.aspose.slides.runtime.system.TypeH;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.ListIterator;

/**
 * Generic list class
 * 
 *
 */
@LineCapStyle
public class List<T> implements IGenericList<T>, java.util.List
{
	public ReadOnlyCollection<T> asReadOnly() {
		return new ReadOnlyCollection<T>(this) ;
	}
	/**
	 * Element data
	 */
	Object[] items ;
	/**
	 * Count value
	 */
	int count ;
	/**
	 * Incremented by mutators. Iterators compare it with the value they captured at creation and
	 * fail when the two differ.
	 */
	int version ;
	/**
	 * Shared zero-length array. addItem sees count equal to length and grows before writing, so
	 * nothing is ever stored into it.
	 */
	static Object[] EMPTY = new Object[0] ;
	private static final int DEFAULT_CAPACITY = 4 ;
	/**
	 * Contructor
	 */
	public List()
	{
		this.items = EMPTY ;
	}

	/**
	 * Contructor with initializing elements
	 * @param collection initializing elements can use as initializer
	 */
	public List(IGenericEnumerable<T> collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException3("collection") ;
		}
		this.items = EMPTY ;
		this.addEnumerable(collection) ;
	}

	/**
	 * Contructor with capacity
	 * @param capacity new list capacity
	 */
	public List(int capacity)
	{
		if (capacity < 0)
		{
			throw new ArgumentOutOfRangeException("Parameter name: capacity") ;
		}
		this.items = new Object[capacity] ;
	}

	private List(T[] items, int count)
	{
		this.items = items ;
		this.count = count ;
	}

	/**
	 * @param item value of element in list
	 */
	@Override
	public void addItem(T item)
	{
		if (this.count == this.items.length)
		{
			this.ensureCapacity(1) ;
		}
		this.items[this.count++] = item ;
		this.version++ ;
	}

	private void ensureCapacity(int min)
	{
		int num = this.count + min ;
		if (num > this.items.length)
		{
			// Growth rule, traced. From empty, max(max(0*2, 4), 1) gives 4. At capacity 4 and
			// count 4 with min 1, max(max(8, 4), 5) gives 8. When insertSelfAt doubles a full list
			// of 10, num is 20 and the result is 20.
			this.setCapacity(Math.max(Math.max(this.getCapacity() * 2, DEFAULT_CAPACITY), num)) ;
		}
	}

	private void checkRange(int index, int count)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("Parameter name: index") ;
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("Parameter name: count") ;
		}
		// The sum is done in long so that a large count cannot wrap. For example, index 1 with
		// count Integer.MAX_VALUE would overflow to a negative int and slip past the check.
		if ((long)index + (long)count > (long)this.count)
		{
			throw new ArgumentException("index and count exceed length of list") ;
		}
	}

	private void addEnumerable(IGenericEnumerable<T> enumerable)
	{
		Iterator<T> _enum = enumerable.iterator() ;
		while (_enum.hasNext())
		{
			this.addItem(_enum.next()) ;
		}
	}

	public void addRange(IGenericEnumerable<T> collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException3("collection") ;
		}
		this.addEnumerable(collection) ;
		// Each addItem already bumped version, so this adds one more increment on top.
		this.version++ ;
	}

	public void addRange(T[] items)
	{
		if (items == null)
		{
			throw new ArgumentNullException3("collection") ;
		}
		for (Object item : items)
		{
			this.addItem((T)item) ;
		}
		this.version++ ;
	}

	public int binarySearch(T item)
	{
		// Searches only the live range 0..count, so the first count elements must already be
		// sorted.
		return ArrayUtil.binarySearch(items, 0, this.count, item);
	}

	public int binarySearch(T item, Comparator<T> comparer)
	{
		return ArrayUtil.binarySearchWithComparer((T[])items, 0, this.count, item, comparer);
	}

	public int binarySearch(int index, int count, T item, Comparator<T> comparer)
	{
		this.checkRange(index, count) ;
		return ArrayUtil.binarySearchWithComparer((T[])items, index, count, item, comparer);
	}

	@Override
	public void clear()
	{
		// Clears the whole backing array, not just the live part, and keeps the array, so capacity
		// is unchanged.
		ArrayUtil.clear(this.items, 0, this.items.length) ;
		this.count = 0 ;
		this.version++ ;
	}

	public <TOutput> List<TOutput> convertAll(AsyncFunction<T, TOutput> converter)
	{
		if (converter == null)
		{
			throw new ArgumentNullException3("converter") ;
		}
		// Fills the preallocated array directly and sets count afterwards, bypassing addItem. The
		// new list's version stays 0.
		List<TOutput> list = new List<TOutput>(this.count) ;
		for (int i = 0; i < this.count; i++)
		{
			list.items[i] = converter.apply((T)this.items[i]) ;
		}
		list.count = this.count ;
		return list ;
	}

	public void copyTo(T[] array)
	{
		ArrayUtil2.copy(ArrayUtil2.wrap(this.items), 0, ArrayUtil2.wrap(array), 0, this.count);
	}

	@Override
	public void copyToTArray(T[] array, int arrayIndex)
	{
		ArrayUtil2.copy(ArrayUtil2.wrap(this.items), 0, ArrayUtil2.wrap(array), arrayIndex, this.count);
	}

	public void copyTo(int index, T[] array, int arrayIndex, int count)
	{
		this.checkRange(index, count) ;
		ArrayUtil2.copy(ArrayUtil2.wrap(this.items), index, ArrayUtil2.wrap(array), arrayIndex, count);
	}

	public boolean exists(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		return this.findIndexInRange(0, this.count, match) != -1 ;
	}

	public T find(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		int num = this.findIndexInRange(0, this.count, match) ;
		// Returns null both when nothing matches and when the matching element is itself null.
		return num != -1 ? (T)this.items[num] : (T)null ;
	}

	static <T> void checkMatch(AsyncPredicate<T> match)
	{
		if (match == null)
		{
			throw new ArgumentNullException3("match") ;
		}
	}

	public List<T> findAll(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		return this.findAllMatches(match) ;
	}

	private List<T> findAllMatches(AsyncPredicate<T> match)
	{
		List<T> list = new List<T>() ;
		for (int i = 0; i < this.count; i++)
		{
			if (match.matches((T)this.items[i]))
			{
				list.addItem((T)this.items[i]) ;
			}
		}
		return list ;
	}

	public int findIndex(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		return this.findIndexInRange(0, this.count, match) ;
	}

	public int findIndex(int startIndex, AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		// checkInsertIndex accepts startIndex equal to count, which gives an empty range and a
		// result of -1.
		this.checkInsertIndex(startIndex);
		return this.findIndexInRange(startIndex, this.count - startIndex, match) ;
	}

	public int findIndex(int startIndex, int count, AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		this.checkRange(startIndex, count) ;
		return this.findIndexInRange(startIndex, count, match) ;
	}

	/**
	 * Does no bounds checking of its own; the public overloads validate the range first.
	 */
	private int findIndexInRange(int startIndex, int count, AsyncPredicate<T> match)
	{
		int num = startIndex + count ;
		for (int i = startIndex; i < num; i++)
		{
			if (match.matches((T)this.items[i]))
			{
				return i ;
			}
		}
		return -1 ;
	}

	public T findLast(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		int num = this.findLastIndexInRange(0, this.count, match) ;
		if (num == -1)
		{
			return null ;
		}
		return this.get_Item(num) ;
	}

	public int findLastIndex(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		return this.findLastIndexInRange(0, this.count, match) ;
	}

	public int findLastIndex(int startIndex, AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		this.checkInsertIndex(startIndex);
		// Searches the prefix 0..startIndex inclusive from the back. For startIndex 3 the range is
		// [0, 4).
		return this.findLastIndexInRange(0, startIndex + 1, match) ;
	}

	public int findLastIndex(int startIndex, int count, AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		// Converts a backward window into a forward start index. startIndex 5 with count 3 gives
		// 3, so elements 3, 4 and 5 are covered.
		int num = startIndex - count + 1 ;
		this.checkRange(num, count) ;
		return this.findLastIndexInRange(num, count, match) ;
	}

	private int findLastIndexInRange(int startIndex, int count, AsyncPredicate<T> match)
	{
		// Pre-decrements before each test. With startIndex 3 and count 3, num starts at 6 and the
		// loop checks 5, 4 and 3, then stops.
		for (int num = (startIndex + count); num != startIndex; )
		{
			if (match.matches((T)this.items[--num]))
			{
				return num ;
			}
		}
		return -1 ;
	}

	public void forEach(AsyncAction<T> action)
	{
		if (action == null)
		{
			throw new ArgumentNullException3("action") ;
		}
		for (int i = 0; i < this.count; i++)
		{
			action.invoke((T)this.items[i]);
		}
	}

	@Override
	public List$Enumerator<T> iterator()
	{
		return new List$Enumerator<T>(this);
	}

	public List<T> getRange(int index, int count)
	{
		this.checkRange(index, count) ;
		// Copies the slice into a fresh array, so the returned list does not share storage with
		// this one.
		Object[] items = new Object[count] ;
		ArrayUtil2.copy(ArrayUtil2.wrap(this.items), index, ArrayUtil2.wrap(items), 0, count) ;
		return new List<T>((T[])items, count) ;
	}

	@Override
	public int indexOfItem(T item)
	{
		return ArrayUtil2.indexOf(this.items, (T)item, 0, this.count) ;
	}

	public int indexOf(T item, int index)
	{
		this.checkInsertIndex(index);
		return ArrayUtil2.indexOf(this.items, item, index, this.count - index) ;
	}

	public int indexOf(T item, int index, int count)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("Parameter name: index") ;
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("Parameter name: count") ;
		}
		if ((long)index + (long)count > (long)this.count)
		{
			throw new ArgumentOutOfRangeException("Parameter name: index and count exceed length of list") ;
		}
		return ArrayUtil.indexOf(this.items, item, index, count);
	}

	/**
	 * Moves the tail items[index..count) by shift places and adjusts count. Inserting at 2 with
	 * count 5 copies [2..5) to [3..6) and count becomes 6. Removing at 2 with shift -1 starts the
	 * copy at 3, moves [3..5) to [2..4), sets count to 4 and nulls slot 4. A positive shift needs
	 * spare capacity, which callers arrange beforehand.
	 */
	private void shiftItems(int index, int shift)
	{
		if (shift < 0)
		{
			index -= shift ;
		}
		if (index < this.count)
		{
			ArrayUtil2.copy(ArrayUtil2.wrap(this.items), index, ArrayUtil2.wrap(this.items), index + shift, this.count - index) ;
		}
		this.count += shift ;
		if (shift < 0)
		{
			ArrayUtil.clear(this.items, this.count, -shift) ;
		}
	}

	private void checkInsertIndex(int index)
	{
		// Allows index equal to count, because inserting there appends.
		if (index < 0 || (long)index > (long)this.count)
		{
			throw new ArgumentOutOfRangeException("Parameter name: index") ;
		}
	}

	@Override
	public void insertItem(int index, T item)
	{
		this.checkInsertIndex(index);
		if (this.count == this.items.length)
		{
			this.ensureCapacity(1) ;
		}
		this.shiftItems(index, 1) ;
		this.items[index] = item ;
		this.version++ ;
	}

	/**
	 * Snapshots the elements first, because shifting the tail would overwrite the source of the
	 * copy. For [a,b,c] inserted at 1, the shift gives [a,_,_,_,b,c] and the copy fills in
	 * [a,a,b,c,b,c]. Version is bumped by insertRange, not here.
	 */
	void insertSelfAt(int index)
	{
		Object[] array = new Object[this.count] ;
		this.copyToTArray((T[])array, 0);
		this.ensureCapacity(this.count) ;
		this.shiftItems(index, array.length) ;
		ArrayUtil2.copy(ArrayUtil2.wrap(array), 0, ArrayUtil2.wrap(this.items), index, array.length) ;
	}

	public void insertRange(int index, IGenericEnumerable<T> collection)
	{
		if (collection == null)
		{
			throw new ArgumentNullException3("collection") ;
		}
		this.checkInsertIndex(index);
		// Reference comparison: only the same instance takes the self-insert path.
		if (collection == this)
		{
			this.insertSelfAt(index) ;
		}
		else
		{
			this.insertEnumerableAt(index, collection) ;
		}
		this.version++ ;
	}

	private void insertEnumerableAt(int index, IGenericEnumerable<T> enumerable)
	{
		for (T item : enumerable)
		{
			// Each insert shifts the tail, and the incremented index keeps the inserted items in
			// the collection's iteration order.
			this.insertItem(index++, item) ;
		}
	}

	@Override
	public int lastIndexOf(Object value)
	{
		if (this.count == 0)
		{
			return -1 ;
		}
		// Passes the last live index and the full count, so the whole list is searched.
		return ArrayUtil.lastIndexOf(this.items, value, this.count - 1, this.count) ;
	}

	public int lastIndexOf(T item, int index)
	{
		this.checkInsertIndex(index);
		return ArrayUtil.lastIndexOf(this.items, item, index, index + 1) ;
	}

	public int lastIndexOf(T item, int index, int count)
	{
		if (index < 0)
		{
			throw new ArgumentOutOfRangeException("index", index, "index is negative") ;
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException("count", count, "count is negative") ;
		}
		// The window ending at index must not start before 0. For example, index 4 with count 6
		// would start at -1 and is rejected.
		if (index - count + 1 < 0)
		{
			throw new ArgumentOutOfRangeException("cound", count, "count is too large") ;
		}
		return ArrayUtil.lastIndexOf(this.items, item, index, count) ;
	}

	@Override
	public boolean removeItem(T item)
	{
		// Removes only the first equal occurrence, found by indexOfItem.
		int num = this.indexOfItem(item);
		if (num != -1)
		{
			this.removeAt(num) ;
		}
		return num != -1 ;
	}

	public int removeAll(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		int num = 0 ;
		int num2 = 0 ;
		// Skips the leading non-matching elements, which are already in place. If nothing matches,
		// the method returns without touching version.
		while (num < this.count && !match.matches((T)this.items[num]))
		{
			num++ ;
		}
		if (num == this.count)
		{
			return 0 ;
		}
		this.version++ ;
		int i ;
		// Compacts the survivors down to num. For [a,X,b,X] where X matches, num starts at 1. Then
		// b moves to slot 1, the loop ends with i at 4 and num at 2, slots 2 and 3 are nulled, and
		// the method returns 2.
		for (i = num + 1; i < this.count; i++)
		{
			if (!match.matches((T)this.items[i]))
			{
				this.items[num++] = this.items[i] ;
			}
		}
		if (i - num > 0)
		{
			ArrayUtil.clear(this.items, num, i - num) ;
		}
		this.count = num ;
		num2 = i - num ;
		return num2 ;
	}

	@Override
	public void removeAt(int index)
	{
		if (index >= 0 && (long)index < (long)this.count)
		{
			this.shiftItems(index, -1) ;
			ArrayUtil.clear(this.items, this.count, 1) ;
			this.version++ ;
			return ;
		}
		throw new ArgumentOutOfRangeException("Parameter name: index") ;
	}

	public void removeRange(int index, int count)
	{
		this.checkRange(index, count) ;
		// A zero count changes nothing and does not bump version.
		if (count > 0)
		{
			this.shiftItems(index, -count) ;
			ArrayUtil.clear(this.items, this.count, count) ;
			this.version++ ;
		}
	}

	public void reverse()
	{
		ArrayUtil.reverse(this.items, 0, this.count);
		this.version++ ;
	}

	public void reverse(int index, int count)
	{
		this.checkRange(index, count) ;
		ArrayUtil.reverse(this.items, index, count);
		this.version++ ;
	}

	public void sort()
	{
		// Uses natural ordering, so the live elements must be mutually Comparable or Arrays.sort
		// throws.
		Arrays.sort(this.items, 0, this.count);
		this.version++ ;
	}

	@Override
	public void sort(Comparator comparer)
	{
		Arrays.sort(this.items, 0, this.count, comparer);
		this.version++ ;
	}

	public void sort(AsyncComparer<T> comparison)
	{
		if (comparison == null)
		{
			throw new ArgumentNullException3("comparison") ;
		}
		// TypeH is passed where Arrays.sort expects a Comparator and adapts the comparison to that
		// role.
		Arrays.sort(this.items, 0, this.count, new TypeH(comparison));
		this.version++ ;
	}

	public void sort(int index, int count, Comparator<T> comparer)
	{
		this.checkRange(index, count) ;
		// Arrays.sort takes an exclusive end index, hence index + count.
		Arrays.sort((T[])this.items, index, index + count, comparer);
		this.version++ ;
	}

	/**
	 * @return an array containing the elements of this list
	 */
	@Override
	public Object[] toArray(Object[] __array)
	{
		// Follows the java.util.Collection contract. A too-small array yields a new array of the
		// same runtime type. Otherwise the elements are copied in, and the slot after the last one
		// is set to null.
		if (__array.length < count)
		{
			return Arrays.copyOf(items, count, __array.getClass());
		}
		System.arraycopy(items, 0, __array, 0, count);
		if (__array.length > count)
		{
			__array[count] = null;
		}
		return __array;
	}

	public void trimExcess()
	{
		// Shrinks the backing array to exactly count slots.
		this.setCapacity(this.count) ;
	}

	public boolean trueForAll(AsyncPredicate<T> match)
	{
		List.checkMatch(match) ;
		for (int i = 0; i < this.count; i++)
		{
			if (!match.matches((T)this.items[i]))
			{
				return false ;
			}
		}
		return true ;
	}

	public int getCapacity()
	{
		return this.items.length ;
	}

	public void setCapacity(int value)
	{
		// unsigned comparison
		if ((value & 0xffffffffL) < (this.count & 0xffffffffL))
		{
			throw new ArgumentOutOfRangeException() ;
		}
		// Arrays.copyOf truncates the array or pads it with nulls to the new length.
		items = Arrays.copyOf(items,value);
	}

	@Override
	public int size()
	{
		return this.count;
	}

	@Override
	public T get_Item(int index)
	{
		// unsigned comparison also rejects negative indexes
		if ((index & 0xffffffffL) >= (this.count & 0xffffffffL))
		{
			throw new ArgumentOutOfRangeException("Parameter name: index") ;
		}
		return (T)this.items[index] ;
	}

	@Override
	public void set_Item(int index, T value)
	{
		this.checkInsertIndex(index);
		// checkInsertIndex lets count through for insertion, so this rejects it; valid indexes are
		// 0..count-1.
		if ((long)index == (long)this.count)
		{
			throw new ArgumentOutOfRangeException("Parameter name: index") ;
		}
		this.items[index] = value ;
		this.version++ ;
	}

	public void copyTo(ArrayUtil2 array, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException3("array") ;
		}
		// Only single-dimension, zero-based arrays are accepted.
		if (array.getRank() > 1 || array.getLowerBound(0) != 0)
		{
			throw new ArgumentException("Array must be zero based and single dimentional\r\nParameter name: array") ;
		}
		ArrayUtil2.copy(ArrayUtil2.wrap(this.items), 0, array, index, this.count);
	}

	@Override
	public boolean isReadOnly()
	{
		return false;
	}

	public boolean isSynchronized()
	{
		return false ;
	}

	public Object getSyncRoot()
	{
		return this ;
	}

	public boolean isFixedSize()
	{
		return false ;
	}

	@Override
	public boolean isEmpty()
	{
		return count == 0;
	}

	@Override
	public boolean contains(Object o)
	{
		// null is matched by identity. Any other value is matched with its equals on the non-null
		// stored elements.
		if (o == null)
		{
			for (int i = 0; i < count; i++)
			{
				if (items[i] == null)
				{
					return true;
				}
			}
			return false;
		}
		for (int i = 0; i < count; i++)
		{
			if (items[i] != null && items[i].equals(o))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean containsItem(T item)
	{
		if (item == null)
		{
			for (int i = 0; i < count; i++)
			{
				if (items[i] == null)
				{
					return true;
				}
			}
			return false;
		}
		for (int i = 0; i < count; i++)
		{
			if (items[i] != null && items[i].equals(item))
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public Object[] toArray()
	{
		Object[] __array = new Object[count];
		System.arraycopy(items, 0, __array, 0, count);
		return __array;
	}

	@Override
	public boolean add(Object e)
	{
		int old = count;
		addItem((T)e);
		// addItem always increments count, so the result is true.
		return old != count;
	}

	@Override
	public boolean remove(Object o)
	{
		int old = count;
		removeItem((T)o);
		return old != count;
	}

	@Override
	public boolean containsAll(Collection c)
	{
		for (Object e : c)
		{
			if (!contains(e))
				return false;
		}
		return true;
	}

	@Override
	public boolean addAll(Collection c)
	{
		int index = size();
		int old = size();
		// Inserting at the running end index appends c's elements in iteration order.
		for (Object e : c)
			insertItem(index++, (T) e);
		return old != size();
	}

	@Override
	public boolean addAll(int index, Collection c)
	{
		int i = index;
		int old = size();
		for (Object e : c)
			insertItem(i++, (T) e);
		return old != size();
	}

	@Override
	public boolean removeAll(Collection c)
	{
		int old = size();
		// Each element of c removes every equal occurrence.
		for (Object o : c)
			while (remove(o)) ;
		return old != size();
	}

	@Override
	public boolean retainAll(Collection c)
	{
		int old = size();
		// Iterates over a snapshot because remove mutates the list. Each remove drops the first
		// equal occurrence, and duplicates in the snapshot each trigger one removal.
		final Object[] array = toArray();
		for (Object o : array)
		{
			if (!c.contains(o))
			{
				remove(o);
			}
		}
		return old != size();
	}

	@Override
	public T get(int index)
	{
		return get_Item(index);
	}

	@Override
	public Object set(int index, Object element)
	{
		// get_Item validates the index and supplies the old value before it is overwritten.
		final Object old = get_Item(index);
		set_Item(index, (T)element);
		return old;
	}

	@Override
	public void add(int index, Object element)
	{
		insertItem(index, (T)element);
	}

	@Override
	public T remove(int index)
	{
		final Object old = get_Item(index);
		removeAt(index);
		return (T)old;
	}

	@Override
	public int indexOf(Object o)
	{
		if (o == null)
		{
			for (int i = 0; i < count; i++)
				if (items[i] == null)
					return i;
			return -1;
		}
		for (int i = 0; i < count; i++)
			if (items[i] != null && items[i].equals(o))
				return i;
		return -1;
	}

	@Override
	public ListIterator listIterator()
	{
		return new ListIteratorImpl(this, 0);
	}

	@Override
	public ListIterator listIterator(int index)
	{
		return new ListIteratorImpl(this, index);
	}

	@Override
	public java.util.List<T> subList(int fromIndex, int toIndex)
	{
		// Returns a copy built by getRange, not a view, so writes to the result do not reach this
		// list.
		return getRange(fromIndex, toIndex - fromIndex);
	}

	public static <T> List<T> fromJava(java.util.List<T> list)
	{
		if (list == null)
		{
			// A null input maps to null rather than throwing.
			return null;
		}
		return new JavaListWrapper<T>(list);
	}

	public static <T> java.util.List<T> toJava(List<T> list)
	{
		// Returns the same instance, since this List already implements java.util.List.
		return list;
	}
}
