package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class HeaderRecord extends AbstractRecord {
    private long id;
    private long size;

    /**
     * Gets the tag value.
     *
     * @return value for the tag property.
     */
    @Override
    public int getTag() {
        return 0x0001;
    }

    /**
     * Reads the body from stream.
     *
     * @param reader The stream reader.
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        id = reader.readUInt32();
        size = reader.readUInt32();
    }

    /**
     * Sets the size.
     *
     * @param value integer value
     */
    public final void setSize(long value) {
        size = value;
    }
}
