/*
 * Writes an end-of-file record as the shared header followed by a single bounding rectangle, and
 * reports success with true.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EofRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class EofRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        // The cast throws ClassCastException if drawObject is not an EofRecord, so the caller must
        // route only that type here.
        EofRecord eofRecord = (EofRecord) drawObject;
        new RectLWriter().write(writer, eofRecord.getBounds());
        return true;
    }
}
