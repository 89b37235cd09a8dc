/*
 * Writes the same layout as the other optional-point writers, here for an OptionalDataRecordAlt:
 * header, bounds, count, then points if the count is not zero.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.arraywriter.ObjectArrayWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.OptionalDataRecordAlt;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class OptionalDataRecordWriterAlt extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        OptionalDataRecordAlt optionalDataRecordAlt = (OptionalDataRecordAlt) drawObject;
        new RectLWriter().write(writer, optionalDataRecordAlt.getBounds());
        // The count field is taken from getCount and written before the points, and the points
        // array is not checked against it.
        writer.writeUInt32(optionalDataRecordAlt.getCount() & 0xffffffffL);
        // With count 0, ObjectArrayWriter is never called, so a null points array is not touched.
        if ((optionalDataRecordAlt.getCount() & 0xffffffffL) > 0) {
            ObjectArrayWriter.write(writer, optionalDataRecordAlt.getPoints());
        }
        return true;
    }
}
