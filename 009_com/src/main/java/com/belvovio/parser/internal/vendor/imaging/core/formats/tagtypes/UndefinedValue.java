package com.belvovio.parser.internal.vendor.imaging.core.formats.tagtypes;

/**
 * Tiff tag with unknow type.
 */
public final class UndefinedValue extends com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag {
    /**
     * Keeps only what was read from the entry. Value access, reading and writing all throw
     * NotImplementedException; only the count, the type, toString and newInstance work.
     */
    private final long undefinedValue;
    private final com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream;
    private final long count;
    private final int type;

    /**
     * Initializes a new instance of the UndefinedValue class.
     *
     * @param stream The stream.
     * @param undefinedType The undefined type.
     * @param tagId the tag id
     * @param length the length
     * @param undefinedValue the undefined value
     */
    public UndefinedValue(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream stream, int undefinedType, int tagId, long length, long undefinedValue) {
        super(tagId);
        // The stream is kept but never read here; copies made by newInstance hold the same stream.
        this.dataStream = stream;
        this.count = length;
        this.type = undefinedType;
        this.undefinedValue = undefinedValue;
    }

    /**
     * Gets number of items of the value.
     *
     * @return Items count.
     */
    @Override
    public long getCount() {
        return this.count;
    }

    /**
     * Gets tag type.
     *
     * @return Tag type value.
     */
    @Override
    public int getType() {
        return com.belvovio.parser.internal.vendor.imaging.core.formats.conversion.NumericConverter.convertInt(Integer.valueOf(this.type), 8);
    }

    /**
     * Gets tag value offset.
     *
     * @return Offset value.
     */
    @Override
    public long getOffset() {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Gets tag value.
     *
     * @return Tag value.
     */
    @Override
    public Object getValue() {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Sets value.
     *
     * @param value the value
     */
    @Override
    public void setValue(Object value) {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Writes tag data.
     *
     * @param dataStream The data stream.
     * @return Number of bytes written to data stream.
     */
    @Override
    public long writeTo(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream) {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Gets the <see cref="String"/> that represents this instance.
     *
     * @return A <see cref="String"/> that represents this instance.
     */
    @Override
    public String toString() {
        // Tag and type names come from ExifTag and FieldType. undefinedValue is exposed only
        // through this text.
        return com.belvovio.parser.internal.conversion.InternalStrings.concatAll(new String[]{"Tag: ",
                com.belvovio.parser.internal.vendor.imaging.core.system.EnumNames.getName(com.belvovio.parser.internal.vendor.imaging.core.formats.enums.ExifTag.class, getTagId()),
                " Type: ",
                com.belvovio.parser.internal.vendor.imaging.core.system.EnumNames.getName(com.belvovio.parser.internal.vendor.imaging.core.formats.enums.FieldType.class, getType()),
                " Count: ",
                com.belvovio.parser.internal.vendor.imaging.core.formats.text.NumberFormatter.toText(getCount()),
                " Undefined value: ",
                com.belvovio.parser.internal.vendor.imaging.core.formats.text.NumberFormatter.toText(this.undefinedValue)});
    }

    /**
     * Reads tag data.
     *
     * @param dataStream The data stream.
     * @param count Items count.
     */
    @Override
    protected void readData(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream, long count) {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Writes the value into its 4 bytes, or the offset of the value when it does not fit.
     *
     * @param dataStream Data stream.
     * @param dataOffset Offset of tag value in the data block.
     */
    @Override
    protected void writeValueOrOffset(com.belvovio.parser.internal.vendor.imaging.core.formats.streams.TiffStream dataStream, long dataOffset) {
        throw new com.belvovio.parser.internal.vendor.imaging.core.system.exceptions.NotImplementedException();
    }

    /**
     * Creates new instance of this class.
     *
     * @return Tiff tag instance.
     */
    @Override
    protected com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag newInstance() {
        // All own state is final and passed through the constructor, so the copy matches this one,
        // including the shared stream.
        return new UndefinedValue(this.dataStream, this.type, getTagId(), this.count, this.undefinedValue);
    }
}
