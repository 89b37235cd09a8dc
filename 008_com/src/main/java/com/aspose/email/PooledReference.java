/*
 * A value-type handle made of a Context pool and a slot index into its entries array. addRef and
 * release adjust the shared reference count at that slot, and Integer.MAX_VALUE marks a count that
 * is never changed. When release brings the count to zero, a copy of the handle is passed back to
 * the pool through releaseEntry. Equality and hashing both use the pool and the slot, and copy,
 * clone and CloneTo all produce independent handles with the same pair.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class PooledReference extends Struct
{
    Context pool;
    int slot;

    public PooledReference()
    {
    }

    PooledReference(Context pool, int slot)
    {
        this.pool = pool;
        this.slot = slot;
    }

    final PackedValue toDescriptor()
    {
        // Packs the constant tag 3 together with the slot index.
        return new PackedValue((byte) 3, slot);
    }

    final int getIndex()
    {
        return slot;
    }

    final String getName()
    {
        return pool.entries[slot].name;
    }

    final void addRef()
    {
        // A count of Integer.MAX_VALUE is left alone, so such an entry never reaches zero through
        // release and is never handed back.
        if (pool.entries[slot].refCount != Integer.MAX_VALUE)
        {
            pool.entries[slot].refCount++;
        }
    }

    final void release()
    {
        if (pool.entries[slot].refCount != Integer.MAX_VALUE)
        {
            if (--pool.entries[slot].refCount == 0)
            {
                // A copy is passed because this handle's slot is set to -1 right afterwards; the
                // pool still receives the original slot value.
                pool.releaseEntry(this.copy());
            }
        }
        // The handle is detached whether or not the count reached zero, so getName, addRef and
        // release must not be called on it again.
        this.slot = -1;
    }

    public void copyInto(PooledReference context)
    {
        context.pool = this.pool;
        context.slot = this.slot;
    }

    public PooledReference copy()
    {
        PooledReference clone = new PooledReference();
        this.copyInto(clone);
        return clone;
    }
    

    @Override
    public Object clone()
    {
        return this.copy();
    }

    
    private boolean isSameRef(PooledReference other)
    {
        return ObjectComparer.areEqual(other.pool, this.pool) && other.slot == this.slot;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Combines the same two fields that equals compares, so equal handles produce equal
        // hashes.
        result = prime * result + ((pool == null) ? 0 : pool.hashCode());
        result = prime * result + slot;
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;

        if (ObjectComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof PooledReference))
        {
            return false;
        }

        return isSameRef((PooledReference)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object objTo)
    {
        copyInto((PooledReference)objTo);
    }
}
