/*
 * Reads one unsigned 32-bit miter limit, masked to the range 0..4294967295, into a
 * SetMiterLimitRecord built from the base record. The typed record always replaces the base
 * record, and true is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.SetMiterLimitRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SetMiterLimitRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        SetMiterLimitRecord record = new SetMiterLimitRecord(abstractRecord[0]);
        record.setMiterLimit(new BinaryRecordReader(stream).readUInt32() & 0xFFFFFFFFL);

        abstractRecord[0] = record;
        return true;
    }
}
