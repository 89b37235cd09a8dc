/*
 * Writes a pen record: header, pen index, LogPen structure, bitmap offset and size, then the
 * bitmap bytes as they are.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.PenRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.LogPenWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class PenRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        super.writeHeader(drawObject, writer);
        PenRecord penRecord = (PenRecord) drawObject;
        writer.writeUInt32(penRecord.getPenIndex() & 0xffffffffL);
        new LogPenWriter().write(writer, penRecord.getLogPen());
        // Offset and size are stored values from the record, not derived from getBitmapData;
        // writing the bytes does not update them.
        writer.writeUInt32(penRecord.getBitmapOffset() & 0xffffffffL);
        writer.writeUInt32(penRecord.getBitmapSize() & 0xffffffffL);
        // The bitmap bytes follow the size field directly.
        writer.writeBytes(penRecord.getBitmapData());
        return true;
    }
}
