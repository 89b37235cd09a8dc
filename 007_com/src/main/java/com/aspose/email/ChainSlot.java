/*
 * Represents one pooled slot of PieceBuffer's chain table: a reference count, a link to the next
 * free slot and an array of Measurement references. newChain pops a slot from the free list
 * through getNextFree and then wipes it with releaseSelf, and freeChain pushes it back with
 * setNextFree. Copies, equality and hashing cover all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.types.TypeRegistry;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class ChainSlot extends Struct
{
    /**
     * newChain sets this to 1, or to 0x7FFFFFFF when its flag is true.
     */
    int refCount;

    private int nextFree;

    Measurement[] refs;

    static
    {
        TypeRegistry.register(ChainSlot.class, new ChainSlotFactory());
    }

    public ChainSlot()
    {
    }

    final int getNextFree()
    {
        return nextFree;
    }

    final void setNextFree(int i)
    {
        nextFree = i;
    }

    /**
     * Copies a default instance over this one, so refCount and nextFree become 0 and refs becomes
     * null.
     */
    final void releaseSelf()
    {
        (new ChainSlot()).copyTo(this);
    }

    public void copyTo(ChainSlot target)
    {
        target.refCount = refCount;
        target.nextFree = nextFree;
        // Only the array reference is copied, so source and target share one refs array.
        target.refs = refs;
    }

    public ChainSlot copy()
    {
        ChainSlot result = new ChainSlot();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(ChainSlot other)
    {
        if (other.refCount != refCount || other.nextFree != nextFree || !ObjectHelper.areEqual(other.refs, refs))
        {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode()
    {
        int i = 31 + nextFree;
        i = i * 31 + refCount;
        i = i * 31 + Arrays.hashCode(refs);
        return i;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!assertionsDisabled && obj == null)
        {
            throw new AssertionError();
        }

        if (ObjectHelper.referenceEquals(null, obj))
        {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof ChainSlot))
        {
            return false;
        }

        return sameAs((ChainSlot)obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object obj)
    {
        copyTo((ChainSlot)obj);
    }

    private static final boolean assertionsDisabled = !PieceBuffer.class.desiredAssertionStatus();

}
