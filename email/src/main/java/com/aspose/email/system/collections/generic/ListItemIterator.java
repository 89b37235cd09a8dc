/*
 * Extends ItemIterator into a java.util.ListIterator that can also move backward, replace the last
 * returned element and insert at the cursor. It shares the index and lastReturned cursor state
 * with its parent and reads the List's items array directly. Replacement and insertion go through
 * List.set and List.add, so the list's own range checks still apply. The starting index is stored
 * without any check.
 */
package com.aspose.email.system.collections.generic;

import java.util.ConcurrentModificationException;
import java.util.ListIterator;
import java.util.NoSuchElementException;

// list iterator working directly on the backing array of a List
class ListItemIterator extends ItemIterator implements ListIterator

{
    final List list;

    ListItemIterator(List list, int index)
    {
        super(list);
        this.list = list;
        this.index = index;
    }

    @Override
    public boolean hasPrevious()
    {
        // The cursor sits between elements, so a previous element exists whenever the cursor is
        // not at the very start.
        return index != 0;
    }

    @Override
    public int nextIndex()
    {
        return index;
    }

    @Override
    public int previousIndex()
    {
        return index - 1;
    }

    @Override
    public Object previous()
    {
        int i = index - 1;
        if (i < 0)
        {
            throw new NoSuchElementException();
        }
        Object[] elementData = list.items;
        if (i >= elementData.length)
        {
            throw new ConcurrentModificationException();
        }
        // Moving back puts the cursor before the returned element, so a following next returns the
        // same element again.
        index = i;

        lastReturned = i;

        return elementData[i];
    }

    @Override
    public void set(Object o)
    {
        if (lastReturned < 0)
        {
            throw new IllegalStateException();
        }
        try
        {
            // List.set range-checks lastReturned and bumps the list's version.
            list.set(lastReturned, o);
        }
        catch (IndexOutOfBoundsException x)
        {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public void add(Object o)
    {
        try
        {
            int i = index;
            list.add(i, o);
            // Inserting before the cursor and stepping past the new element means that next
            // returns the element that followed the cursor before the insert. Clearing
            // lastReturned blocks set and remove until next or previous is called again.
            index = i + 1;
            lastReturned = -1;
        }
        catch (IndexOutOfBoundsException x)
        {
            throw new ConcurrentModificationException();
        }
    }
}
