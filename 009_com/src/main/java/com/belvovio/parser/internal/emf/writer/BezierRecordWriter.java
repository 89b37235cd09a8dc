/*
 * Serializes a BezierRecord as the shared header, five 32-bit fields (index, bitmap-info offset
 * and size, bits offset and size), a LogBrush structure, and finally the bitmap via BitmapWriter.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.bitmap.EmfBitmap;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.BezierRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.BitmapWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.LogBrushWriter;

public class BezierRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // Captured before the header is written, so BitmapWriter gets the position at which this
        // record starts.
        long animationRecordPosition = writer.getBaseStream().getPosition();
        super.writeHeader(drawObject, writer);
        BezierRecord bezierRecord = (BezierRecord) drawObject;
        writer.writeUInt32(bezierRecord.getIndex() & 0xffffffffL);
        writer.writeUInt32(bezierRecord.getOffBmi() & 0xffffffffL);
        writer.writeUInt32(bezierRecord.getCbBmi() & 0xffffffffL);
        writer.writeUInt32(bezierRecord.getOffBits() & 0xffffffffL);
        writer.writeUInt32(bezierRecord.getCbBits() & 0xffffffffL);
        // The brush sits between the offset fields and the bitmap, so this call must stay ahead of
        // the BitmapWriter call.
        new LogBrushWriter().write(writer, bezierRecord.getBrush());
        // No usage field is written for this record; BitmapWriter is given a fixed usage of 0.
        new BitmapWriter(animationRecordPosition, bezierRecord.getSize(), bezierRecord.getOffBmi(), bezierRecord.getCbBmi(), bezierRecord.getOffBits(), bezierRecord.getCbBits(), 0).write(writer, (EmfBitmap) bezierRecord.getBitmap());
        return true;
    }
}
