/*
 * Replaces the first record with a ByteArrayRecord whose data is the next record-length bytes of
 * the stream.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.ByteArrayRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadDeltaOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        ByteArrayRecord record = new ByteArrayRecord(records[0]);
        // The length comes from the copied record, so the whole body is read as raw data; a length
        // of 12 reads 12 bytes.
        record.setData(new BinaryReader(stream).readBytes(record.getLength()));
        records[0] = record;
        return true;
    }
}
