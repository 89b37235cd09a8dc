/*
 * Holds a short id, a name and a count as a value type. copy, clone, Clone and CloneTo all copy
 * the three fields, with the name copied as a reference to the same String. Equality and hashing
 * use all three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class RecordStruct extends Struct {

    short id;
    String name;
    int count;

    public RecordStruct() {
    }

    RecordStruct(short id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public void copyTo(RecordStruct target) {
        target.id = id;
        target.name = name;
        target.count = count;
    }

    public RecordStruct copy() {
        RecordStruct target = new RecordStruct();
        copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean valueEquals(RecordStruct other) {
        return other.id == this.id && ObjectComparer.areEqual(other.name, this.name) && other.count == this.count;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        // A null name adds 0. For id 1, a null name and count 2, the hash is 31 * 1 + 1 = 32, then
        // 32 * 31 + 0 = 992, then 992 * 31 + 2 = 30754.
        result = prime * result + ((name == null) ? 0
            : name.hashCode());
        result = prime * result + count;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled a null argument fails here; otherwise the next check returns
        // false for it.
        assert (obj != null);
        if (ObjectComparer.referenceEquals(null, obj))
            return false;
        if (ObjectComparer.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof RecordStruct))
            return false;
        return valueEquals((RecordStruct)obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The target must be a RecordStruct, or the cast throws ClassCastException.
        copyTo((RecordStruct)target);
    }
}
