/*
 * A value-type handle to an ItemTable that reads the type code and size of the table's current
 * item each time they are asked for, so its results follow the table's current index. Copies share
 * the same table reference, and equality and hashing depend only on that reference.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class ItemHandle extends Struct {

    public ItemHandle() {
    }

    ItemHandle(ItemTable source) {
        this.source = source;
    }


    /**
     * Looks up getItems() at getCurrentIndex() on every call, so the result changes when the table
     * moves to another item.
     */
    final short getCode() {
        return this.source.getItems()[this.source.getCurrentIndex()].getTypeCode();
    }

    final int getLength() {
        return this.source.getItems()[this.source.getCurrentIndex()].getSize();
    }

    public void copyTo(ItemHandle value) {
        value.source = this.source;
    }

    public ItemHandle copy() {
        ItemHandle target = new ItemHandle();
        copyTo(target);
        return target;
    }

    private ItemTable source;

    @Override
    public Object clone() {
        return copy();
    }

    private boolean sameSourceAs(ItemHandle value) {
        return ObjectComparer.areEqual(value.source, source);
    }


    @Override
    public int hashCode() {
        final int prime = 31;
        // Hash is 31 plus the table's hash, or 31 when there is no table. It agrees with equals
        // because both use only the source reference.
        return 1 * prime + ((source == null) ? 0 : source.hashCode());
    }


    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ItemHandle))
            return false;
        return sameSourceAs((ItemHandle) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object x0) {
        copyTo((ItemHandle)x0);
    }
}
