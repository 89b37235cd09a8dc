/*
 * Acts as a small value handle that names one entry of a LabelTable by array index, used to read
 * that entry's name and to keep its reference count. addRef and release change the count in place
 * on the shared table. When release brings the count to zero, it asks the table to release the
 * label. Equality and hashing use only the table and index pair, and the copy methods duplicate
 * just those two fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class EntryHandle extends Struct
{
    LabelTable table;

    int index;

    public EntryHandle()
    {
    }

    EntryHandle(LabelTable table, int index)
    {
        this.table = table;
        this.index = index;
    }

    final HandleKey getHandle()
    {
        return new HandleKey((byte)3, index);
    }

    final int getIndex()
    {
        return index;
    }

    final String getName()
    {
        return table.labels[index].name;
    }

    /**
     * A count already at Integer.MAX_VALUE is left alone here and in release, so such an entry is
     * never counted down to zero through a handle.
     */
    final void addRef()
    {
        if (table.labels[index].refCount != Integer.MAX_VALUE)
        {
            ++table.labels[index].refCount;
        }
    }

    final void release()
    {
        if (table.labels[index].refCount != Integer.MAX_VALUE)
        {
            if (--table.labels[index].refCount == 0)
            {
                // A copy is passed because the next step clears index on this handle; the copy
                // still carries the old index.
                table.releaseLabel(copy());
            }
        }

        // This runs whether or not the count reached zero, so afterwards the handle points at no
        // entry.
        index = -1;
    }

    public void copyTo(EntryHandle target)
    {
        target.table = this.table;
        target.index = this.index;
    }

    public EntryHandle copy()
    {
        EntryHandle copy = new EntryHandle();
        copyTo(copy);
        return copy;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean equalsKey(EntryHandle other)
    {
        return ObjectComparer.areEqual(other.table, this.table) && other.index == this.index;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // With a null table and index 5 the result is 31*(31*1+0)+5 = 966.
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Reached only with a non-null argument when assertions are enabled; otherwise the null
        // case is answered false on the next step.
        assert obj != null;

        if (ObjectComparer.isSame(null, obj))
        {
            return false;
        }
        if (ObjectComparer.isSame(this, obj))
        {
            return true;
        }
        if (!(obj instanceof EntryHandle))
        {
            return false;
        }

        return equalsKey((EntryHandle)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object other)
    {
        copyTo((EntryHandle)other);
    }
}
