/*
 * Writes a path record: header, bounds via RectLWriter, unsigned point count, and the points array
 * when that count is non-zero.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.arraywriter.ObjectArrayWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.PathRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class PathRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        PathRecord pathRecord = (PathRecord) drawObject;
        new RectLWriter().write(writer, pathRecord.getBounds());
        // getCount is written as the record's count whether or not it matches the number of
        // points.
        writer.writeUInt32(pathRecord.getCount() & 0xffffffffL);
        // A zero count ends the record right after the count field; no empty array is written.
        if ((pathRecord.getCount() & 0xffffffffL) > 0) {
            ObjectArrayWriter.write(writer, pathRecord.getPoints());
        }
        return true;
    }
}
