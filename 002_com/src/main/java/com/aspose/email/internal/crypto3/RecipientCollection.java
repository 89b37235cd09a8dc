/*
 * Holds TextDecoder values in an ArrayList and forwards each collection member to it, so size,
 * synchronization, copying and iteration all reflect that list directly. Only addItem and getItem
 * are typed; the iterator yields the list's elements as stored.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;
import com.aspose.email.system.collections.IEnumerator;

public final class RecipientCollection implements ICollection, IEnumerable
{
    private ArrayList items = new ArrayList();

    @Override
    public final int size()
    {
        return this.items.size();
    }

    @Override
    public final boolean isSynchronized()
    {
        return this.items.isSynchronized();
    }

    public final TextDecoder getItem(int index)
    {
        // The cast holds because addItem is the only way into the private list, and it accepts
        // only TextDecoder.
        return (TextDecoder)this.items.get_Item(index);
    }

    @Override
    public final Object getSyncRoot()
    {
        return this.items.getSyncRoot();
    }

    public final int addItem(TextDecoder value)
    {
        return this.items.addItem(value);
    }

    @Override
    public final void copyTo(Array array, int index)
    {
        this.items.copyTo(array, index);
    }

    @Override
    public final IEnumerator iterator()
    {
        return this.items.iterator();
    }
}
