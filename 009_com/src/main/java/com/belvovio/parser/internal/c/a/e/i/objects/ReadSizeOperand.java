/*
 * Replaces the first record with a LevelRecord whose level is one int read from the stream.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.LevelRecord;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadSizeOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        LevelRecord record = new LevelRecord(records[0]);
        // The level is the only value this parser takes from the record body.
        record.setLevel(new BinaryReader(stream).readInt());
        records[0] = record;
        return true;
    }
}
