package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Rational array value.
 */
public final class RationalArrayValue extends ArrayValue {
    /**
     * Each item is an 8-byte TIFF RATIONAL. That is more than the 4-byte value field of an entry,
     * so the data always lives at an offset: readData always seeks there and writeData always
     * throws.
     */
    private com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] rationals;

    /**
     * Initializes a new instance of the RationalArrayValue class.
     *
     * @param tag the tag
     */
    public RationalArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets values.
     *
     * @return Rationals array.
     */
    public com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] getRationals() {
        return this.rationals;
    }

    /**
     * Sets values.
     *
     * @param value Rationals array.
     */
    public void setRationals(com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] value) {
        this.rationals = value;
    }

    /**
     * Gets rationals array value.
     *
     * @return Rational array instance.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(rationals);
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
        // TIFF field type code for RATIONAL.
        return 5;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.rationals;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        // A null value passes this check and is stored. Any type other than a TiffRational array
        // throws ArgumentException and leaves the current value as it was.
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[].class)) {
            this.rationals = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only TiffRational array is supported.");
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

        com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] items = this.rationals;

        // An absent or empty array is written as one default TiffRational. At least 8 bytes
        // therefore always reach the stream, and the result is never 0.
        if (this.rationals == null || this.rationals.length == 0) {
            items = new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[]{new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational()};
        }

        dataStream.writeRationals(items);
        // The result is 8 bytes per item: 3 rationals give 24, and the empty case gives 8.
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
        // count is the item count from the entry, not a byte length; 2 items take 16 bytes.
        this.rationals = dataStream.readRationals(count);
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        // The copy keeps the tag id and is of this class, so the cast in copyInto holds for
        // instances made here.
        return new RationalArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RationalArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.RationalArrayValue) clone;
        // The new array holds the same TiffRational objects as this one. Only the array is new, so
        // swapping an element in one tag does not change the other.
        tag.rationals = cloneRationals(this.rationals);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        // Any call throws, because an 8-byte item never fits the 4-byte field.
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Returns null for null input, otherwise a new array of the same length; an empty array gives
     * a new empty array.
     */
    private static com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] cloneRationals(com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] array) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[] clone = null;
        if (array != null) {
            clone = new com.belvovio.parser.internal.vendor.imaging.core.formats.tiff.TiffRational[array.length];
            for (long i = 0; com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(i, 10) < array.length; i++) {
                clone[(int) i] = array[(int) i];
            }
        }
        return clone;
    }
}
