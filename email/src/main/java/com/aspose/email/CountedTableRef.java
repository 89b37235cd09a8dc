/*
 * A reference-counted handle to one entry in a RecordBuffer's styles array, found by table and
 * index. addRef and release change that entry's refCount, and release frees the entry through
 * freeStyle when the count reaches zero. Copies made by copy, clone or CloneTo share the table and
 * index without touching the count. Equality and hashing use the table and the index together.
 */
package com.aspose.email;

import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.Struct;

class CountedTableRef extends Struct {
    RecordBuffer table;
    int index;

    public CountedTableRef() {
        // Intentionally does nothing by default.
    }

    CountedTableRef(RecordBuffer table, int index) {
        this.table = table;
        this.index = index;
    }

    final UnitValue toObjectRef() {
        return new UnitValue((byte) 3, index);
    }

    final int getIndex() {
        return index;
    }

    final String getName() {
        return table.styles[index].name;
    }

    /**
     * A count of Integer.MAX_VALUE is left as it is, so that entry is never incremented,
     * decremented or freed.
     */
    final void addRef() {
        if (table.styles[index].refCount != Integer.MAX_VALUE) {
            table.styles[index].refCount++;
        }
    }

    /**
     * With refCount 1 the count drops to 0 and freeStyle is called. index then becomes -1 in every
     * case, so this handle must not be used for getName or addRef afterward.
     */
    final void release() {
        if (table.styles[index].refCount != Integer.MAX_VALUE && --table.styles[index].refCount == 0) {
            table.freeStyle(new HandleRef(table, index));
        }

        index = -1;
    }

    public CountedTableRef copy() {
        CountedTableRef clone = new CountedTableRef();
        copyInto(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(CountedTableRef value) {
        return NullSafeEquality.areEqual(value.table, table)
                && value.index == index;
    }

    public void copyInto(CountedTableRef arg) {
        arg.table = table;
        arg.index = index;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((table == null) ? 0 : table.hashCode());
        result = prime * result + index;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (NullSafeEquality.referenceEquals(null, obj))
            return false;

        if (NullSafeEquality.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof CountedTableRef))
            return false;

        return isSameAs((CountedTableRef) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object arg) {
        copyInto((CountedTableRef) arg);
    }
}
