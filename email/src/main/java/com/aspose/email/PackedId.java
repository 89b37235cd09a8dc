package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;

// The low 5 bits of the raw value hold the kind, the remaining bits the index
class PackedId {
    private final short kind;
    private final long index;
    private final long raw;

    public PackedId(long raw) {
        this.raw = raw;
        index = (raw & 0xFFFFFFFFL) >> 5;
        kind = (short) ((raw & 0xFFFFFFFFL) & 31);
    }

    public PackedId(short kind, long index) {
        this.kind = kind;
        this.index = index;
        raw = ((index << 5) & 0xFFFFFFFFL) | (byte) this.kind;
    }

    protected final boolean matchesRaw(PackedId other) {
        return raw == other.raw;
    }

    public final long getRaw() {
        return raw;
    }

    public final short getKind() {
        return kind;
    }

    /** The kind of the node (NID_TYPE), under the name the storage code uses. */
    public final short getType() {
        return kind;
    }

    public final long getIndex() {
        return index;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectComparer.getType(obj) != ObjectComparer.getType(this)) {
            return false;
        }

        return matchesRaw((PackedId) obj);
    }

    @Override
    public int hashCode() {
        return (int) raw;
    }
}
