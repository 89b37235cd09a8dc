/*
 * Reads one 32-bit alignment value into a SetTextAlignRecord and always stores it in the caller's
 * array, returning true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.SetTextAlignRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;

public class SetTextAlignRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        SetTextAlignRecord record = new SetTextAlignRecord(abstractRecord[0]);
        // The cast to int keeps only the low 32 bits, so a raw value of 0xFFFFFFFF is stored as
        // -1.
        record.setAlignment((int) new BinaryRecordReader(stream).readUInt32());

        abstractRecord[0] = record;

        return true;

    }
}
