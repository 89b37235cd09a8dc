package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.core.internal.text.Encodings;

class ReferenceRecord extends AbstractRecord {
    /**
     * The codepage to use for decoding
     */
    private final int codePage;
    private long size;
    private String name;
    private long valueLength;
    private String value;

    /**
     * Initializes a new instance of the {@link ReferenceRecord} class with the specified codepage.
     *
     * @param codePage The codepage.
     */
    public ReferenceRecord(int codePage) {
        this.codePage = codePage;
    }

    /**
     * Gets the value of tag of the current record.
     *
     * @return value for the tag property.
     */
    @Override
    public int getTag() {
        return 0x001A;
    }

    /**
     * Gets the name.
     *
     * @return value for the property.
     */
    public final String getName() {
        return name;
    }

    /**
     * Reads the body from stream.
     *
     * @param reader The reader.
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        size = reader.readUInt32();
        name = StringDecoder.decodeString(reader.readBytes((int) size), this.codePage);

        if ((reader.readUInt16() & 0xFFFF) != 0x0032) {
            throw new BinaryFormatException();
        }

        valueLength = reader.readUInt32();
        value = ReaderUtils.readEncodedString(reader, (int) valueLength, Encodings.getDefaultEncoding());
    }
}
