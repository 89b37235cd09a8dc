package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class PairRecord extends AbstractRecord {
    private long id;
    private long size;

    /**
     * Reads the body from stream.
     *
     * @param reader the stream reader
     */
    @Override
    protected void readBody(BinaryRecordReader reader) {
        id = reader.readUInt32();
        size = reader.readUInt32();
    }

    /// <summary>
    /// Gets the value of tag of the current record.
    /// </summary>
    /// <value>Always returns <c>0x001E</c></value>
    @Override
    public int getTag() {
        return 0x001E;
    }
}
