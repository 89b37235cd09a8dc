/*
 * Pairs a 64-bit key with a BlockRef, read from 24 bytes of three 64-bit fields when formatType is
 * 0, or otherwise from 12 bytes of three 32-bit fields. As a NodeEntry its position is the key,
 * seek replaces the key, its length is always 0, and getNext returns a new entry with the same key
 * and the same BlockRef object.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

// A key value paired with a reference to the block it points to.
class BlockEntry implements NodeEntry {
    private long value;
    private BlockRef block;

    public BlockEntry(byte[] data, int formatType) {
        if (formatType == 0) {
            value = BitConverter.toUInt64(data, 0);
            block = new BlockRef(BitConverter.toUInt64(data, 8), BitConverter.toInt64(data, 16), formatType);
        } else {
            value = BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
            block = new BlockRef(BitConverter.toUInt32(data, 4), BitConverter.toUInt32(data, 8) & 0xFFFFFFFFL, formatType);
        }

    }

    public BlockEntry(long value, BlockRef block) {
        this.value = value;
        this.block = block;
    }

    public final BlockRef getBlock() {
        return block;
    }

    public final void setBlock(BlockRef value) {
        block = value;
    }

    public final long getValue() {
        return value;
    }

    @Override
    public final int getLength() {
        return 0;
    }

    @Override
    public final long getPosition() {
        return value;
    }

    @Override
    public final void seek(long value) {
        this.value = value;
    }

    @Override
    public final NodeEntry getNext() {
        return new BlockEntry(value, block);
    }
}
