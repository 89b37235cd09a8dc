package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class NameRecord extends AbstractRecord {
    /**
     * The codepage to use for decoding
     */
    private final int codePage;
    private long size;
    private long nameLength;
    private String name;

    /**
     * Initializes a new instance of the {@link NameRecord} class with specified codepage
     *
     * @param codePage The codepage.
     */
    NameRecord(int codePage) {
        this.codePage = codePage;
    }

    /**
     * Gets the tag value.
     *
     * @return value for the tag property.
     */
    @Override
    public int getTag() {
        return 0x000D;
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
     * @param reader The stream reader.
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        size = reader.readUInt32();

        nameLength = reader.readUInt32();

        name = StringDecoder.decodeString(reader.readBytes((int) nameLength), this.codePage);

        if ((reader.readUInt32() & 0xFFFFFFFFL) != 0L) {
            throw new BinaryFormatException();
        }

        if ((reader.readUInt16() & 0xFFFF) != 0) {
            throw new BinaryFormatException();
        }
    }
}
