/*
 * Serializes an ArcRecord: the shared record header, then six 32-bit fields (index, usage,
 * bitmap-info offset and size, bits offset and size), then the bitmap itself through BitmapWriter,
 * which receives the record's start position together with those offsets and sizes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.bitmap.EmfBitmap;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ArcRecord;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.BitmapWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;

public class ArcRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // Read before writeHeader, so it holds the stream position where this record begins.
        long imageRecordPosition = writer.getBaseStream().getPosition();
        super.writeHeader(drawObject, writer);
        ArcRecord arcRecord = (ArcRecord) drawObject;
        // Masking with 0xffffffffL turns the int into its unsigned 32-bit value, so -1 is written
        // as 4294967295.
        writer.writeUInt32(arcRecord.getIndex() & 0xffffffffL);
        writer.writeUInt32(arcRecord.getUsage() & 0xffffffffL);
        writer.writeUInt32(arcRecord.getOffBmi() & 0xffffffffL);
        writer.writeUInt32(arcRecord.getCbBmi() & 0xffffffffL);
        writer.writeUInt32(arcRecord.getOffBits() & 0xffffffffL);
        writer.writeUInt32(arcRecord.getCbBits() & 0xffffffffL);
        new BitmapWriter(imageRecordPosition, arcRecord.getSize(), arcRecord.getOffBmi(), arcRecord.getCbBmi(), arcRecord.getOffBits(), arcRecord.getCbBits(), (int)(arcRecord.getUsage() & 0xffff))
                .write(writer, (EmfBitmap) arcRecord.getBitmap());
        return true;
    }
}
