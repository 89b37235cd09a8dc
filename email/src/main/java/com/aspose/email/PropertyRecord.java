/*
 * A mutable record of a label, count, kind, uid, size, offset, length, three timestamps and an
 * extra value, with copying and value equality. copyTo fills an existing record field by field,
 * and copy, clone, Clone and CloneTo all route through it. equals and hashCode use the same eleven
 * fields, so equal records hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class PropertyRecord extends Struct
{
    public String label;
    public int count;

    public int kind;

    public long uid;

    public long size;

    public long offset;

    public long length;

    /**
     * Each record gets its own DateTime objects here, and copyTo writes into these objects rather
     * than replacing them.
     */
    public DateTime createdAt = new DateTime();
    public DateTime modifiedAt = new DateTime();
    public DateTime accessedAt = new DateTime();

    public GuidGenerator extra = new GuidGenerator();

    /**
     * The target must be non-null and still hold its timestamp and extra objects, because these
     * are filled in place through CloneTo and cloneTo rather than shared.
     */
    public void copyTo(PropertyRecord target) {
        target.label = label;
        target.count = count;
        target.size = size;
        createdAt.CloneTo(target.createdAt);
        modifiedAt.CloneTo(target.modifiedAt);
        accessedAt.CloneTo(target.accessedAt);
        target.offset = offset;
        target.kind = kind;
        extra.cloneTo(target.extra);
        target.uid = uid;
        target.length = length;
    }

    public PropertyRecord() {
    }

    public PropertyRecord copy() {
        PropertyRecord result = new PropertyRecord();
        copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // Any argument that is not a PropertyRecord makes this cast throw ClassCastException.
        copyTo((PropertyRecord) o);
    } 

    private boolean isEqualTo(PropertyRecord other) {
        return NullSafeEquality.areEqual(other.label, label) &&
            other.count == count &&
            other.size == size &&
            NullSafeEquality.areEqual(other.createdAt, createdAt) &&
            NullSafeEquality.areEqual(other.modifiedAt, modifiedAt) &&
            NullSafeEquality.areEqual(other.accessedAt, accessedAt) &&
            other.offset == offset &&
            other.kind == kind &&
            NullSafeEquality.areEqual(other.extra, extra) &&
            other.uid == uid &&
            other.length == length;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + (accessedAt == null ? 0 : accessedAt.hashCode());
        // A long is folded into an int by XORing its high and low halves; for example, size
        // 0x100000001 contributes 1 ^ 1 = 0.
        result = prime * result + (int) (size ^ (size >>> 32));
        result = prime * result + (extra == null ? 0 : extra.hashCode());
        result = prime * result + (modifiedAt == null ? 0 : modifiedAt.hashCode());
        result = prime * result + kind;
        result = prime * result + (int) (offset ^ (offset >>> 32));
        result = prime * result + (int) (uid ^ (uid >>> 32));
        result = prime * result + (createdAt == null ? 0 : createdAt.hashCode());
        result = prime * result + (label == null ? 0 : label.hashCode());
        result = prime * result + (int) (length ^ (length >>> 32));
        result = prime * result + count;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert (obj != null);
        // When assertions are disabled, a null argument gets past the assert and returns false
        // here.
        if (NullSafeEquality.areSame(null, obj)) { return false; }
        if (NullSafeEquality.areSame(this, obj)) { return true; }
        if (!(obj instanceof PropertyRecord)) { return false; }
        return isEqualTo((PropertyRecord)obj);
    }

}
