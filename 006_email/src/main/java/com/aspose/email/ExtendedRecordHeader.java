/*
 * Record header that reads the wide 22-byte layout and keeps an extra 16-bit value between the
 * type code and the length.
 */
package com.aspose.email;

import com.aspose.email.system.BitConverter;

class ExtendedRecordHeader extends RecordHeader {
    private int extraValue;

    /**
     * offsetSize only reaches BlockRecord; the layout stays wide even when offsetSize is nonzero.
     */
    public ExtendedRecordHeader(byte[] data, int offsetSize) {
        this.location = new BlockRecord(BitConverter.toUInt64(data, 0), BitConverter.toInt64(data, 8), offsetSize);
        this.typeCode = BitConverter.toUInt16(data, 16);
        this.extraValue = BitConverter.toUInt16(data, 18);
        this.length = BitConverter.toUInt16(data, 20);
    }

    ExtendedRecordHeader(BlockRecord location, int typeCode, int length) {
        super(location, typeCode, length);
    }

    public final int getExtraValue() {
        return extraValue;
    }

    @Override
    public SeekableCounter copy() {
        // The three-argument constructor leaves extraValue at 0, so it is copied separately.
        ExtendedRecordHeader copy = new ExtendedRecordHeader(this.location, this.typeCode, this.length);
        copy.extraValue = this.extraValue;

        return copy;
    }
}
