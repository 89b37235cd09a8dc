/*
 * Replaces the first record with a ScaledStyleRecord: a float scale, an int stored as the mode,
 * then that many points wrapped as the font array.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.emfplus.readers.IntPointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.PointArrayReader;
import com.belvovio.parser.internal.emfplus.readers.ShortPointArrayReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.ScaledStyleRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadBranchOperand extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        ScaledStyleRecord record = new ScaledStyleRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        record.setScale(reader.readFloat());
        // The mode value also serves as the point count for the reads below; a mode of 3 reads
        // three points.
        record.setMode(reader.readInt());
        // The record's flags choose the point reader. Hidden selects int points. Otherwise,
        // enabled selects short points. If neither is set, the default reader is used. Hidden wins
        // when both flags are set.
        if (record.isHidden()) {
            record.setFont(SystemArray.wrap(IntPointArrayReader.readPoints(record.getMode(), reader)));
        } else if (record.isEnabled()) {
            record.setFont(SystemArray.wrap(ShortPointArrayReader.readPoints(record.getMode(), reader)));
        } else {
            record.setFont(SystemArray.wrap(PointArrayReader.readPoints(record.getMode(), reader)));
        }
        records[0] = record;
        return true;
    }
}
