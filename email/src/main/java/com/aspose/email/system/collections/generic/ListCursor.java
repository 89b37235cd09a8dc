/*
 * Extends ItemIterator with backward movement, replacement and insertion over the same List,
 * sharing its index and lastReturned fields. previous steps index back and marks that element as
 * lastReturned, so set and the inherited remove act on whichever element was returned last in
 * either direction.
 */
package com.aspose.email.system.collections.generic;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * A simplified {@code ListIterator} that allows additions and removals.  In
 * particular insertion and removal are allowed while iterating. After removal
 * the iterator is aligned with the list.
 */
class ListCursor<T> extends ItemIterator<T> implements ListIterator<T> {
	
	ListCursor(List<T> list, int index) {
		super(list);
		this.list2 = list;
		this.index = index;
	}

	final List list2;

    @Override
    public boolean hasPrevious() {
        return index != 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public int previousIndex() {
        return index - 1;
    }

    @SuppressWarnings("unchecked")
    @Override
	public T previous() {
        int i = index - 1;
        if (i < 0)
            throw new NoSuchElementException();
        Object[] elementData = this.list2.items;
        if (i >= elementData.length)
            throw new ConcurrentModificationException();
        index = i;
        lastReturned = i;
        return (T)elementData[i];
    }

    @Override
    public void set(T t) {
        if (lastReturned < 0)
            throw new IllegalStateException();
        try {
            // lastReturned is not cleared, so the same element can be replaced repeatedly.
            list2.set(lastReturned, t);
        } catch (IndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public void add(T t) {
        try {
            int i = index;
            this.list2.add(i, t);
            index = i + 1;
            // index moves past the inserted element so next returns the one that followed it;
            // clearing lastReturned makes set or remove throw until next or previous is called.
            lastReturned = -1;
        } catch (IndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
    }
}
