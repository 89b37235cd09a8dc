/*
 * Reads two floats and then one point into a PathRecord that replaces the header Shape2 in the
 * wrapper. The record's compressed flag picks the point encoding, and either form is copied into
 * one PointF so the rest of the method is the same for both.
 */
package com.belvovio.parser.internal.c.a.i.t.records.handlers;

import com.belvovio.parser.internal.core.port.impl.system.io.BinaryReader;
import com.belvovio.parser.internal.core.shared.imaging.graphics.drawing.PointF;
import com.belvovio.parser.internal.core.shared.imaging.graphics.shapes3.PathRecord;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.CompressedPoint;
import com.belvovio.parser.internal.core.shared.imaging.graphics.structures.FloatPoint;
import com.belvovio.parser.internal.io2.Stream;

public class PathRecordHandler extends com.belvovio.parser.internal.c.a.i.t.records4.EmfPlusRecordHandler {
    @Override
    public boolean readRecord(Shape2[] recordWrapper, Stream stream) {
        final PathRecord record = new PathRecord(recordWrapper[0]);
        final BinaryReader reader = new BinaryReader(stream);
        record.setFirst(reader.readFloat());
        record.setSecond(reader.readFloat());
        PointF data = new PointF();

        if (record.isCompressed()) {
            CompressedPoint.read(reader).copyTo(data);
        } else {
            FloatPoint.read(reader).copyTo(data);
        }

        // Only the point's value is kept; the scratch PointF is dropped.
        record.setPoint(data.getValue());

        recordWrapper[0] = record;

        return true;
    }
}
