package com.aspose.email.internal.ah;

import com.aspose.email.system.Comparison;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

import java.util.Comparator;

public class SyncedGenericList<T> extends List {

	/**
	 * Constructs a SyncedGenericList to wrap the provided list.
	 * 
	 * @param list
	 *            The backing list
	 */
	public SyncedGenericList(java.util.List<T> list) {
		// Calls super.addItem because the override would write into backingList while it is still
		// null.
		super(list.size());

		for (T item : list)
			super.addItem(item);

		this.backingList = list;
	}

	private java.util.List<T> backingList;

	@Override
	public void addItem(Object item) {
		backingList.add((T) item);
		super.addItem(item);
	}

	public void clear() {
		backingList.clear();
		super.clear();
	}

	public void insertItem(int index, Object value) {
		super.insertItem(index, value);
		backingList.add(index, (T) value);
	}

	public void insertRange(int index, IGenericEnumerable collection) {
		// Accepts 0 through backingList.size(); the size itself means append.
		if (index < 0 || (index & 0xFFFFFFFFl) > (backingList.size() & 0xFFFFFFFFl))
			throw new ArgumentOutOfRangeException("Parameter name: index");

		if (collection == this) {
			// If enumerating over itself; clone into an array first
			Object[] arrayEnum = new Object[size()];
			copyTo((T[]) arrayEnum);
			int i = index;
			// Now insert the cloned items into the backing list
			for (Object item : arrayEnum) {
				backingList.add(i++, (T) item);
			}
		}

		super.insertRange(index, collection);
	}

	public int removeAll(Predicate match) {
		int removed = super.removeAll(match);

		// Walks backingList and drops each entry that is past the list's end or is not the same
		// object at that position; i-- rechecks the slot after a removal. For example, list [a, c]
		// with backing [a, b, c] drops b.
		while (size() != backingList.size()) {
			// Drop backing entries that no longer match the list at the same position
			for (int i = 0; i < backingList.size(); i++) {
				if (i >= super.size() || super.get_Item(i) != backingList.get(i)) {
					backingList.remove(i--);
				}
			}
		}
		return removed;
	}

	public void removeAt(int index) {
		super.removeAt(index);
		backingList.remove(index);
	}

	public void removeRange(int index, int count) {
		super.removeRange(index, count);

		for (int i = 0; i < count; i++) {
			backingList.remove(index);
		}
	}

	public void reverse() {
		reverse(0, size());
	}

	public void reverse(int index, int count) {
		int left = index;
		int right = (index + count) - 1;
		for (int i = left; i < right; i++, right--) {
			Object temp = backingList.get(i);
			backingList.set(i, backingList.get(right));
			backingList.set(right, (T) temp);
		}
		super.reverse(index, count);
	}

	public void sort() {
		super.sort();
		syncOrder();
	}

	public void sort(Comparator comparer) {
		super.sort(comparer);
		syncOrder();
	}

	public void sort(Comparison tComparison) {
		super.sort(tComparison);
		syncOrder();
	}

	public void sort(int index, int count, Comparator comparer) {
		super.sort(index, count, comparer);
		syncOrder();
	}

	/**
	 * Reorders backingList to follow the sorted list, matching with equals and searching from i
	 * onward; a null item throws NullPointerException.
	 */
	private void syncOrder() {
		// Scan all new items for previously-known items and
		// exchange the item at the current location with a previous item with a matching key
		for (int i = 0; i < size(); i++) {

			// check if the current item is a new item.
			// "i" is the new location, "j" is the old location, if found.
			int j = i;
			while (j < size() && !get_Item(i).equals(backingList.get(j))) {
				j++;
			}

			if (j < size()) {
				// we have a match, i is the now sorted location of the item
				if (j != i) {
					// swap backing elements if necessary
					Object temp = backingList.get(i);
					backingList.set(i, backingList.get(j));
					backingList.set(j, (T) temp);
				}
			}

			// If we don't have a match, this is a new item with no previous known location.
			// If we have a match but j == i, then the item has no change in location.
			// We don't need to do anything in either case.
		}
	}

	@Override
	public void set_Item(int index, Object value) {
		super.set_Item(index, value);
		backingList.set(index, (T) value);
	}
}
