/*
 * Record with tag 0x0014 whose body is two unsigned 32-bit values, read in order into id and then
 * size; nothing else is consumed.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.records;

import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

class ProjectReferenceRecord extends AbstractRecord {
    private long id;
    private long size;

    @Override
    public int getTag() {
        return 0x0014;
    }

    @Override
    protected void readBody(BinaryRecordReader reader) {
        id = reader.readUInt32();
        size = reader.readUInt32();
    }

}
