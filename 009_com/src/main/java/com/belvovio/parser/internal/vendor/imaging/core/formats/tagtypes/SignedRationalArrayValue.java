package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Signed rational array value.
 */
public final class SignedRationalArrayValue extends ArrayValue {
    /**
     * Each item is an 8-byte TIFF SRATIONAL. That never fits the 4-byte value field, so reading
     * always seeks and writeData always throws.
     */
    private com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[] signedRationals;

    /**
     * Initializes a new instance of the SignedRationalArrayValue class.
     *
     * @param tag the tag
     */
    public SignedRationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets signed rational array value.
     *
     * @return Signed rational array instance.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(signedRationals);
    }

    /**
     * Gets number of bytes used by one item of the value.
     *
     * @return Number of bytes.
     */
    @Override
    public long getElementSize() {
        return 8;
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for SRATIONAL.
        return 10;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.signedRationals;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        // A null value passes this check and is stored. Anything other than a TiffSRational array
        // throws ArgumentException and keeps the current value.
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[].class)) {
            this.signedRationals = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only TiffSRational array is supported.");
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

        com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[] items = this.signedRationals;

        // An absent or empty array is written as one default TiffSRational, so at least 8 bytes go
        // out and the result is never 0.
        if (this.signedRationals == null || this.signedRationals.length == 0) {
            items = new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[]{new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational()};
        }

        dataStream.writeSignedRationals(items);
        // 8 bytes per item: 2 items give 16, and the empty case gives 8.
        return com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(items.length, 9), 10) * 8L, 10);
    }

    /**
     * Reads tag data.
     *
     * @param dataStream The data stream.
     * @param count Items count.
     */
    @Override
    protected void readData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream, long count) {
        // move to the offset stored in the entry, where the value data lies
        int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
        dataStream.seek(newPosition, 0);
        // count is an item count, so 2 items take 16 bytes at the offset.
        this.signedRationals = dataStream.readSignedRationals(count);
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        // Same class and tag id, which the cast in copyInto relies on.
        return new SignedRationalArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedRationalArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.SignedRationalArrayValue) clone;
        // Only the array is new; both tags hold the same TiffSRational objects.
        tag.signedRationals = cloneRationals(this.signedRationals);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        // Any call throws, because an 8-byte item cannot fit the 4-byte field.
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Null gives null; otherwise a new array of equal length holding the same element objects.
     */
    private static com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[] cloneRationals(com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[] array) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[] clone = null;
        if (array != null) {
            clone = new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffSRational[array.length];
            for (long i = 0; com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(i, 10) < array.length; i++) {
                clone[(int) i] = array[(int) i];
            }
        }
        return clone;
    }
}
