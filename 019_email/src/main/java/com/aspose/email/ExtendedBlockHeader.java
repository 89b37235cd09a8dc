/*
 * Block header with an extra 16-bit flags field, read from bytes or copied together with the base
 * fields.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedBlockHeader extends BlockHeader {
    private int flags;

    /**
     * Always uses the 64-bit layout, whatever the format. The flags at byte 18 push the length to
     * byte 20, and format only reaches the BlockRef.
     */
    public ExtendedBlockHeader(byte[] bytes, int format) {
        this.block = new BlockRef(BitConverter.toUInt64(bytes, 0), BitConverter.toInt64(bytes, 8), format);
        this.type = BitConverter.toUInt16(bytes, 16);
        this.flags = BitConverter.toUInt16(bytes, 18);
        this.length = BitConverter.toUInt16(bytes, 20);
    }

    /**
     * Leaves flags at 0; copy fills them in afterwards.
     */
    ExtendedBlockHeader(BlockRef blkRef, int type, int len) {
        super(blkRef, type, len);
    }

    public final int getFlags() {
        return flags;
    }

    /**
     * @return A copy of current instance.
     */
    @Override
    public BTreeEntry copy() {
        ExtendedBlockHeader extendedHeader = new ExtendedBlockHeader(this.block, this.type, this.length);
        extendedHeader.flags = this.flags;
        return extendedHeader;
    }
}
