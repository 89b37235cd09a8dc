/*
 * Adapts an existing java.util.List to the List API by overriding its operations to work on the
 * backing list instead of the inherited array. Mutating methods advance version2, and getVersion
 * is overridden to return it, so a List$Enumerator over this object detects changes made through
 * these methods. Searches and copies that need an array take a snapshot from backing.toArray.
 * Ranges are validated before elements are touched, and null predicates, actions and converters
 * are rejected.
 */
package com.aspose.email.system.collections.generic;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.system.Action;
import com.aspose.email.system.Array;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.Converter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.ListIterator;

/**
 * {@link List} whose operations work on a wrapped {@code java.util.List}.
 */
class JavaBackedList<T> extends List {
	
	/**
	 * Holds the elements once construction is done; with the list constructor it is the caller's
	 * own list object, so changes made on either side are visible on the other.
	 */
	private java.util.List<T> backing;
	
	/**
	 * Modification counter returned by getVersion in place of List's private counter;
	 * List$Enumerator compares its recorded value against it.
	 */
	private int version2;
	
	@Override
	protected int getVersion() {
		return version2;
	}
	
	public JavaBackedList() {
		backing = new ArrayList<>();
	}

	/**
	 * The call goes to super.addItem because backing is still null here and the overridden addItem
	 * would dereference it; this fills the inherited array, sized by super(list.size()), with the
	 * initial elements before the list is adopted.
	 */
	public JavaBackedList(java.util.List<T> list) {
		super(list.size());
		for (T t : list) {
			super.addItem(t);
		}
		backing = list;
	}

	private void addEnumerable(IGenericEnumerable<T> collection) {
		for (T t : collection) {
			addItem(t);
		}
	}

	/**
	 * Each element goes through addItem, which already advances version2, and the range then
	 * advances it once more.
	 */
	@Override
	public void addRange(IGenericEnumerable collection) {
		if (collection == null) {
			throw new ArgumentNullException(Resources$SortedDictionary$Entry.value(""
					));
		}
		addEnumerable(collection);
		version2++;
	}

	@Override
	public void addRange(Object[] array) {
		if (array == null) {
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		}
		for (Object t : array) {
			addItem((T)t);
		}
		version2++;
	}

	@Override
	public com.aspose.email.internal.collections.ReadOnlyCollection<T> asReadOnly() {
		return new com.aspose.email.internal.collections.ReadOnlyCollection<T>(this);
	}

	@Override
	public int binarySearch(Object item) {
		// Searches an array snapshot from toArray over the whole list; as with any binary search,
		// the elements must already be sorted by the ordering the search uses.
		return ArrayUtils.binarySearch(this.backing.toArray(), 0, this.backing.size(), item);
	}

	@Override
	public int binarySearch(Object item, Comparator comparer) {
		return ArrayUtils.binarySearch(this.backing.toArray(), 0, this.backing.size(), item,
				comparer);
	}

	@Override
	public int binarySearch(int index, int count, Object item,
			Comparator comparer) {
		checkRange(index, count);

		return ArrayUtils.binarySearch(this.backing.toArray(), index, count, item, comparer);
	}

	private void checkRange(int index, int count) {
		if (index < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));
		// Both operands are widened to long before adding, so a large count cannot wrap around.
		// Example: size 5, index 2, count Integer.MAX_VALUE sums to 2147483649, which exceeds 5
		// and throws, where an int sum would have gone negative and passed.
		if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (this.backing.size() & 0xFFFFFFFFL))
			throw new ArgumentException(ComparisonWrapper$Strings.get(""));
	}

	@Override
	public List convertAll(Converter converter) {
		if (converter == null)
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));

		// The result's array is allocated at exactly size, so converted values are written
		// straight into items and count is set once afterwards.
		List list = new List(this.backing.size());
		for (int i = 0; i < this.backing.size(); i++)
			list.items[i] = converter.invoke(get_Item(i));
		list.count = this.backing.size();

		return list;
	}

	@Override
	public void copyTo(Object[] array) {
		Array.copy(Array.boxing(this.backing.toArray()), 0, Array.boxing(array), 0, this.backing.size());
	}

	@Override
	public void copyToTArray(Object[] array, int arrayIndex) {
		Array.copy(Array.boxing(this.backing.toArray()), 0, Array.boxing(array), arrayIndex, this.backing.size());
	}

	@Override
	public void copyTo(int index, Object[] array, int arrayIndex, int count) {
		checkRange(index, count);
		Array.copy(Array.boxing(this.backing.toArray()), index, Array.boxing(array), arrayIndex, count);
	}

	@Override
	public boolean exists(Predicate predicate) {
		// collectMatches only throws for a null predicate; the search itself is indexOfMatch over
		// the whole list.
		collectMatches(predicate);
		return (indexOfMatch(0, this.backing.size(), predicate) != -1);
	}

	/**
	 * Scans forward over [indx, indx + count) and returns the first matching index or -1; callers
	 * validate the range before calling.
	 */
	private int indexOfMatch(int indx, final int count, Predicate<T> predicate) {
		final int end = indx + count;
		for (int i = indx; i < end; i++)
			if (predicate.invoke(this.backing.get(i)))
				return i;

		return -1;
	}

	/**
	 * Only validates: throws ArgumentNullException when predicate is null and otherwise does
	 * nothing.
	 */
	static <T> void collectMatches(Predicate<T> predicate) {
		if (predicate == null)
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
	}

	@Override
	public Object find(Predicate predicate) {
		collectMatches(predicate);

		int i = indexOfMatch(0, this.backing.size(), predicate);

		return i != -1 ? this.backing.get(i) : null;
	}

	@Override
	public List findAll(Predicate predicate) {
		collectMatches(predicate);
		return collectMatches2(predicate);
	}

	/**
	 * Builds a new plain List of the matching elements in their original order; it does not share
	 * storage with backing.
	 */
	private List<T> collectMatches2(Predicate<T> predicate) {
		List<T> list = new List<T>();

		for (int i = 0; i < size(); i++)
			if (predicate.invoke(this.backing.get(i)))
				list.addItem(this.backing.get(i));

		return list;
	}

	@Override
	public int findIndex(Predicate predicate) {
		collectMatches(predicate);
		return indexOfMatch(0, this.backing.size(), predicate);
	}

	@Override
	public int findIndex(int indx, Predicate predicate) {
		collectMatches(predicate);
		// indx may range from 0 to size; indx equal to size searches an empty range and returns
		// -1.
		ensureCapacity(indx);
		return indexOfMatch(indx, this.backing.size() - indx, predicate);
	}

	/**
	 * A bound check only, nothing is allocated: accepts 0 through size inclusive and throws
	 * otherwise.
	 */
	private void ensureCapacity(int indx) {
		if (indx < 0 || (indx & 0xFFFFFFFFL) > (this.backing.size() & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(Resources$SortedDictionary$Entry.value(""));
	}

	@Override
	public int findIndex(int indx, int count, Predicate predicate) {
		collectMatches(predicate);
		checkRange(indx, count);

		return indexOfMatch(indx, count, predicate);
	}

	@Override
	public Object findLast(Predicate predicate) {
		collectMatches(predicate);
		int i = lastIndexOfMatch(0, this.backing.size(), predicate);
		// Returns null both when nothing matches and when the last match is a null element.
		return (i == -1) ? null : get_Item(i);
	}

	/**
	 * Scans backward from indx + count - 1 down to indx; the loop ends when i reaches indx - 1, so
	 * with count 0 end is already indx - 1 and nothing is read.
	 */
	private int lastIndexOfMatch(int indx, final int count, Predicate<T> predicate) {
		final int end = indx + count - 1;
		for (int i = end; i != indx - 1; i--)
			if (predicate.invoke(this.backing.get(i)))
				return i;

		return -1;
	}

	@Override
	public int findLastIndex(Predicate predicate) {
		collectMatches(predicate);
		return lastIndexOfMatch(0, this.backing.size(), predicate);
	}

	@Override
	public int findLastIndex(int indx, Predicate predicate) {
		collectMatches(predicate);
		ensureCapacity(indx);
		// Scans indexes indx down to 0, expressed as the range starting at 0 with indx + 1
		// elements; example indx 3 visits 3, 2, 1, 0.
		return lastIndexOfMatch(0, indx + 1, predicate);
	}

	@Override
	public int findLastIndex(int indx, int count, Predicate predicate) {
		collectMatches(predicate);
		// Converts the end-anchored range to its start: indx 5 with count 3 gives index 3, so
		// indexes 5, 4 and 3 are checked once checkRange confirms that 3 + 3 fits in the list.
		final int index = (indx - count + 1);
		checkRange(index, count);

		return lastIndexOfMatch(index, count, predicate);
	}

	@Override
	public void forEach(Action action) {
		if (action == null)
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));

		for (int i = 0; i < this.backing.size(); i++)
			action.invoke(this.backing.get(i));
	}

	@Override
	public List$Enumerator<T> iterator() {
		return new List$Enumerator<T>(this);
	}

	@Override
	public List<T> getRange(int index, int count) {
		checkRange(index, count);
		// Copies the range into a fresh array that the new List adopts directly, so the result is
		// independent of backing.
		Object[] arr = new Object[count];
		Array.copy(Array.boxing(this.backing.toArray()), index, Array.boxing(arr), 0, count);
		return new List(arr, count);
	}

	@Override
	public int indexOfItem(Object value) {
		return this.backing.indexOf(value);
	}

	@Override
	public int indexOf(Object value, int index) {
		ensureCapacity(index);
		// Searches a snapshot from index to the end of the list.
		return Array.indexOf(this.backing.toArray(), value, index, this.backing.size() - index);
	}

	@Override
	public int indexOf(Object item, int index, int count) {
		if (index < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));
		if ((index & 0xFFFFFFFFL) + (count & 0xFFFFFFFFL) > (this.backing.size() & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(ComparisonWrapper$Strings.get(""));

		return ArrayUtils.indexOf(this.backing.toArray(), item, index, count);
	}

	@Override
	public int lastIndexOf(Object value) {
		// An empty list returns -1 here, before a search that would otherwise start at index -1.
		if (this.backing.size() == 0)
			return -1;

		return ArrayUtils.lastIndexOf(this.backing.toArray(), value, this.backing.size() - 1, this.backing.size());
	}

	@Override
	public int lastIndexOf(Object value, int index) {
		ensureCapacity(index);
		return ArrayUtils.lastIndexOf(this.backing.toArray(), value, index, index + 1);
	}

	@Override
	public int lastIndexOf(Object value, int index, int count) {
		if (index < 0)
			throw new ArgumentOutOfRangeException(
					ComparisonWrapper$SortedDictionary$Enumerator.text(""),
					index,
					ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		if (count < 0)
			throw new ArgumentOutOfRangeException(
					ComparisonWrapper$SortedDictionary$Enumerator.text(""),
					count,
					ComparisonWrapper$SortedDictionary$Enumerator.text(""));

		// The searched range is [index - count + 1, index], so its start must not be negative;
		// example index 4 with count 6 gives -1 and throws.
		if (index - count + 1 < 0)
			throw new ArgumentOutOfRangeException(
					ComparisonWrapper$SortedDictionary$Enumerator.text(""),
					count,
					ComparisonWrapper$SortedDictionary$Enumerator.text(""));

		return ArrayUtils.lastIndexOf(this.backing.toArray(), value, index, count);
	}

	@Override
	public boolean removeItem(Object value) {
		// Removes only the first element equal to value, as found by indexOfItem, and reports
		// whether one was found.
		int i = indexOfItem((T)value);
		if (i != -1)
			removeAt(i);

		return i != -1;
	}

	@Override
	public Object[] toArray(Object[] a) {
		return this.backing.toArray(a);
	}

	@Override
	public void trimExcess() {
		setCapacity(this.backing.size());
	}

	@Override
	public boolean trueForAll(Predicate predicate) {
		collectMatches(predicate);
		for (int i = 0; i < this.backing.size(); i++) {
			if (!predicate.invoke(this.backing.get(i)))
				return false;
		}
		return true;
	}

	@Override
	public int getCapacity() {
		// java.util.List exposes no capacity, so the current size is reported instead.
		return this.backing.size();
	}

	@Override
	public void setCapacity(int value) {
		// Values below the size are rejected; only an ArrayList backing can be asked to reserve
		// room, and any other list type is left unchanged.
		if ((value & 0xFFFFFFFFL) < (this.backing.size() & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException();
		
		if (this.backing instanceof ArrayList) {
			((ArrayList<T>) this.backing).ensureCapacity(value);
		}
	}

	@Override
	public int size() {
		return this.backing.size();
	}

	@Override
	public T get_Item(int index) {
		return this.backing.get(index);
	}
	
	@Override
	public void copyTo(Array arr, int index) {
		if (arr == null) {
			throw new ArgumentNullException(ComparisonWrapper$Strings.get(""));
		}

		if (arr.getRank() > 1 || arr.getLowerBound(0) != 0) {
			throw new ArgumentException(ComparisonWrapper$Strings.get(""));
		}

		Array.copy(Array.boxing(this.backing.toArray()), 0, arr, index, this.backing.size());
	}

	@Override
	public boolean isReadOnly() {
		return false;
	}

	@Override
	public boolean isSynchronized() {
		return false;
	}

	@Override
	public Object getSyncRoot() {
		return this;
	}

	@Override
	public boolean isFixedSize() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return size() == 0;
	}

	@Override
	public boolean contains(Object item) {
		// null matches only a null element, compared with ==; any other item is compared with
		// item.equals, so the item's own equals decides.
		if (item == null) {
			for (int i = 0; i < this.backing.size(); i++)
				if (get(i) == null)
					return true;

			return false;
		} else {
			for (int i = 0; i < this.backing.size(); i++)
				if (item.equals(get(i)))
					return true;

			return false;
		}
	}

	@Override
	public boolean containsItem(Object item) {
		if (item == null) {
			for (int i = 0; i < this.backing.size(); i++)
				if (this.backing.get(i) == null)
					return true;

			return false;
		} else {
			for (int i = 0; i < this.backing.size(); i++)
				if (item.equals(this.backing.get(i)))
					return true;

			return false;
		}
	}

	@Override
	public Object[] toArray() {
		return this.backing.toArray();
	}

	@Override
	public boolean add(Object item) {
		// version2 advances before the delegate runs, so it moves even when the backing list
		// reports no change, for example remove of an absent object; the methods below follow the
		// same pattern.
		version2++;
		return this.backing.add((T) item);
	}

	@Override
	public boolean remove(Object o) {
		version2++;
		return this.backing.remove(o);
	}

	@Override
	public boolean containsAll(Collection c) {
		return this.backing.containsAll(c);
	}

	@Override
	public boolean addAll(Collection c) {
		version2++;
		return this.backing.addAll(c);
	}

	@Override
	public boolean addAll(int index, Collection c) {
		version2++;
		return this.backing.addAll(index, c);
	}

	@Override
	public boolean removeAll(Collection c) {
		version2++;
		return this.backing.removeAll(c);
	}

	@Override
	public boolean retainAll(Collection c) {
		version2++;
		return this.backing.retainAll(c);
	}

	@Override
	public T get(int index) {
		return this.backing.get(index);
	}

	@Override
	public Object set(int index, Object element) {
		version2++;
		return this.backing.set(index, (T) element);
	}

	@Override
	public void add(int index, Object element) {
		version2++;
		this.backing.add(index, (T) element);
	}

	@Override
	public T remove(int index) {
		version2++;
		return this.backing.remove(index);
	}

	@Override
	public int indexOf(Object o) {
		return this.backing.indexOf(o);
	}

	@Override
	public ListIterator listIterator() {
		// These iterators, like the subList view, belong to backing itself; edits made through
		// them do not advance version2.
		return this.backing.listIterator();
	}

	@Override
	public ListIterator listIterator(int index) {
		return this.backing.listIterator(index);
	}

	@Override
	public java.util.List<T> subList(int fromIndex, int toIndex) {
		return this.backing.subList(fromIndex, toIndex);
	}
	
	@Override
	public void addItem(Object item) {
		this.backing.add((T)item);
		version2++;
	}	

	@Override
	public void clear() {
		this.backing.clear();
		version2++;
	}

	@Override
	public void insertItem(int index, Object item) {
		this.backing.add(index, (T)item);
		version2++;
	}

	@Override
	public void insertRange(int index, IGenericEnumerable collection) {
		if (collection == null) {
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""
					));
		}
		// index may equal size, which appends the collection at the end.
		if (index < 0 || (index & 0xFFFFFFFFL) > (this.backing.size() & 0xFFFFFFFFL)) {
			throw new ArgumentOutOfRangeException(ComparisonWrapper$SortedDictionary$Enumerator.text(""
					));
		}
		// Inserting the list into itself first copies its elements into tmp, so the loop reads a
		// fixed set of elements rather than the ones it is inserting.
		if (collection == this) {
			Object[] tmp = new Object[size()];

			copyTo((T[])tmp);
			for (Object element : tmp) {
				// index++ keeps inserted elements in source order; example inserting [x, y] at 1
				// into [a, b] gives [a, x, y, b].
				this.backing.add(index++, (T)element);
			}
		} else {
			for (Object element : collection) {
				this.backing.add(index++, (T)element);
			}
		}
		version2++;
	}

	@Override
	public int removeAll(Predicate predicate) {
		collectMatches(predicate);

		// The first loop finds the first match; when there is none the method returns 0 without
		// advancing version2.
		int freeStart = 0, cursor;
		for (cursor = 0; cursor < this.backing.size(); cursor++)
			if (predicate.invoke(this.backing.get(cursor)))
				break;

		if (cursor == this.backing.size())
			return 0;

		version2++;
		// matching items are overwritten starting from the first match
		freeStart = cursor;

		// Each kept element is copied down to freeStart, so kept elements keep their relative
		// order. Example [a, X, b, X, c] with X matching: first match at 1, b moves to 1, c to 2,
		// and freeStart ends at 3.
		for (++cursor; cursor < this.backing.size(); ++cursor) {
			if (!predicate.invoke(this.backing.get(cursor))) {
				this.backing.set(freeStart++, this.backing.get(cursor));
			}
		}

		// The tail from freeStart on now holds stale copies; removing from the end drops cursor -
		// freeStart elements, 2 in the example, without shifting anything.
		if (cursor - freeStart > 0) {
			for (int i = 0; i < cursor - freeStart; i++) {
				this.backing.remove(this.backing.size() - 1);
			}
		}

		return cursor - freeStart;
	}

	@Override
	public void removeAt(int indx) {
		// Valid indexes are 0 through size - 1.
		if (indx < 0 || (indx & 0xFFFFFFFFL) >= (this.backing.size() & 0xFFFFFFFFL))
			throw new ArgumentOutOfRangeException(Resources$SortedDictionary$Entry.value(""
					));

		this.backing.remove(indx);
		version2++;
	}

	@Override
	public void removeRange(int indx, int count) {
		// Each removal at indx shifts the rest down, so removing count times at the same index
		// deletes the whole range; example [a, b, c, d] with indx 1 and count 2 leaves [a, d].
		// version2 advances only when count is positive.
		checkRange(indx, count);
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				this.backing.remove(indx);
			}
			version2++;
		}
	}

	@Override
	public void reverse() {
		reverse(0, size());
	}

	@Override
	public void reverse(int indx, int count) {
		checkRange(indx, count);
		// Swaps pairs from both ends inward until the indexes meet; with an odd count the middle
		// element stays in place.
		for (int i = indx, j = indx + count - 1; i < j; i++, j--) {
			Object m = this.backing.get(i);
			this.backing.set(i, this.backing.get(j));
			this.backing.set(j, (T)m);
		}
		version2++;
	}

	@Override
	public void sort() {
		// A null comparator makes Collections.sort use natural ordering, so the elements must be
		// Comparable.
		Collections.sort(this.backing, null);
		version2++;
	}

	@Override
	public void sort(Comparator comparer) {
		Collections.sort(this.backing, comparer);
		version2++;
	}

	@Override
	public void sort(Comparison comparison) {
		if (comparison == null) {
			throw new ArgumentNullException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		}

		// ComparisonWrapper adapts the Comparison to the Comparator that Collections.sort takes.
		Collections.sort(this.backing, new ComparisonWrapper(
				this, comparison));
		++version2;
	}

	@Override
	public void sort(int indx, int count, Comparator comparer) {
		checkRange(indx, count);
		// Sorts the range [indx, indx + count) through a subList view of backing, then writes each
		// sorted element back at indx + i.
		java.util.List l = this.backing.subList(indx, indx + count);
		Collections.sort(l, comparer);
		
		for (int i = 0; i < count; i++) {
			this.backing.set(indx + i, (T)l.get(i));
		}
		
		version2++;
	}

	@Override
	public void set_Item(int index, Object value) {
		// ensureCapacity admits index equal to size, so the next test rejects it; together they
		// allow only 0 through size - 1.
		ensureCapacity(index);
		if (index == this.backing.size()) {
			throw new ArgumentOutOfRangeException(ComparisonWrapper$SortedDictionary$Enumerator.text(""));
		}

		this.backing.set(index, (T)value);
		version2++;
	}
}
