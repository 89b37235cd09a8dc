package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Signed byte array value.
 */
public final class SignedByteArrayValue extends ArrayValue {
    /**
     * Each item is one TIFF SBYTE. Up to 4 items fit in the entry's own value field; longer values
     * are stored at an offset.
     */
    private byte[] bytes;

    /**
     * Initializes a new instance of the SignedByteArrayValue class.
     *
     * @param tag the tag
     */
    public SignedByteArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets signed byte array value.
     *
     * @return Byte array instance.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(bytes);
    }

    /**
     * Gets number of bytes used by one item of the value.
     *
     * @return Number of bytes.
     */
    @Override
    public long getElementSize() {
        return 1;
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for SBYTE.
        return 6;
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
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only signed byte array is supported.");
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
        // Values of 4 bytes or fewer go into the entry itself through writeData, so nothing is
        // written here for them. They, and null, return 0.
        if (this.bytes != null && this.bytes.length > 4) {
            dataStream.writeSignedBytes(this.bytes);
            // One byte per item; 6 items give 6.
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
        // Up to 4 items are read straight from the entry's value field at the current position;
        // more items need the offset.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(count, 10) <= 4) {
            this.bytes = dataStream.readSignedBytes(count);
        } else {
            // move to the offset stored in the entry, where the value data lies
            int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
            dataStream.seek(newPosition, 0);
            this.bytes = dataStream.readSignedBytes(count);
        }
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        return new SignedByteArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedByteArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedByteArrayValue) clone;
        tag.bytes = com.belvovio.parser.internal.drawing2.ArrayCloner.cloneByteArrayAlternate(this.bytes);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        dataStream.writeSignedBytes(this.bytes);
        // Pads to exactly 4 bytes: 3 bytes get 1 zero byte, and an empty array gets 4.
        dataStream.writeBytes(new byte[4 - this.bytes.length]);
    }
}
