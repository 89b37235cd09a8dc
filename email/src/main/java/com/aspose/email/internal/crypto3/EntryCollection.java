/*
 * Holds NamePair values in an ArrayList and forwards size, synchronization and copying to it.
 * Iteration goes through its own EntryIterator over this collection, not through the list's
 * iterator.
 */
package com.aspose.email.internal.crypto3;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IEnumerable;

public final class EntryCollection implements ICollection, IEnumerable
{
    private ArrayList items = new ArrayList();
    private boolean readOnly;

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

    public final NamePair getItem(int index)
    {
        // The cast holds because addItem is the only way into the private list, and it accepts
        // only NamePair.
        return (NamePair)this.items.get_Item(index);
    }

    @Override
    public final Object getSyncRoot()
    {
        return this.items.getSyncRoot();
    }

    public final int addItem(NamePair value)
    {
        // While readOnly is set, the value is dropped and 0 is returned; otherwise the list's own
        // result is returned.
        return this.readOnly ? 0 : this.items.addItem(value);
    }

    @Override
    public final void copyTo(Array array, int index)
    {
        this.items.copyTo(array, index);
    }

    @Override
    public final EntryIterator iterator()
    {
        return new EntryIterator(this);
    }
}
