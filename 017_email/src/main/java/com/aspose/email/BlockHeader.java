/*
 * Holds a BlockHandle together with a 16-bit count and flags read from a byte record whose layout
 * depends on type: type 0 uses 8-byte values with the count at offset 16 and flags at 18, and any
 * other type uses 4-byte values with the count at 8 and flags at 10. Its position is the offset of
 * the handle's ref, and setting it replaces that ref with a new BlockRef at the given offset.
 */
package com.aspose.email;

import com.aspose.email.internal.util.BitConverter;

class BlockHeader implements BlockReader {
    private final BlockHandle data;
    private final int count;
    private int flags;

    public BlockHeader(byte[] bytes, int type) {
        {
            if (type == 0) {
                this.data = new BlockHandle(
                    BitConverter.toInt64(bytes, 0),
                    BitConverter.toUInt64(bytes, 8),
                    type);

                this.count = BitConverter.toUInt16(bytes, 16);
                this.flags = BitConverter.toUInt16(bytes, 18);
            } else {
                this.data = new BlockHandle(
                    BitConverter.toInt32(bytes, 0),
                    BitConverter.toUInt32(bytes, 4),
                    type);

                this.count = BitConverter.toUInt16(bytes, 8);
                this.flags = BitConverter.toUInt16(bytes, 10);
            }
        }
    }

    public BlockHeader(BlockHandle data, int count, int flags) {
        this.data = data;
        this.count = count;
        this.flags = flags;
    }

    public int getFlags() {
        return this.flags;
    }

    public void setFlags(int value) {
        this.flags = value;
    }

    public int getCount() {
        return this.count;
    }

    public BlockHandle getData() {
        return this.data;
    }

    @Override
    public int getKind() {
        return 2;
    }

    @Override
    public long getPosition() {
        return this.data.getRef().getOffset();
    }

    @Override
    public void setPosition(long newPosition) {
        this.data.setRef(new BlockRef(newPosition, 0));
    }
}
