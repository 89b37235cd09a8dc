/*
 * Decodes a fixed-length record body into a SetArcDirectionRecord: a center Point, a 32-bit
 * radius, then a start angle and a sweep angle. The two angles are masked to their unsigned 32-bit
 * range, while the radius is stored as read. The typed record always replaces the base record, and
 * true is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.SetArcDirectionRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.PointReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Point;

public class SetArcDirectionRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream stream) {
        BinaryRecordReader reader = new BinaryRecordReader(stream);

        SetArcDirectionRecord record = new SetArcDirectionRecord(abstractRecord[0]);
        record.setCenter((Point) new PointReader().read(reader));
        record.setRadius(reader.readUInt32());
        record.setStartAngle(reader.readUInt32() & 0xFFFFFFFFL);
        record.setSweepAngle(reader.readUInt32() & 0xFFFFFFFFL);

        abstractRecord[0] = record;
        return true;
    }
}
