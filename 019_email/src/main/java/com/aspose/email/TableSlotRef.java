package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class TableSlotRef extends Struct {
    RunLengthTree owner;
    int index;

    public TableSlotRef() {
    }

    TableSlotRef(RunLengthTree owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    final Measurement toRecord()

    {
        return new Measurement((byte) 4, index);
    }

    final int getIndex() {
        return index;
    }

    final int getSlotCount() {
        return owner.slots[index].handles.length;
    }

    final Measurement getSlot(int slot) {
        return owner.slots[index].handles[slot];

    }

    final NamedSlotRef resolveSlot(int slot) {
        Measurement handle = owner.slots[index].handles[slot];
        return owner.namedRefOf(handle.copy());
    }

    final void addRef() {

        if (owner.slots[index].refCount != Integer.MAX_VALUE) {
            owner.slots[index].refCount++;
        }
    }

    final void release() {
        if (owner.slots[index].refCount != Integer.MAX_VALUE) {
            owner.slots[index].refCount -= 1;
            if (owner.slots[index].refCount == 0) {
                owner.releaseSlot(this.copy());
            }

        }

        index = -1;
    }

    /**
     * Copies the owner and index to the specified object.
     *
     * @param obj The target object
     */
    public void copyTo(TableSlotRef obj) {
        obj.owner = owner;
        obj.index = index;
    }

    /**
     * Returns a copy of the TableSlotRef
     *
     * @return A new object with the same owner and index
     */
    public TableSlotRef copy() {
        TableSlotRef tableSlotRef = new TableSlotRef();
        copyTo(tableSlotRef);
        return tableSlotRef;
    }

    /**
     * Returns a new object created from this instance.
     *
     * @return The object created from this instance
     */
    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean isSameReference(TableSlotRef other) {
        return ObjectComparer.equals(other.owner, this.owner)
                && other.index == this.index;
    }

    /**
     * Returns a hash code for this instance
     *
     * @return Hash code
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + index;
        result = prime * result + ((owner == null) ? 0 : owner.hashCode());
        return result;
    }

    /**
     * Checks whether two TableSlotRef objects are equal
     *
     * @param b The second object to compare
     * @return Returns true if objects are equal, otherwise false
     */
    @Override
    public boolean equals(Object b) {
        assert b != null;
        if (ObjectComparer.referenceEquals(null, b)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, b)) {
            return true;
        }
        if (!(b instanceof TableSlotRef)) {
            return false;
        }
        return this.isSameReference((TableSlotRef) b);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object obj) {
        this.copyTo((TableSlotRef) obj);
    }
}
