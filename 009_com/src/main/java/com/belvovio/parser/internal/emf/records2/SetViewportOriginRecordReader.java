/*
 * Decodes a SetViewportOrigin record body as a single bounding Rect, read by RectReader and stored
 * on a SetViewportOriginRecord built from the base record. Nothing else is read, so the stream
 * advances only by what RectReader consumes. The typed record always replaces the base record, and
 * true is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.SetViewportOriginRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

public class SetViewportOriginRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        SetViewportOriginRecord record = new SetViewportOriginRecord(abstractRecord[0]);
        record.setBounds((Rect) new RectReader().read(reader));

        abstractRecord[0] = record;
        return true;
    }
}
