/*
 * Reads a single unsigned 32-bit mode, masked to the range 0..4294967295, into a FilterBase built
 * from the base record. It always stores that record in the caller's one-element array and returns
 * true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.FilterBase;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SetMapModeRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        FilterBase record = new FilterBase(abstractRecord[0]);
        record.setMode(reader.readUInt32() & 0xFFFFFFFFL);

        abstractRecord[0] = record;
        return true;
    }
}
