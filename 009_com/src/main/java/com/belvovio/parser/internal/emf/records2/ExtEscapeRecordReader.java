/*
 * Decodes an ExtEscape record body by passing the stream to DataBlockReader and storing the
 * resulting DataBlock as the record's data. No field is checked here, so the typed record always
 * replaces the base record in the caller's one-element array and true is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.ExtEscapeRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.DataBlockReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.DataBlock;

public class ExtEscapeRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        ExtEscapeRecord record = new ExtEscapeRecord(abstractRecord[0]);
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        record.setData((DataBlock) new DataBlockReader().read(reader));

        abstractRecord[0] = record;
        return true;
    }
}
