/*
 * Decodes a Chord record body into a ChordRecord: a bounding Rect, a 32-bit point count, then that
 * many points read by CcittReader.readShortPoints. The count is stored first because the point
 * read takes it from the record. The typed record always replaces the base record in the caller's
 * array, and true is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.arrayreaders.CcittReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.ChordRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

public class ChordRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        ChordRecord record = new ChordRecord(abstractRecord[0]);
        record.setBounds((Rect) new RectReader().read(reader));
        record.setPointCount(reader.readUInt32());
        record.setPoints(CcittReader.readShortPoints(record.getPointCount(), reader));

        abstractRecord[0] = record;
        return true;
    }
}
