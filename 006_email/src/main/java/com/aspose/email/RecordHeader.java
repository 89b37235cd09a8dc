/*
 * Parses a fixed-layout record header from bytes into a BlockRecord location, a 16-bit type code
 * and a 16-bit length. It exposes the header as a SeekableCounter whose offset is read and written
 * through the location's header.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class RecordHeader implements SeekableCounter {

    protected int length,
            typeCode;
    protected BlockRecord location;

    /**
     * offsetSize 0 selects the wide 20-byte layout with two 8-byte location fields; any other
     * value selects the 12-byte layout with two 4-byte fields.
     */
    public RecordHeader(byte[] data, int offsetSize) {
        if (offsetSize == 0) {
            this.location = new BlockRecord(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), offsetSize);
            this.typeCode = BitConverter.toUInt16(data, 16);
            this.length = BitConverter.toUInt16(data, 18);

        } else {
            this.location = new BlockRecord(BitConverter.toUInt32(data, 0), BitConverter.toInt32(data, 4), offsetSize);
            this.typeCode = BitConverter.toUInt16(data, 8);
            this.length = BitConverter.toUInt16(data, 10);
        }
    }

    public RecordHeader(BlockRecord recordSlot, int recordTypeCode, int recordSize) {
        this.location = recordSlot;
        this.typeCode = recordTypeCode;
        this.length = recordSize;
    }

    protected RecordHeader() {
    }

    public final int getLength() {
        return length;
    }

    public final void setLength(int value) {
        length = value;
    }

    public final int getTypeCode() {
        return typeCode;
    }

    public final BlockRecord getLocation() {
        return location;
    }

    @Override
    public final int getCount() {
        // The count is fixed at 2 whatever the header holds.
        return 2;
    }

    @Override
    public final long getOffset() {
        return location.getHeader().getOffset();
    }

    @Override
    public final void setOffset(long value) {
        location.setHeader(TaggedOffset.fromValue(value, 0));
    }

    @Override
    public SeekableCounter copy() {
        // The copy holds the same BlockRecord reference, not a duplicate of it.
        return new RecordHeader(this.location, this.typeCode, this.length);
    }
}
