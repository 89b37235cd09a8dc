package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

/**
 * A reference-counted handle to an entry of the tree's named slots (a name and its count).
 * Copies of a handle point at the same slot; the count lives in the tree.
 */
class NamedSlotRef extends Struct {
    RunLengthTree owner;
    int index;

    public NamedSlotRef() {
    }

    NamedSlotRef(RunLengthTree owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    final int getIndex() {
        return index;
    }

    final String getName() {
        return owner.namedSlots[index].name;
    }

    final void retain() {
        // a pinned slot (Integer.MAX_VALUE) is never counted
        if (owner.namedSlots[index].refCount != Integer.MAX_VALUE) {
            owner.namedSlots[index].refCount++;
        }
    }

    final void release() {
        if (owner.namedSlots[index].refCount != Integer.MAX_VALUE) {
            owner.namedSlots[index].refCount -= 1;
            if (owner.namedSlots[index].refCount == 0) {
                owner.releaseNamed(this.copy());
            }
        }

        index = -1;
    }

    public void copyTo(NamedSlotRef obj) {
        obj.owner = owner;
        obj.index = index;
    }

    public NamedSlotRef copy() {
        NamedSlotRef result = new NamedSlotRef();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public int hashCode() {
        return 31 * (31 + index) + ((owner == null) ? 0 : owner.hashCode());
    }

    @Override
    public boolean equals(Object b) {
        if (!(b instanceof NamedSlotRef)) {
            return false;
        }
        NamedSlotRef other = (NamedSlotRef) b;
        return ObjectComparer.equals(other.owner, this.owner) && other.index == this.index;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((NamedSlotRef) obj);
    }
}
