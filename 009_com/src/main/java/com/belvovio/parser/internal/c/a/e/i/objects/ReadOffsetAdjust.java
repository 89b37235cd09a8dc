/*
 * Replaces the first record with a TargetRecord whose target is a single color read from the
 * stream.
 */
package com.belvovio.parser.internal.c.a.e.i.objects;

import com.belvovio.parser.internal.core.compat.runtime.system.io.BinaryReader;
import com.belvovio.parser.internal.emfplus.readers.ColorReader;
import com.belvovio.parser.internal.emfplus.records.RecordParser;
import com.belvovio.parser.internal.records.Record;
import com.belvovio.parser.internal.records.TargetRecord;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

public class ReadOffsetAdjust extends RecordParser {
    @Override
    public boolean parse(Record[] records, ByteStream stream) {
        TargetRecord record = new TargetRecord(records[0]);
        // The color is the whole body here; nothing else is read before or after it.
        record.setTarget(ColorReader.readColor(new BinaryReader(stream)));
        records[0] = record;
        return true;
    }
}
