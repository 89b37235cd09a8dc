/*
 * A value-style handle to one slot of a NodeTreeBuffer, identified by table and slot index, that
 * reads the slot's operands and manages its reference count. Copies made by duplicate, clone or
 * CloneTo point to the same slot, and equality compares table and index. So retain and release on
 * any copy act on the one shared count.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.system.Struct;

class SectionRef extends Struct {

    NodeTreeBuffer sectionTable;
    int index;

    public SectionRef() {
    }

    SectionRef(NodeTreeBuffer sectionTable, int index) {
        this.sectionTable = sectionTable;
        this.index = index;
    }

    final ElementDescriptor createDescriptor() {
        return new ElementDescriptor((byte) 4, this.index);
    }

    final int getIndex() {
        return this.index;
    }

    final int getChildCount() {
        return this.sectionTable.slots[this.index].operands.length;
    }

    final ElementDescriptor getChild(int childIndex) {
        return this.sectionTable.slots[this.index].operands[childIndex];
    }

    final DocumentPointer getChildStream(int childIndex) {
        return this.sectionTable.stringOf(this.sectionTable.slots[this.index].operands[childIndex].duplicate());
    }

    /**
     * A count of Integer.MAX_VALUE is never changed, so such a slot is neither counted nor
     * released here.
     */
    final void retain() {
        if (this.sectionTable.slots[this.index].refCount != Integer.MAX_VALUE) {
            this.sectionTable.slots[this.index].refCount++;
        }
    }

    final void release() {
        if (this.sectionTable.slots[this.index].refCount != Integer.MAX_VALUE) {
            if (--this.sectionTable.slots[this.index].refCount == 0) {
                // The copy passed to releaseSlot still holds the index, which is cleared right
                // after. With index -1, every later slot access through this handle fails, even
                // when the count has not reached zero.
                this.sectionTable.releaseSlot(this.duplicate());
            }
        }
        this.index = -1;
    }

    public void copyInto(SectionRef target) {
        target.sectionTable = this.sectionTable;
        target.index = this.index;
    }

    public SectionRef duplicate() {
        SectionRef result = new SectionRef();
        this.copyInto(result);
        return result;
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public Object clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object damn_java) {
        this.copyInto((SectionRef) damn_java);
    }

    private boolean isSameAs(SectionRef other) {
        return (EncodingComparer.objectEquals(other.sectionTable, sectionTable))
                && (other.index == index);
    }

    @Override
    public int hashCode() {
        int prime = 31;
        return (((1 * prime) + index) * prime) + ((sectionTable == null) ? 0 : sectionTable.hashCode());
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; otherwise the next check returns
        // false.
        assert (obj != null);
        if (EncodingComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (EncodingComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof SectionRef)) {
            return false;
        }
        return isSameAs((SectionRef) obj);
    }
}
