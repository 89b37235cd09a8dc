/*
 * Writes a polygon record body: a float factor, a signed 32-bit point count, then the points.
 * Depending on the record's flags, the points are written as relative, compact or float points.
 */
package com.belvovio.parser.internal.chart.render.internal.serialization;

import com.belvovio.parser.internal.chart.render.internal.emfplus.PolygonRecord;
import com.belvovio.parser.internal.chart.render.internal.geometry.CompactPoint;
import com.belvovio.parser.internal.chart.render.internal.geometry.FloatPoint;
import com.belvovio.parser.internal.chart.render.internal.geometry.RelativePoint;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.internal.lang.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordArrayWriter;
import com.belvovio.parser.internal.c.a.s.internal.ds.RecordWriter;

public class PolygonWriter extends RecordWriter {
    @Override
    public void writeBody(com.belvovio.parser.internal.c.a.s.internal.emfplus.EmfPlusRecord record, BaseStream baseStream) {
        PolygonRecord polygonRecord = (PolygonRecord) record;
        BinaryWriter binaryWriter = new BinaryWriter(baseStream);
        // Unlike the curve writer, no leading integer value precedes the factor.
        binaryWriter.writeSingle(polygonRecord.getFactor());
        // The count comes from the record field and is written ahead of the points it describes.
        binaryWriter.writeInt32(polygonRecord.getCount());
        // Relative is tested before compact, so a record with both flags set is written as
        // relative points. Float points are used only when neither flag is set.
        if (polygonRecord.isRelative()) {
            RecordArrayWriter.write(TypeHelper.cast(polygonRecord.getPoints(), RelativePoint[].class), binaryWriter);
        } else if (polygonRecord.isCompact()) {
            RecordArrayWriter.write(TypeHelper.cast(polygonRecord.getPoints(), CompactPoint[].class), binaryWriter);
        } else {
            RecordArrayWriter.write(TypeHelper.cast(polygonRecord.getPoints(), FloatPoint[].class), binaryWriter);
        }
    }
}
