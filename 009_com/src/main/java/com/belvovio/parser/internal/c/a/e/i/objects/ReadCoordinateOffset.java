/*
 * Replaces the first record with an IndexRecord whose index is one int read through
 * PrimitiveReader.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.PrimitiveReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.IndexRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadCoordinateOffset extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        IndexRecord record = new IndexRecord(records[0]);
        // The reader is created inline because nothing else is read from the stream in this
        // parser.
        record.setIndex(PrimitiveReader.readInt(new BinaryReader(stream)));
        records[0] = record;
        return true;
    }
}
