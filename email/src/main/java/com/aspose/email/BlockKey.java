/*
 * Packs a block index and a slot index into one 32-bit value and unpacks it again; equality and
 * hashing compare only that packed value, so keys work as map keys.
 */
package com.aspose.email;

import com.aspose.email.ms.System.Parse;
import com.aspose.email.private_.q.TypeCaster;

/// 32-bit key made of a block index and a slot index.
class BlockKey {
    private int slot;
    private int block;
    private long value;

    BlockKey(long value) {
        // The slot sits in bits 5 to 15 and the block in bits 16 and up; the low five bits are
        // dropped here but kept in value.
        slot = (int) ((value & 0xFFFFFFFFL & 0xFFE0L) >> 5);
        block = (int) ((value & 0xFFFFFFFFL) >> 16);

        this.value = value;
    }

    BlockKey(int slot, int block) {
        this.slot = slot;
        this.block = block;
        // For example, block 2 and slot 3 give 0x20000 | 0x60 = 0x20060.
        value = (block & 0xFFFF) << 16 | (slot & 0xFFFF) << 5 | (0 & 0x1F);
    }

    int getBlock() {
        return block;
    }

    int getSlot() {
        return slot;
    }

    long getValue() {
        return value;
    }

    public boolean isSame(BlockKey other) {
        return getValue() == other.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        return isSame(TypeCaster.cast(obj, BlockKey.class));
    }

    @Override
    public int hashCode() {
        return (int) (getValue() & 0xFFFFFFFFL);
    }

    @Override
    public String toString() {
        return "0x" + Parse.formatLong(value, "X2");
    }
}
