/*
 * A mutable value record with public fields: a label, flags, a size, three timestamps, offset,
 * count, attribute bytes, and start and end positions. copyInto copies the scalar fields and the
 * label reference, and hands the timestamps and attributes to the target's own instances via
 * CloneTo. equals compares all eleven fields, hashCode mixes the same eleven, and the clone
 * methods build a new instance through copyInto.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Bytes;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class MessageInfo2 extends Struct {
    public MessageInfo2() {
    }

    public String label;

    public int flags;

    public long size;

    /**
     * The timestamps and attributes start out non-null because copyInto calls CloneTo on both this
     * object's and the target's instances; a null on either side would throw there.
     */
    public DateTime createdTime = new DateTime();

    public DateTime modifiedTime = new DateTime();

    public DateTime accessTime = new DateTime();

    public long offset;

    public int count;

    public Bytes attributes = new Bytes();

    public long start;

    public long end;

    public void copyInto(MessageInfo2 target) {
        target.label = this.label;
        target.flags = this.flags;
        target.size = this.size;
        // Each value is handed the target's existing instance instead of having its reference
        // assigned, so the target keeps its own objects.
        this.createdTime.CloneTo(target.createdTime);
        this.modifiedTime.CloneTo(target.modifiedTime);
        this.accessTime.CloneTo(target.accessTime);
        target.offset = this.offset;
        target.count = this.count;
        this.attributes.cloneTo(target.attributes);
        target.start = this.start;
        target.end = this.end;
    }

    public MessageInfo2 copy() {
        MessageInfo2 result_Message_Info = new MessageInfo2();
        this.copyInto(result_Message_Info);
        return result_Message_Info;
    }

    @Override
    public Object clone() {

        return this.copy();
    }

    private boolean fieldsEqual(MessageInfo2 other) {
        return ObjectComparer.areEqual(other.label, this.label) &&
                other.flags == this.flags &&
                other.size == this.size &&
                ObjectComparer.areEqual(other.createdTime, this.createdTime) &&
                ObjectComparer.areEqual(other.modifiedTime, this.modifiedTime) &&
                ObjectComparer.areEqual(other.accessTime, this.accessTime) &&
                other.offset == this.offset &&
                other.count == this.count &&
                ObjectComparer.areEqual(other.attributes, this.attributes) &&
                other.start == this.start &&
                other.end == this.end;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int i = 1;
        i = prime * i + ((this.accessTime == null) ? 0 : this.accessTime.hashCode());
        // Each long is folded into an int by XOR-ing its upper and lower 32 bits. The fields are
        // mixed in a different order than equals checks them, which does not affect consistency.
        i = prime * i + (int) (this.size ^ (this.size >>> 32));
        i = prime * i + ((this.attributes == null) ? 0 : this.attributes.hashCode());
        i = prime * i + ((this.modifiedTime == null) ? 0 : this.modifiedTime.hashCode());
        i = prime * i + this.count;
        i = prime * i + (int) (this.offset ^ (this.offset >>> 32));
        i = prime * i + (int) (this.start ^ (this.start >>> 32));
        i = prime * i + ((this.createdTime == null) ? 0 : this.createdTime.hashCode());
        i = prime * i + ((this.label == null) ? 0 : this.label.hashCode());
        i = prime * i + (int) (this.end ^ (this.end >>> 32));
        i = prime * i + this.flags;
        return i;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument throws AssertionError before the null check
        // below can return false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        } else if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof MessageInfo2)) {
            return false;
        }
        return this.fieldsEqual((MessageInfo2) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // The cast throws ClassCastException if target is not a MessageInfo2.
        this.copyInto((MessageInfo2) target);
    }
}
