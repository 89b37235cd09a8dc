/*
 * Value record of a type code, an owner marker, a count and an array of link entries. It is
 * registered with TypeUtils so instances can be made through a factory, and it offers copying and
 * value equality.
 */
package com.aspose.email;

import com.aspose.email.internal.util.Factory;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.Struct;

class PacketInfo extends Struct {

    static {
        // Register the type converter
        Factory factory = new Factory() {
            public PacketInfo newPacketInfo() {
                return new PacketInfo();
            }

            @Override
            public Object create() {
                return newPacketInfo();
            }
        };

        // The factory's create returns a PacketInfo built with the no-argument constructor, so all
        // its fields start at zero or null.
        TypeUtils.registerConverter(PacketInfo.class, factory);
    }

    private byte type;
    private NullMarker owner;
    private int count;
    private LinkEntry[] items;

    byte getType() {
        return type;
    }

    int getCount() {
        return count;
    }

    LinkEntry[] getItems() {
        return this.items;
    }

    public PacketInfo() {
    }

    PacketInfo(byte p_type, NullMarker p_owner, int p_count, LinkEntry[] p_items) {
        this.type = p_type;
        this.owner = p_owner;
        this.count = p_count;
        this.items = p_items;
    }

    public void copyTo(PacketInfo other) {
        other.type = this.type;
        other.owner = this.owner;
        other.count = this.count;
        // The copy is shallow: the items array is shared, so changing an element through a copy
        // also changes it for the original.
        other.items = this.items;
    }


    public PacketInfo copy() {
        PacketInfo copy = new PacketInfo();
        this.copyTo(copy);
        return copy;
    }

    public Object clone() {
        return this.copy();
    }

    private boolean valueEquals(PacketInfo other) {
        // All four fields take part, with owner and items compared through ObjectUtils.areEqual.
        return other.type == this.type && ObjectUtils.areEqual(other.owner, this.owner) && other.count == this.count &&
                ObjectUtils.areEqual(other.items, this.items);
    }

    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; without them, the next check
        // returns false.
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (obj instanceof PacketInfo) {
            return valueEquals((PacketInfo) obj);
        } else {
            return false;
        }
    }

    public Object Clone() {
        return this.copy();
    }

    public void CloneTo(Object obj) {
        // obj must be a PacketInfo, or the cast throws.
        copyTo((PacketInfo) obj);
    }
}
