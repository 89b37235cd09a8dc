package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Signed integer array value.
 */
public final class SignedIntArrayValue extends ArrayValue {
    /**
     * Each item is a 4-byte TIFF SLONG, so exactly one fills the entry's value field. Two or more
     * are stored at an offset.
     */
    private int[] ints;

    /**
     * Initializes a new instance of the SignedIntArrayValue class.
     *
     * @param tag the tag
     */
    public SignedIntArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets values array.
     *
     * @return Ints array.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(ints);
    }

    /**
     * Gets number of bytes used by one item of the value.
     *
     * @return Number of bytes.
     */
    @Override
    public long getElementSize() {
        return 4;
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for SLONG.
        return 9;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.ints;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, int[].class)) {
            this.ints = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, int[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only signed integer array is supported.");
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
        // A single value goes inline through writeData. This method writes only for two or more
        // items and otherwise returns 0.
        if (this.ints != null && this.ints.length > 1) {
            dataStream.writeInts(this.ints);
            // 4 bytes per item; 3 ints give 12.
            bytesWritten = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(this.ints.length, 9), 10) * 4L, 10);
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
        // With exactly one item the value sits in the entry itself and is read there, without
        // following an offset.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(Long.valueOf(count), 10) == 1) {
            this.ints = dataStream.readIntValues(1);
        } else {
            // move to the offset stored in the entry, where the value data lies
            int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
            dataStream.seek(newPosition, 0);
            this.ints = dataStream.readInts(count);
        }
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        return new SignedIntArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedIntArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedIntArrayValue) clone;
        tag.ints = com.belvovio.parser.internal.drawing2.ArrayCloner.cloneIntArrayAlternate(this.ints);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        dataStream.writeInts(this.ints);
        // Holds at most one int: one int adds no padding and an empty array writes 4 zero bytes.
        // With two or more ints the padding size is negative and the allocation throws.
        dataStream.writeBytes(new byte[4 - this.ints.length * 4]);
    }
}
