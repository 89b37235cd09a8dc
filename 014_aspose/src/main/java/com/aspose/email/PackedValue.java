/*
 * Holds a block number and a 5-bit offset together with their combined 32-bit value. Both
 * constructors keep the three fields consistent for in-range input. Two instances of the same
 * runtime class are equal when their combined values match, and the hash is that value cast to
 * int.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayComparer;

// The low 5 bits hold the offset, the remaining bits the block
class PackedValue {

    private final short offset;
    private final long block;
    private final long value;

    public PackedValue(long value2) {
        this.value = value2;
        // Block and offset come only from the low 32 bits of the input, while value keeps the
        // input as given. For example, 101 gives block 3 and offset 5.
        this.block = ((long) value2 & 4294967295L) >> 5;
        this.offset = (short) (((long) value2 & 4294967295L) & (long) 31);
    }

    public PackedValue(short offset, long block) {
        this.offset = offset;
        this.block = block;
        // Block bits shifted past bit 31 are masked off. The offset is cast to byte before the OR,
        // so block 3 with offset 5 gives 96 | 5 = 101.
        this.value = (((long) block << 5) & 4294967295L) | (byte) this.offset;
    }

    public final long getValue() {
        return this.value;
    }

    public final short getOffset() {
        return this.offset;
    }

    public final long getBlock() {
        return this.block;
    }

    protected final boolean isSameValue(PackedValue other) {
        return this.value == other.value;
    }

    @Override
public boolean equals(Object obj) {
        if (ArrayComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ArrayComparer.referenceEquals((Object) this, obj)) {
            return true;
        }
        // Equality requires the exact same runtime type, so a subclass instance never equals a
        // plain PackedValue.
        if (ArrayComparer.getType(obj) != (ArrayComparer.getType(this))) {
            return false;
        }
        return this.isSameValue((PackedValue) obj);
    }

    @Override
public int hashCode() {
        return (int) this.value;
    }
}
