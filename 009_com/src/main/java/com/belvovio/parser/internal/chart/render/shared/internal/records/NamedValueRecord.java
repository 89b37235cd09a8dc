package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.core.internal.text.Encodings;

class NamedValueRecord extends AbstractRecord {
    /**
     * The codepage to use for decoding
     */
    private final int codePage;
    private long size;
    private String name;
    private long valueLength;
    private String value;

    /**
     * Initializes a new instance of the {@link NamedValueRecord} class with specified codepage.
     *
     * @param codePage The codepage.
     */
    public NamedValueRecord(int codePage) {
        this.codePage = codePage;
    }

    /**
     * Gets the tag value.
     *
     * @return value for the tag property.
     */
    @Override
    public int getTag() {
        return 0x0005;
    }

    /**
     * Reads the {@link NamedValueRecord} instance from stream.
     *
     * @param reader The stream reader.
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        size = reader.readUInt32();
        name = StringDecoder.decodeString(reader.readBytes((int) size), this.codePage);

        if ((reader.readUInt16() & 0xFFFF) != 0x0040) {
            throw new BinaryFormatException();
        }

        valueLength = reader.readUInt32();
        value = ReaderUtils.readEncodedString(reader, (int) valueLength, Encodings.getDefaultEncoding());
    }

    public final void setName(String value) {
        name = value;
    }

    /**
     * Sets the value.
     *
     * @param value string value
     */
    public final void setValue(String value) {
        this.value = value;
    }
}
