/*
 * Writes a record whose body is only a bounding rectangle: the shared header, then RectLWriter
 * output for getBounds.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.SimpleRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class SimpleRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // The header must precede the bounds; nothing else is appended, so the record ends right
        // after the rectangle.
        super.writeHeader(drawObject, writer);
        SimpleRecord simpleRecord = (SimpleRecord) drawObject;
        new RectLWriter().write(writer, simpleRecord.getBounds());
        return true;
    }
}
