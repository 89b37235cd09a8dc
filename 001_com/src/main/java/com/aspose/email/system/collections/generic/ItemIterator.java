/*
 * Walks a List by reading its items array and count directly, keeping the next position in index
 * and the last element handed out in lastReturned. next moves both forward, and remove deletes the
 * element at lastReturned by position and moves index back onto it.
 */
package com.aspose.email.system.collections.generic;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over a {@link List} that allows removing the element last returned.
 * After removal the iterator is aligned with the list.
 */
class ItemIterator<T> implements Iterator<T> {

	int index;
    final List list;

    ItemIterator(List<T> list) {
    	this.list = list;
    	lastReturned = -1;
    }
    
    int lastReturned;
        
    @Override
	public boolean hasNext() {
        return index != list.count;
    }

    @SuppressWarnings("unchecked")
	@Override
	public T next() {
        int i = index;

        if (i >= list.count)
            throw new NoSuchElementException();

        Object[] elementData = list.items;
        if (i >= elementData.length)
            throw new ConcurrentModificationException();

        index = i + 1;
        lastReturned = i;
        return (T) elementData[i];
    }

    @Override
	public void remove() {
        if (lastReturned < 0)
            throw new IllegalStateException();

        try {
            list.remove(lastReturned);
            // Index is pulled back because the removal shifted the following element into the
            // freed slot; -1 blocks a second remove until next is called again.
            index = lastReturned;
            lastReturned = -1;
        } catch (IndexOutOfBoundsException ex) {
            throw new ConcurrentModificationException();
        }
    }
}
