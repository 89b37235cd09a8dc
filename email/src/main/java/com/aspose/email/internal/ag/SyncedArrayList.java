package com.aspose.email.internal.ag;

import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;

import java.util.Comparator;
import java.util.List;

/**
 * An ArrayList that wraps a backend list and mirrors every change into it.
 * 
 * The wrapped List should never be modified directly once wrapped.
 */

public class SyncedArrayList extends ArrayList {
	/**
	 * Constructs a SyncedArrayList to wrap the provided list.
	 * 
	 * @param list
	 *            The backing list
	 */
	public SyncedArrayList(List list) {
		// Calls super.addItem because the override would write into backingList, which is still
		// null here.
		super(list.size());
		for (Object item : list)
			super.addItem(item);
		this.backingList = list;
	}

	private List backingList;

	public void clear() {
		backingList.clear();
		super.clear();
	}

	public void set_Item(int index, Object value) {
		super.set_Item(index, value);
		backingList.set(index, value);
	}

	public void insertItem(int index, Object value) {
		super.insertItem(index, value);
		backingList.add(index, value);
	}

	public void insertRange(int index, ICollection collection) {
		super.insertRange(index, collection);

		for (Object item : collection) {
			// index++ keeps collection order: [a, b] inserted at 1 lands at 1 and 2.
			backingList.add(index++, item);
		}
	}

	public int addItem(Object value) {
		backingList.add(value);
		return super.addItem(value);
	}

	public void removeAt(int index) {
		backingList.remove(index);
		super.removeAt(index);
	}

	public void removeRange(int index, int count) {
		super.removeRange(index, count);

		for (int i = 0; i < count; i++) {
			// Removing at the same index count times works because each removal shifts later items
			// left.
			backingList.remove(index);
		}
	}

	public void reverse() {
		reverse(0, size());
	}

	public void reverse(int index, int count) {
		int left = index;
		// Swaps mirrored pairs: index 2, count 4 swaps 2 with 5 and 3 with 4.
		int right = (index + count) - 1;
		for (int i = left; i < right; i++, right--) {
			Object temp = backingList.get(i);
			backingList.set(i, backingList.get(right));
			backingList.set(right, temp);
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

	/**
	 * Brings backingList into the new order by matching with equals and searching only at i or
	 * later, so positions before i are already settled; equal items are interchangeable. A null
	 * item throws NullPointerException.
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
					backingList.set(j, temp);
				}
			}

			// If we don't have a match, this is a new item with no previous known location.
			// If we have a match but j == i, then the item has no change in location.
			// We don't need to do anything in either case.
		}
	}

	public void sort(int index, int count, Comparator comparer) {
		super.sort(index, count, comparer);
		this.syncOrder();
	}

	public void setRange(int index, ICollection collection) {
		super.setRange(index, collection);
		for (Object item : collection) {
			backingList.set(index++, item);
		}
	}

	public Object remove(int index) {
		Object o = super.remove(index);
		backingList.remove(index);
		return o;
	}
}
