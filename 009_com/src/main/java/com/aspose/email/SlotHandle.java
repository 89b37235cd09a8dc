/*
 * Handle that points at one entry of a SlotTable by owner and index, reading that entry's state,
 * node and children. retain adds one reference and release removes one, giving a copy of the
 * handle to owner.free when the last reference goes. Entries whose count is Integer.MAX_VALUE are
 * never counted. Two handles are equal when they name the same owner and index.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class SlotHandle extends w
{
    SlotTable owner;
    int index;
    /**
     * Has no owner and index 0, so only methods that do not read owner.slots can be used on it.
     */
    static final SlotHandle DEFAULT = new SlotHandle();

    public SlotHandle()
    {
        super();
    }

    SlotHandle(com.aspose.email.SlotTable owner, int index)
    {
        super();
        this.owner = owner;
        this.index = index;
    }

    final int getIndex()
    {
        return this.index;
    }

    final boolean isFirst()
    {
        return this.index == 0;
    }

    final boolean isEmpty()
    {
        // A slot counts as empty when its state is empty and it has no children; a null children
        // array counts the same as a zero-length one.
        if (!this.owner.slots[this.index].state.isEmpty()) {
            return false;
        }
        if (this.owner.slots[this.index].children != null) {
            if (this.owner.slots[this.index].children.length != 0) {
                return false;
            }
        }
        return true;
    }

    final com.aspose.email.SlotNode getNode()
    {
        return this.owner.slots[this.index].node;
    }

    final com.aspose.email.SlotChild[] getChildren()
    {
        return this.owner.slots[this.index].children;
    }

    final void retain()
    {
        // Integer.MAX_VALUE marks a slot that is never reference counted
        if (this.owner.slots[this.index].refCount != 2147483647) {
            com.aspose.email.SlotTable table = this.owner;
            table.slots[this.index].refCount++;
        }
    }

    final void release()
    {
        if (this.owner.slots[this.index].refCount != 2147483647)
        {
            com.aspose.email.SlotTable table = this.owner;
            int count = table.slots[this.index].refCount;
            table.slots[this.index].refCount = count - 1;
            // count holds the value from before the decrement, so the slot is freed when the count
            // drops from 1 to 0. For example, a count of 2 becomes 1 and the slot stays.
            if (count == 1) {
                // A copy is passed because this handle's own index is set to -1 right after this.
                this.owner.free(copy());
            }
        }
        // This line also runs for uncounted slots, so every released handle is detached and must
        // not be used to read slots again.
        this.index = -1;
    }

    public void copyTo(com.aspose.email.SlotHandle target)
    {
        target.owner = this.owner;
        target.index = this.index;
    }

    public com.aspose.email.SlotHandle copy()
    {
        com.aspose.email.SlotHandle result = new com.aspose.email.SlotHandle();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean sameAs(com.aspose.email.SlotHandle other)
    {
        return g.a(other.owner, this.owner) && (other.index == this.index);
    }

    @Override
    public int hashCode()
    {
        // Gives 31*(31+ownerHash)+index, with a null owner counting as 0, which matches sameAs
        // comparing the owner and the index.
        int result = 1;
        result = 31 * result + ((this.owner == null) ? 0 : this.owner.hashCode());
        return 31 * result + this.index;
    }

    @Override
    public boolean equals(Object obj)
    {
        assert obj != null;
        if (g.b(null, obj)) {
            return false;
        }
        if (g.b(this, obj)) {
            return true;
        }
        if (!(obj instanceof com.aspose.email.SlotHandle)) {
            return false;
        }
        return sameAs((com.aspose.email.SlotHandle) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

    @Override
    public void CloneTo(Object target)
    {
        copyTo((com.aspose.email.SlotHandle) target);
    }
}
