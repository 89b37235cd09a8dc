/*
 * Holds a block reference, a count and flags, parsed from bytes in one of two layouts chosen by
 * offset. Offset 0 reads an 8-byte address and an 8-byte value, then 16-bit count and flags at
 * bytes 16 and 18. Any other offset reads 4-byte fields, with count and flags at bytes 8 and 10.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ResourceRecord implements LinkedSegment {
    protected BlockRef position;
    protected int count;
    protected int flags;

    public ResourceRecord(byte[] buffer, int offset) {
        if (offset == 0) {
            position = new BlockRef(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), offset);
            count = BitConverter.toUInt16(buffer, 16);
            flags = BitConverter.toUInt16(buffer, 18);
        } else {
            position = new BlockRef(BitConverter.toUInt32(buffer, 0), BitConverter.toInt32(buffer, 4), offset);
            count = BitConverter.toUInt16(buffer, 8);
            flags = BitConverter.toUInt16(buffer, 10);
        }
    }

    public ResourceRecord(BlockRef position, int count, int flags) {
        this.position = position;
        this.count = count;
        this.flags = flags;
    }

    protected ResourceRecord() {
    }

    public final int getFlags() {
        return flags;
    }

    public final void setFlags(int value) {
        flags = value;
    }

    public final int getCount() {
        return this.count;
    }

    public final BlockRef getPosition2() {
        return this.position;
    }

    /**
     * Fixed at 2 for both layouts.
     */
    @Override
    public final int getLength() {
        return 2;
    }

    @Override
    public final long getPosition() {
        // Exposes only the low bits of the address.
        return position.getAddress().getLowBits();
    }

    @Override
    public final void seek(long value) {
        // Replaces the address with a pair whose second part is 0.
        position.setAddress(new LongFlagPair(value, 0));
    }

    @Override
    public LinkedSegment getNext() {
        // The new record shares this BlockRef, so a seek on either record moves both.
        return new ResourceRecord(position, count, flags);
    }
}
