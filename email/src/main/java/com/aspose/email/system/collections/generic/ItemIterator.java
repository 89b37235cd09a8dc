/*
 * Implements java.util.Iterator over a List by reading its items array and size field directly,
 * without checking the version counter. index is the next position to return, and lastReturned is
 * the position that remove may delete, or -1 when there is none. remove steps index back so that
 * the element shifted into the freed slot is returned next.
 */
package com.aspose.email.system.collections.generic;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

class ItemIterator<T> implements Iterator<T>
{

    /**
     * lastReturned is -1 until next is called and again after each remove, which blocks two
     * removes in a row.
     */
    int index, lastReturned;

    /**
     * Raw-typed List whose package-private items and size are read on every call.
     */
    final List owner;

    ItemIterator(List owner)
    {
        this.owner = owner;
        lastReturned = -1;
    }

    @Override
    public boolean hasNext()
    {
        return index != owner.size;
    }

    @Override
    public T next()
    {
        int i = index;
        if (i >= owner.size)
        {
            throw new NoSuchElementException();
        }
        Object[] elementData = owner.items;
        // A position beyond the array length means the list was rebuilt with a smaller array while
        // iterating.
        if (i >= elementData.length)
        {
            throw new ConcurrentModificationException();
        }
        index = i + 1;

        lastReturned = i;

        return (T)elementData[i];
    }

    @Override
    public void remove()
    {
        if (lastReturned < 0)
        {
            throw new IllegalStateException();
        }
        try
        {
            // lastReturned is an int, so this resolves to List.remove(int) and removes by
            // position, not by value.
            owner.remove(lastReturned);
            // The elements after the removed one have moved down by one, so the cursor moves back
            // to read the element that now fills that slot.
            index = lastReturned;
            lastReturned = -1;
        }
        catch (IndexOutOfBoundsException x)
        {
            throw new ConcurrentModificationException();
        }
    }
}
