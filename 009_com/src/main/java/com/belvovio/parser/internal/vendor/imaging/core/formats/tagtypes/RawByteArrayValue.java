package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Byte array value.
 */
public final class RawByteArrayValue extends com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag {
    /**
     * Holds TIFF UNDEFINED bytes. This class extends TiffTag directly, so it supplies its own
     * count, offset and inline writing.
     */
    private byte[] bytes;

    /**
     * Initializes a new instance of the RawByteArrayValue class.
     *
     * @param tag the tag
     */
    public RawByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets values array.
     *
     * @return Bytes array.
     */
    public byte[] getBytes() {
        return this.bytes;
    }

    /**
     * Sets values array.
     *
     * @param value Bytes array.
     */
    public void setBytes(byte[] value) {
        this.bytes = value;
    }

    /**
     * Gets number of items of the value.
     *
     * @return Items count.
     */
    @Override
    public long getCount() {
        long length = 0;
        if (this.bytes != null) {
            // A null array counts as 0 items.
            length = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(this.bytes.length, 9);
        }

        return length;
    }


    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for UNDEFINED.
        return 7;
    }

    /**
     * Gets value offset.
     *
     * @return Offset value.
     */
    @Override
    public long getOffset() {
        long length = getCount();
        // 4 bytes or fewer fit the entry and give 0. Longer values give their byte count; 10 bytes
        // give 10.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(length, 10) <= 4) {
            length = 0;
        }

        return length;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.bytes;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, byte[].class)) {
            this.bytes = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, byte[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only byte array is supported.");
        }
    }

    /**
     * Writes tag data.
     *
     * @param dataStream The data stream.
     * @return Number of bytes written to data stream.
     */
    @Override
    public long writeTo(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        if (dataStream == null) {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentNullException("dataStream");
        }

        long bytesWritten = 0;
        // Values of 4 bytes or fewer are written inline by writeValueOrOffset. For them, and for
        // null, nothing goes here and 0 is returned.
        if (this.bytes != null && this.bytes.length > 4) {
            dataStream.writeBytes(this.bytes);
            // One byte per item; 12 bytes give 12.
            bytesWritten = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(this.bytes.length, 9);
        }

        return bytesWritten;
    }

    /**
     * Reads tag data.
     *
     * @param dataStream The data stream.
     * @param count Items count.
     */
    @Override
    protected void readData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream, long count) {
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(count, 10) <= 4) {
            // The array gets exactly count bytes so the value field is read without its padding; 3
            // items read 3 bytes.
            this.bytes = new byte[(int) com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(count, 10)];
            dataStream.readBytesInto(this.bytes);
        } else {
            // move to the offset stored in the entry, where the value data lies
            int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
            dataStream.seek(newPosition, 0);
            this.bytes = dataStream.readBytes(count);
        }
    }

    /**
     * Writes the value into its 4 bytes, or the offset of the value when it does not fit.
     *
     * @param dataStream Data stream.
     * @param dataOffset Offset of tag value in the data block.
     */
    @Override
    protected void writeValueOrOffset(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream, long dataOffset) {
        // Must agree with writeTo: values over 4 bytes went to the data block, so only their
        // offset goes here.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(getCount(), 10) > 4) {
            dataStream.writeOffset(dataOffset);
        } else if (this.bytes != null) {
            dataStream.writeBytes(this.bytes);
            // Pads to exactly 4 bytes; 1 byte gets 3 zero bytes.
            dataStream.writeBytes(new byte[4 - this.bytes.length]);
        } else {
            // A null value still fills the 4-byte field, with zeros.
            dataStream.writeBytes(new byte[4]);
        }
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        return new RawByteArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RawByteArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RawByteArrayValue) clone;
        tag.bytes = com.belvovio.parser.internal.drawing2.ArrayCloner.cloneByteArray(this.bytes);
        super.copyInto(clone);
    }
}
