package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Signed short array value.
 */
public final class SignedShortArrayValue extends ArrayValue {
    /**
     * Each item is a 2-byte TIFF SSHORT, so up to two fit in the entry's value field. More are
     * stored at an offset.
     */
    private short[] shorts;

    /**
     * Initializes a new instance of the SignedShortArrayValue class.
     *
     * @param tag the tag
     */
    public SignedShortArrayValue(int tag) {
        super(tag);
    }

    /**
     * Sets values array.
     *
     * @param value Shorts array.
     */
    public void setShorts(short[] value) {
        // Stores the given array itself, so later changes by the caller show in this tag.
        this.shorts = value;
    }

    /**
     * Gets signed short array value.
     *
     * @return Short array instance.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(shorts);
    }

    /**
     * Gets number of bytes used by one item of the value.
     *
     * @return Number of bytes.
     */
    @Override
    public long getElementSize() {
        return 2;
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for SSHORT.
        return 8;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.shorts;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, short[].class)) {
            this.shorts = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, short[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only signed short array is supported.");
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
        // Up to two shorts go inline through writeData. For them, and for null, nothing is written
        // here and 0 is returned.
        if (this.shorts != null && this.shorts.length > 2) {
            dataStream.writeShorts(this.shorts);
            // 2 bytes per item; 5 shorts give 10.
            bytesWritten = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(this.shorts.length, 9), 10) * 2L, 10);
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
        // Up to two items are read straight from the entry's value field; more items need the
        // offset.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(count, 10) <= 2) {
            this.shorts = dataStream.readShorts(count);
        } else {
            // move to the offset stored in the entry, where the value data lies
            int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
            dataStream.seek(newPosition, 0);
            this.shorts = dataStream.readShorts(count);
        }
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        return new SignedShortArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedShortArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedShortArrayValue) clone;
        tag.shorts = com.belvovio.parser.internal.drawing2.ArrayCloner.cloneShortArray(this.shorts);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        dataStream.writeShorts(this.shorts);
        // Pads to 4 bytes: one short gets 2 zero bytes, two get none, and empty gets 4. Three or
        // more make the size negative and the allocation throws.
        dataStream.writeBytes(new byte[4 - this.shorts.length * 2]);
    }
}
