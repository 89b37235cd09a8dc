/*
 * Packs a type and an index into one key, with the type in the low five bits and the index in the
 * bits above. Either constructor fills all three fields; equality compares the runtime class and
 * the key, and the hash is the key truncated to int.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;

class PackedKey {
    private final short type;
    private final long index;
    private final long key;
    public PackedKey(long key) {
        this.key = key;
        // Example: key 69 (0x45) gives index 69 >> 5 = 2 and type 69 & 0x1F = 5.
        this.index = (this.key & 0xFFFFFFFFL) >> 5;
        this.type = (short) ((this.key & 0xFFFFFFFFL) & 0x1F);
    }

    public PackedKey(short type, long index) {
        this.type = type;
        this.index = index;
        // This is the inverse of the other constructor: type 5 with index 2 gives (2 << 5) | 5 =
        // 69.
        this.key = (((this.index << 5) & 0xFFFFFFFFL) | (byte)this.type);
    }

    public final long getKey() {
        return this.key;
    }

    public final short getType() {
        return this.type;
    }

    public final long getIndex() {
        return this.index;
    }

    protected final boolean keyEquals(PackedKey rhs) {
        return this.key == rhs.key;
    }

    @Override
    public boolean equals (Object obj) {
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }

        if (ObjectComparer.getType(obj) != ObjectComparer.getType(this)) {
            return false;
        }

        return keyEquals((PackedKey)obj);
    }

    @Override
    public int hashCode() {
        return (int) this.key;
    }
}
