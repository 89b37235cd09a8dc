/*
 * Block entry for a B-tree: holds a BlockRef, a type and a length, built either from raw bytes or
 * from values, and serves them through the BTreeEntry offset, size and copy operations.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class BlockHeader implements BTreeEntry {
    protected BlockRef block;
    protected int type;
    protected int length;

    /**
     * Format 0 layout: reference fields at bytes 0 and 8, type at 16, length at 18. Other formats
     * use 0 and 4, then type at 8 and length at 10. The format is also passed on to the BlockRef.
     */
    public BlockHeader(byte[] bytes, int format) {
        // Format 0 uses 64-bit block references, other formats 32-bit ones
        if (format == 0) {
            this.block = new BlockRef(BitConverter.toUInt64(bytes, 0), BitConverter.toInt64(bytes, 8), format);
            this.type = BitConverter.toUInt16(bytes, 16);
            this.length = BitConverter.toUInt16(bytes, 18);
        } else {
            this.block = new BlockRef(BitConverter.toUInt32(bytes, 0), BitConverter.toInt32(bytes, 4), format);
            this.type = BitConverter.toUInt16(bytes, 8);
            this.length = BitConverter.toUInt16(bytes, 10);
        }
    }

    public BlockHeader(BlockRef blkRef, int type, int length) {
        this.block = blkRef;
        this.type = type;
        this.length = length;
    }

    protected BlockHeader() {
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getType() {
        return type;
    }

    public final BlockRef getBlock() {
        return block;
    }

    @Override
    public final int getSize() {
        // A constant 2, whatever the format.
        return 2;
    }

    @Override
    public final long getOffset() {
        return block.getId().getAddress();
    }

    /**
     * Replaces the reference's id, not the reference itself. copy shares the same BlockRef, so
     * setting the offset on a copy also changes the original.
     */
    @Override
    public final void setOffset(long value) {
        block.setId(BlockId.of(value, 0));
    }

    @Override
    public BTreeEntry copy() {
        return new BlockHeader(block, type, length);
    }
}
