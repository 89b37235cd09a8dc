package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Unsigned short array value.
 */
public final class UnsignedShortArrayValue extends ArrayValue {
    /**
     * TIFF SHORT values are held as int, so the full unsigned 16-bit range stays non-negative.
     * Each item still takes 2 bytes in the stream.
     */
    private int[] unsignedShorts;

    /**
     * Initializes a new instance of the UnsignedShortArrayValue class.
     *
     * @param tag the tag
     */
    public UnsignedShortArrayValue(int tag) {
        super(tag);
    }

    /**
     * Gets values array.
     *
     * @return Unsigned shorts array.
     */
    public int[] getUnsignedShorts() {
        return this.unsignedShorts;
    }

    /**
     * Sets values array.
     *
     * @param value Unsigned shorts array.
     */
    public void setUnsignedShorts(int[] value) {
        // Stores the given array itself, so the caller's later changes show in this tag.
        this.unsignedShorts = value;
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
     * Gets unsigned short array value.
     *
     * @return Unsigned short array instance.
     */
    @Override
    public com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper getData() {
        return com.belvovio.parser.internal.vendor.imaging.core.system.ArrayWrapper.wrap(this.unsignedShorts);
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        // TIFF field type code for SHORT.
        return 3;
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        return this.unsignedShorts;
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        // Only int[] is accepted; a short[] throws ArgumentException, as does any other type.
        if (value == null || com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.isType(value, int[].class)) {
            this.unsignedShorts = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.castTo(value, int[].class);
        } else {
            throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.ArgumentException("Only ushort array is supported.");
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
        // Up to two items go inline through writeData. Null or two items or fewer write nothing
        // here and return 0.
        if (this.unsignedShorts != null && this.unsignedShorts.length > 2) {
            dataStream.writeUnsignedShorts(this.unsignedShorts);
            // 2 bytes per item; 5 values give 10.
            bytesWritten = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(this.unsignedShorts.length, 9), 10) * 2L, 10);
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
        // Up to two items are read from the entry's value field itself; more items need the
        // offset.
        if (com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convert(count, 10) <= 2) {
            this.unsignedShorts = dataStream.readUnsignedShorts(count);
        } else {
            // move to the offset stored in the entry, where the value data lies
            int newPosition = com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.toInt(Long.valueOf(dataStream.readOffset()), 10);
            dataStream.seek(newPosition, 0);
            this.unsignedShorts = dataStream.readUnsignedShorts(count);
        }
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        return new UnsignedShortArrayValue(getTagId());
    }

    /**
     * Copies the snapshot values to the specified tag.
     *
     * @param clone The tag to clone to.
     */
    @Override
    protected void copyInto(com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag clone) {
        com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue tag = (com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes.UnsignedShortArrayValue) clone;
        tag.unsignedShorts = com.belvovio.parser.internal.drawing2.ArrayCloner.cloneIntArray(this.unsignedShorts);
        super.copyInto(clone);
    }

    /**
     * Writes tag data to 4 bytes.
     *
     * @param dataStream Data stream.
     */
    @Override
    protected void writeData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        dataStream.writeUnsignedShorts(this.unsignedShorts);
        // Pads to 4 bytes: one value gets 2 zero bytes, and two values get none.
        dataStream.writeBytes(new byte[4 - this.unsignedShorts.length * 2]);
    }
}
