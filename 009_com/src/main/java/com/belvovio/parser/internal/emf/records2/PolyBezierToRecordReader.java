/*
 * Decodes a PolyBezierTo record body as a fixed sequence: a bounding Rect, then a start Point and
 * an end Point read with PointReader. Nothing is counted or validated, so the number of bytes read
 * depends only on the Rect and Point readers. The typed record always replaces the base record in
 * the caller's array, and the method returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.PolyBezierToRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.PointReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Point;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

public class PolyBezierToRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractPathRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);
        PolyBezierToRecord path = new PolyBezierToRecord(abstractPathRecord[0]);
        path.setBounds((Rect) new RectReader().read(reader));
        path.setStartPoint((Point) new PointReader().read(reader));
        path.setEndPoint((Point) new PointReader().read(reader));

        abstractPathRecord[0] = path;

        return true;
    }
}
