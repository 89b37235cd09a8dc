/*
 * Writes a gradient record: header, bounds through RectWriter, the mode, then the X and Y scales
 * converted to unsigned 32-bit integers.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.GradientRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.numbers.NumberConverter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class GradientRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        GradientRecord gradientRecord = (GradientRecord) drawObject;
        // Bounds use RectWriter here, not the RectLWriter that the other record writers in this
        // package use.
        new RectWriter().write(writer, gradientRecord.getBounds());
        writer.writeUInt32(gradientRecord.getMode() & 0xffffffffL);
        // Each scale passes through NumberConverter.toUInt32 with the argument 13 before being
        // written; the same conversion is applied to both axes.
        writer.writeUInt32(NumberConverter.toUInt32(gradientRecord.getXScale(), 13));
        writer.writeUInt32(NumberConverter.toUInt32(gradientRecord.getYScale(), 13));
        return true;
    }
}
