/*
 * Writes an image-setup record: header, flags and id as 16-bit words, three unsigned 32-bit counts
 * and sizes, two values converted by TypeHelper.toFixedPoint, an optional palette, and the face
 * name bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.ImageRecord;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.numerics.TypeHelper;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;
import com.belvovio.parser.internal.chart.render.system.internal.text.EncodingProvider;

public class SetDiBitsRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        writeHeader(baseRecord, stream);
        ImageRecord record = (ImageRecord) baseRecord;
        stream.writeUInt16(record.getFlags());
        stream.writeUInt16(record.getId());
        stream.writeUInt32(record.getSize() & 0xffffffffl);
        stream.writeUInt32(record.getCount() & 0xffffffffl);
        stream.writeUInt32(record.getDataSize() & 0xffffffffl);
        // toFixedPoint receives 13 for both value1 and value2, so the two share one conversion.
        stream.writeUInt32(TypeHelper.toFixedPoint(record.getValue1(), 13));
        stream.writeUInt32(TypeHelper.toFixedPoint(record.getValue2(), 13));
        // A count of exactly 0x100 (256) skips the palette; any other count, zero included, writes
        // it.
        if (record.getCount() != 0x100) {
            new StringWriter().write(stream, record.getPalette());
        }
        // The name is encoded with the default EncodingProvider, and this method writes no length
        // field before it.
        stream.writeBytes(EncodingProvider.getDefault().getBytes(record.getFaceName()));
        return true;
    }
}
