/*
 * A resource record that keeps one more 16-bit value, extra, beside its count and flags, and
 * copies that value along when getNext builds a successor record.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecord extends ResourceRecord {

    private int extra;

    /**
     * Reads two 64-bit values at bytes 0 and 8 into the BlockRef together with offset, then count,
     * extra and flags as 16-bit values at bytes 16, 18 and 20.
     */
    public ExtendedRecord(byte[] buffer, int offset) {
        this.position = new BlockRef(BitConverter.toUInt64(buffer, 0), BitConverter.toInt64(buffer, 8), offset);
        this.count = BitConverter.toUInt16(buffer, 16);
        this.extra = BitConverter.toUInt16(buffer, 18);
        this.flags = BitConverter.toUInt16(buffer, 20);
    }

    ExtendedRecord(BlockRef position, int count, int flags) {
        super(position, count, flags);
    }

    public final int getExtra() {
        return this.extra;
    }

    @Override
    public LinkedSegment getNext() {
        // The three-argument constructor takes no extra, so it is copied over here.
        ExtendedRecord result = new ExtendedRecord(position, count, flags);
        result.extra = this.extra;
        return result;
    }
}
