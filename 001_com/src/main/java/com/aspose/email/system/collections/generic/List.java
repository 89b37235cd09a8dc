/*
 * Implements a growable array list for both IGenericList and java.util.List: elements live in
 * items[0, count), the slots above count are spare capacity, and the array grows by doubling when
 * full. Mutating methods advance version, which List$Enumerator reads through getVersion to detect
 * changes during enumeration. iterator returns a List$Enumerator, listIterator returns a
 * ListCursor over the same array, and fromJava wraps a java.util.List in JavaBackedList, which
 * overrides these operations to use that list. Index and range checks run before elements are
 * moved.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.convert.ArrayUtils$ComparisonComparator;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Converter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.ListIterator;

public class List<T> implements IGenericList<T>, java.util.List
{
	/**
	 * Private modification counter; JavaBackedList supplies its own through an overridden
	 * getVersion.
	 */
	private int version;

	/**
	 * Only the first count slots hold elements; removals null out the slots they free, so spare
	 * slots hold no references.
	 */
	Object[] items;
	/**
	 * ItemIterator and ListCursor read this and items directly.
	 */
	int count;

	public List() {
	// The first growth replaces the shared zero-length array with a new array of 4 slots, so the
	// shared array itself is never written.
	this.items = EMPTY_ARRAY;
	}

	public List(IGenericEnumerable<T> collection) {
	if (collection == null) {
		throw new ArgumentNullException(ComparisonWrapper$Strings.get(""));
	}
	this.items = EMPTY_ARRAY;
	addEnumerable(collection);
	}


	public List(int capacity) {
		// A capacity of 0 is allowed; only negative values throw.
		if (capacity < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));

		this.items = new Object[capacity];
	}

	protected int getVersion() {
		return version;
	}

	@Override
	public void addItem(T item) {
		if (this.count == this.items.length)
			ensureCapacity(1);

		this.items[this.count++] = item;
		version++;
	}

	/**
	 * Grows to the largest of double the current capacity, 4, and the exact need. Examples:
	 * capacity 0 needing 1 grows to 4; a full capacity 4 grows to 8; count 10 in capacity 16
	 * needing 30 more grows to 40.
	 */
	private void ensureCapacity(int additional) {
		int needed = this.count + additional;
		if (needed > this.items.length)
			setCapacity(Math.max(Math.max(getCapacity() * 2, 4), needed));
	}

	private void checkRange(int index, int count) {
		if (index < 0)
			throw new ArgumentOutOfRangeException( ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		// Both operands are widened to long, so index + count cannot overflow; index 2 with count
		// Integer.MAX_VALUE sums to 2147483649 and throws.
		if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (this.count & 0xFFFFFFFFL))
			throw new ArgumentException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
	}

	private void addEnumerable(IGenericEnumerable<T> collection) {
		for (T t : collection) {
			addItem(t);
		}
	}

	public void addRange(IGenericEnumerable<T> collection) {
		if (collection == null) {
			throw new ArgumentNullException(Messages$IGenericCollection.message(""));
		}
		addEnumerable(collection);
		// Each addItem already advances version, and the range then advances it once more.
		version++;
	}

	public void addRange(T[] array) {
		if (array == null) {
			throw new ArgumentNullException(ComparisonWrapper$Strings.get(""));
		}
		for (T t : array) {
			addItem(t);
		}
		version++;
	}

	public com.aspose.email.internal.collections.ReadOnlyCollection<T> asReadOnly() {
		return new com.aspose.email.internal.collections.ReadOnlyCollection<T>(this);
	}

	public int binarySearch(T item) {
		return ArrayUtils.binarySearch(this.items, 0, this.count, item);
	}

	public int binarySearch(T item, Comparator<T> comparer) {
		return ArrayUtils.binarySearch(this.items, 0, this.count, item,
				comparer);
	}

	public int binarySearch(int index, int count, T item,
			Comparator<T> comparer) {
		checkRange(index, count);

		return ArrayUtils.binarySearch(this.items, index, count, item, comparer);
	}

	@Override
	public void clear() {
		// Nulls the whole array, not only [0, count), and keeps the current capacity.
		ArrayUtils.clear(this.items, 0, this.items.length);
		this.count = 0;
		version++;
	}

	public <TOutput> List<TOutput> convertAll(Converter<T, TOutput> converter) {
		if (converter == null)
			throw new ArgumentNullException(Messages$IGenericCollection.message(""));

		// The new list is allocated at exactly count slots, so converted values go straight into
		// its items and its count is set afterwards.
		List<TOutput> list = new List<TOutput>(this.count);
		for (int i = 0; i < this.count; i++)
			list.items[i] = converter.invoke((T) items[i]);
		list.count = this.count;

		return list;
	}

	public void copyTo(T[] array) {
		Array.copy(Array.boxing(this.items), 0, Array.boxing(array), 0, this.count);
	}

	@Override
	public void copyToTArray(T[] array, int arrayIndex) {
		Array.copy(Array.boxing(this.items), 0, Array.boxing(array), arrayIndex, this.count);
	}

	public void copyTo(int index, T[] array, int arrayIndex, int count) {
		checkRange(index, count);
		Array.copy(Array.boxing(this.items), index, Array.boxing(array), arrayIndex, count);
	}

	public boolean exists(Predicate<T> predicate) {
		checkPredicate(predicate);
		return (indexOfMatch(0, this.count, predicate) != -1);
	}

	public T find(Predicate<T> predicate) {
		checkPredicate(predicate);

		int i = indexOfMatch(0, this.count, predicate);

		return i != -1 ? (T) items[i] : null;
	}

	static <T> void checkPredicate(Predicate<T> predicate) {
		if (predicate == null)
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
	}

	public List<T> findAll(Predicate<T> predicate) {
		checkPredicate(predicate);
		return collectMatches(predicate);
	}

	/**
	 * Builds a new List of the matching elements in their original order.
	 */
	private List<T> collectMatches(Predicate<T> predicate) {
		List<T> list = new List<T>();

		for (int i = 0; i < this.count; i++)
			if (predicate.invoke((T) items[i]))
				list.addItem((T) items[i]);

		return list;
	}

	public int findIndex(Predicate<T> predicate) {
		checkPredicate(predicate);
		return indexOfMatch(0, this.count, predicate);
	}

	public int findIndex(int startIndex, Predicate<T> predicate) {
		checkPredicate(predicate);
		// startIndex may equal count, which searches an empty range and returns -1.
		checkIndex(startIndex);
		return indexOfMatch(startIndex, this.count - startIndex, predicate);
	}

	public int findIndex(int startIndex, int count, Predicate<T> predicate) {
		checkPredicate(predicate);
		checkRange(startIndex, count);

		return indexOfMatch(startIndex, count, predicate);
	}

	private int indexOfMatch(int indx, final int count, Predicate<T> predicate) {
		final int end = indx + count;
		for (int i = indx; i < end; i++)
			if (predicate.invoke((T) items[i]))
				return i;

		return -1;
	}

	public T findLast(Predicate<T> predicate) {
		checkPredicate(predicate);
		int i = lastIndexOfMatch(0, this.count, predicate);
		// Returns null both when nothing matches and when the last match is a null element.
		return (i == -1) ? null : get_Item(i);
	}

	public int findLastIndex(Predicate<T> predicate) {
		checkPredicate(predicate);
		return lastIndexOfMatch(0, this.count, predicate);
	}

	public int findLastIndex(int startIndex, Predicate<T> predicate) {
		checkPredicate(predicate);
		checkIndex(startIndex);
		// Scans startIndex down to 0, expressed as the range starting at 0 with startIndex + 1
		// elements.
		return lastIndexOfMatch(0, startIndex + 1, predicate);
	}

	public int findLastIndex(int startIndex, int count, Predicate<T> predicate) {
		checkPredicate(predicate);
		// Converts the end-anchored range to its start: startIndex 5 with count 3 gives 3, so
		// indexes 5, 4 and 3 are checked.
		final int index = (startIndex - count + 1);
		checkRange(index, count);

		return lastIndexOfMatch(index, count, predicate);
	}

	private int lastIndexOfMatch(int index, int count, Predicate<T> predicate) {
		final int end = index + count - 1;
		// The loop ends when i reaches index - 1, so with count 0 end is already index - 1 and
		// nothing is read.
		for (int i = end; i != index - 1; i--)
			if (predicate.invoke((T) items[i]))
				return i;

		return -1;
	}

	public void forEach(Action<T> action) {
		if (action == null)
			throw new ArgumentNullException(Messages$IGenericCollection.message(""));

		for (int i = 0; i < this.count; i++)
			action.invoke((T) items[i]);
	}

	@Override
	public List$Enumerator<T> iterator() {
		return new List$Enumerator<T>(this);
	}

	public List<T> getRange(int startIndex, int count) {
		checkRange(startIndex, count);
		Object[] arr = new Object[count];
		Array.copy(Array.boxing(this.items), startIndex, Array.boxing(arr), 0, count);
		return new List<T>((T[]) arr, count);
	}

	/**
	 * Adopts the given array as storage without copying it; getRange passes a freshly filled
	 * array, so the new list owns that array.
	 */
	List(T[] items, int count) {
		this.items = items;
		this.count = count;
	}

	@Override
	public int indexOfItem(T item) {
		// Only [0, count) is searched, so spare slots are never matched.
		return Array.indexOf(this.items, item, 0, this.count);
	}

	public int indexOf(T item, int index) {
		checkIndex(index);
		return Array.indexOf(this.items, item, index, this.count - index);
	}

	public int indexOf(T item, int index, int count) {
		if (index < 0)
			throw new ArgumentOutOfRangeException( ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException( ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (this.count & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException( ComparisonWrapper$SortedDictionary$Enumerator.text(""));

		return ArrayUtils.indexOf(this.items, item, index, count);
	}

	static Object[] EMPTY_ARRAY = new Object[0];

	/**
	 * Opens or closes a gap at index by moving the tail, and adjusts count; it does not grow the
	 * array, so callers make room first. Example for a positive amount: [a, b, c] with
	 * shiftRange(1, 1) becomes [a, b, b, c] with count 4, and insertItem then writes slot 1.
	 */
	private void shiftRange(int index, int amount) {
		if (amount < 0)
			index -= amount;

		if (index < this.count)
			Array.copy(Array.boxing(this.items), index, Array.boxing(this.items), index + amount, this.count - index);

		this.count += amount;
		if (amount < 0)
			ArrayUtils.clear(this.items, this.count, -amount);
	}

	private void checkIndex(int index) {
		// Accepts 0 through count inclusive, the positions where an element can be inserted.
		if (index < 0 || (index & 0xFFFFFFFFL) > (this.count & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(Resources$SortedDictionary$Entry.value(""));
	}

	@Override
	public void insertItem(int index, T item) {
		checkIndex(index);
		// Grows before shifting because shiftRange writes one slot past count.
		if (this.count == this.items.length)
			ensureCapacity(1);

		shiftRange(index, 1);
		this.items[index] = item;
		version++;
	}

	void insertSelfCopy(int index) {
		// The snapshot is taken first because shifting overwrites elements that still have to be
		// copied. ensureCapacity(count) makes room for count more elements, then the gap at index
		// is filled from tmp; example [a, b] inserted into itself at 1 gives [a, a, b, b]. version
		// is advanced by insertRange, not here.
		Object[] tmp = new Object[this.count];

		copyToTArray((T[]) tmp, 0);
		ensureCapacity(this.count);
		shiftRange(index, tmp.length);
		Array.copy(Array.boxing(tmp), 0, Array.boxing(this.items), index, tmp.length);
	}

	public void insertRange(int index, IGenericEnumerable<T> collection) {
		if (collection == null)
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		checkIndex(index);

		if (collection == this)
			insertSelfCopy(index);
		else
			insertEnumerable(index, collection);
		version++;
	}

	private void insertEnumerable(int index, IGenericEnumerable<T> collection) {
		for (T t : collection) {
			// index++ keeps inserted elements in source order; each insertItem also advances
			// version.
			this.insertItem(index++, t);
		}
	}

	@Override
	public int lastIndexOf(Object value) {
		// An empty list returns -1 here, before a search that would otherwise start at index -1.
		if (this.count == 0)
			return -1;

		return ArrayUtils.lastIndexOf(this.items, value, this.count - 1, this.count);
	}

	public int lastIndexOf(T value, int startIndex) {
		checkIndex(startIndex);
		return ArrayUtils.lastIndexOf(this.items, value, startIndex, startIndex + 1);
	}

	public int lastIndexOf(T value, int startIndex, int count) {
		if (startIndex < 0)
			throw new ArgumentOutOfRangeException(
					Messages$IGenericCollection.message(""),
					startIndex,
					Messages$IGenericCollection.message(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(
					Messages$IGenericCollection.message(""),
					count,
					Messages$IGenericCollection.message(""));

		// The searched range is [startIndex - count + 1, startIndex], so its start must not be
		// negative.
		if (startIndex - count + 1 < 0)
			throw new ArgumentOutOfRangeException(
					Messages$IGenericCollection.message(""),
					count,
					Messages$IGenericCollection.message(""));

		return ArrayUtils.lastIndexOf(this.items, value, startIndex, count);
	}

	@Override
	public boolean removeItem(T item) {
		int i = indexOfItem(item);
		if (i != -1)
			removeAt(i);

		return i != -1;
	}

	public int removeAll(Predicate<T> predicate) {
		checkPredicate(predicate);

		// The first loop finds the first match; when there is none the method returns 0 without
		// advancing version.
		int freeStart = 0, cursor;
		for (cursor = 0; cursor < this.count; cursor++)
			if (predicate.invoke((T) items[cursor]))
				break;

		if (cursor == this.count)
			return 0;

		version++;
		// matching items are overwritten starting from the first match
		freeStart = cursor;

		// Each kept element is copied down to freeStart, keeping relative order. Example [a, X, b,
		// X, c] with X matching: first match at 1, b moves to 1, c to 2, freeStart ends at 3.
		for (++cursor; cursor < this.count; ++cursor) {
			if (!predicate.invoke((T) items[cursor])) {
				this.items[freeStart++] = this.items[cursor];
			}
		}

		if (cursor - freeStart > 0) {
			// Nulls the stale slots left behind, 2 in the example, before count shrinks to
			// freeStart.
			ArrayUtils.clear(this.items, freeStart, cursor - freeStart);
		}

		this.count = freeStart;
		return cursor - freeStart;
	}

	@Override
	public void removeAt(int index) {
		if (index < 0 || (index & 0xFFFFFFFFL) >= (this.count & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(Messages$IGenericCollection.message(""));

		shiftRange(index, -1);
		ArrayUtils.clear(this.items, this.count, 1);
		version++;
	}

	public void removeRange(int index, int count) {
		checkRange(index, count);
		if (count > 0) {
			// Example [a, b, c, d] with removeRange(1, 2): shiftRange moves d from slot 3 to slot
			// 1, count becomes 2 and slots 2..3 are nulled, leaving [a, d].
			shiftRange(index, -count);
			ArrayUtils.clear(this.items, this.count, count);
			version++;
		}
	}

	public void reverse() {
		ArrayUtils.reverse(this.items, 0, this.count);
		version++;
	}

	public void reverse(int indx, int count) {
		checkRange(indx, count);
		ArrayUtils.reverse(this.items, indx, count);
		version++;
	}

	public void sort() {
		// Uses natural ordering over [0, count), so the elements must be Comparable.
		Arrays.sort(this.items, 0, this.count);
		version++;
	}

	@Override
	public void sort(Comparator comparator) {
		Arrays.sort(this.items, 0, this.count, comparator);
		version++;
	}

	public void sort(Comparison<T> comparison) {
		if (comparison == null) {
			throw new ArgumentNullException(Resources$SortedDictionary$Entry.value(""));
		}

		// ArrayUtils$ComparisonComparator adapts the Comparison to the Comparator that Arrays.sort
		// takes.
		Arrays.sort(this.items, 0, this.count, new ArrayUtils$ComparisonComparator(
				comparison));
		++version;
	}

	public void sort(int index, int count, Comparator<T> comparer) {
		checkRange(index, count);
		// Arrays.sort takes an exclusive end index, hence index + count.
		Arrays.sort((T[]) this.items, index, index + count, comparer);
		version++;
	}

	@Override
	public Object[] toArray(Object[] array) {
		// Follows the java.util.Collection contract: a too-small array is replaced by a new one of
		// the same runtime type; otherwise elements are copied in and, when room is left, the slot
		// after them is set to null, for example slot 3 for count 3 in a length-5 array.
		if (array.length < this.count) {
			return Arrays.copyOf(this.items, this.count, array.getClass());
		}

		System.arraycopy(this.items, 0, array, 0, this.count);

		if (array.length > this.count) {
			array[this.count] = null;
		}

		return array;
	}

	public void trimExcess() {
		setCapacity(this.count);
	}

	public boolean trueForAll(Predicate<T> predicate) {
		checkPredicate(predicate);
		for (int i = 0; i < this.count; i++) {
			if (!predicate.invoke((T) items[i]))
				return false;
		}
		return true;
	}

	public int getCapacity() {
		// The array length, which can exceed size.
		return this.items.length;
	}

	public void setCapacity(int value) {
		// Values below count are rejected; Arrays.copyOf then pads with nulls or drops only spare
		// slots, so no element is lost.
		if ((value & 0xFFFFFFFFL) < (this.count & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException();

		this.items = Arrays.copyOf(this.items, value);
	}

	@Override
	public int size() {
		return this.count;
	}

	@Override
	public T get_Item(int index) {
		// Masking to long turns a negative index into a value above 2147483647, so this one
		// comparison rejects both negative and too-large indexes; -1 becomes 4294967295.
		if ((index & 0xFFFFFFFFL) >= (this.count & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(Messages$IGenericCollection.message(""));

		return (T) this.items[index];
	}

	@Override
	public void set_Item(int index, T value) {
		// checkIndex admits index equal to count, so the next test rejects it; together they allow
		// only 0 through count - 1.
		checkIndex(index);
		if (index == this.count) {
			throw new ArgumentOutOfRangeException(Resources$SortedDictionary$Entry.value("")
					);
		}

		this.items[index] = value;
		++version;
	}

	
	public void copyTo(Array arr, int index) {
		if (arr == null) {
			throw new ArgumentNullException(ComparisonWrapper$Strings.get(""));
		}

		// Only one-dimensional arrays with a lower bound of 0 are accepted.
		if (arr.getRank() > 1 || arr.getLowerBound(0) != 0) {
			throw new ArgumentException(ComparisonWrapper$Strings.get(""));
		}

		Array.copy(Array.boxing(this.items), 0, arr, index, this.count);
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	public boolean isSynchronized() {
		return false;
	}

	public Object getSyncRoot() {
		return this;
	}

	public boolean isFixedSize() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return this.count == 0;
	}

	@Override
	public boolean contains(Object item) {
		if (item == null) {
			for (int i = 0; i < this.count; i++)
				if (this.items[i] == null)
					return true;

			return false;
		} else {
			for (int i = 0; i < this.count; i++)
				if (item.equals(this.items[i]))
					return true;

			return false;
		}
	}

	@Override
	public boolean containsItem(T item) {
		if (item == null) {
			for (int i = 0; i < this.count; i++)
				if (this.items[i] == null)
					return true;

			return false;
		} else {
			for (int i = 0; i < this.count; i++)
				if (item.equals(this.items[i]))
					return true;

			return false;
		}
	}

	@Override
	public Object[] toArray() {
		Object[] res = new Object[this.count];
		System.arraycopy(this.items, 0, res, 0, this.count);
		return res;
	}

	@Override
	public boolean add(Object item) {
		// Reports true once addItem has stored the item and raised count.
		int count = this.count;
		addItem((T) item);
		return count != this.count;
	}

	@Override
	public boolean remove(Object o) {
		int count = this.count;
		// Removes only the first element equal to o, and reports whether count dropped.
		removeItem((T) o);
		return count != this.count;
	}

	@Override
	public boolean containsAll(Collection c) {
		for (Object object : c)
			if (!contains(object))
				return false;

		return true;
	}

	@Override
	public boolean addAll(Collection c) {
		// Appends one element at a time through insertItem at the end, each insertion advancing
		// version.
		int idx = size();
		int count = size();
		for (Object item : c)
			insertItem(idx++, (T) item);

		return count != size();
	}

	@Override
	public boolean addAll(int index, Collection c) {
		int idx = index;
		int count = size();
		for (Object item : c)
			insertItem(idx++, (T) item);

		return count != size();
	}

	@Override
	public boolean removeAll(Collection c) {
		int count = size();
		// The inner loop repeats until remove finds nothing, so every occurrence of each element
		// of c is removed.
		for (Object object : c)
			while (remove(object)) ;

		return count != size();
	}

	@Override
	public boolean retainAll(Collection c) {
		int count = size();
		// Iterates a toArray snapshot so removals do not disturb the loop; each snapshot entry not
		// in c removes one occurrence, so duplicates are all removed.
		for (Object object : toArray())
			if (!c.contains(object))
				remove(object);

		return count != size();
	}

	@Override
	public T get(int index) {
		return get_Item(index);
	}

	@Override
	public Object set(int index, Object element) {
		T el = get_Item(index);
		set_Item(index, (T) element);
		return el;
	}

	@Override
	public void add(int index, Object element) {
		insertItem(index, (T) element);
	}

	@Override
	public T remove(int index) {
		T item = get_Item(index);
		removeAt(index);
		return item;
	}

	@Override
	public int indexOf(Object o) {
		// null matches only a null element, compared with ==; any other value is compared with
		// o.equals.
		if (o == null) {
			for (int i = 0; i < this.count; i++)
				if (this.items[i] == null)
					return i;
			return -1;
		} else {
			for (int i = 0; i < this.count; i++)
				if (o.equals(this.items[i]))
					return i;
			return -1;
		}
	}

	@Override
	public ListIterator listIterator() {
		// The cursor reads this list's items array directly and starts at the given position.
		return new ListCursor(this, 0);
	}

	@Override
	public ListIterator listIterator(int index) {
		return new ListCursor(this, index);
	}

	@Override
	public java.util.List<T> subList(int fromIndex, int toIndex) {
		// Returns an independent copy made by getRange, so changes to the result do not reach this
		// list.
		return getRange(fromIndex, toIndex - fromIndex);
	}

	public static <T> List<T> fromJava(java.util.List<T> list) {
		// null in gives null out; otherwise the wrapper uses the given list as its backing, so
		// changes show on both sides.
		if (list == null)
			return null;
		return new JavaBackedList<T>(list);
	}

	public static <T> java.util.List<T> toJava(List<T> list) {
		// No conversion is needed because List already implements java.util.List; the same object
		// is returned.
		return list;
	}
}
