/*
 * Writes a record of bounds plus an optional point list: header, bounding rectangle, unsigned
 * point count, and the points only when that count is non-zero.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.arraywriter.ObjectArrayWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.OptionalDataRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class OptionalDataRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        OptionalDataRecord optionalDataRecord = (OptionalDataRecord) drawObject;
        new RectLWriter().write(writer, optionalDataRecord.getBounds());
        writer.writeUInt32(optionalDataRecord.getCount() & 0xffffffffL);
        // The test is unsigned, so any non-zero count, even a negative int such as -1 (read as
        // 4294967295), writes the points; with count 0 the record ends after the count.
        if ((optionalDataRecord.getCount() & 0xffffffffL) > 0) {
            ObjectArrayWriter.write(writer, optionalDataRecord.getPoints());
        }
        return true;
    }
}
