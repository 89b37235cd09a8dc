/*
 * Writes a shape object record as the shared header followed by its text, encoded by StringWriter.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ShapeObject;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class ShapeObjectWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        // Only the text is written after the header; no other ShapeObject state becomes part of
        // these bytes.
        ShapeObject shape = (ShapeObject) baseRecord;
        new StringWriter().write(stream, shape.getText());
        return true;
    }
}
