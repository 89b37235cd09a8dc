/*
 * Serializes a bit-block-transfer draw record: header, text, a run of fixed-width fields, colors,
 * bounds, and finally the image data through ImageDataWriter. The fields are written in one fixed
 * sequence with no tags between them, so reordering any call changes the byte layout.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.arraywriters.ArrayWriter;
import com.belvovio.parser.internal.chart.render.system.internal.bitmaps.CcittReader;
import com.belvovio.parser.internal.chart.render.system.internal.conversion.IntEncoder;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.BitBltRecord;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.ImageDataWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class BitBltRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        // Captured before the header, so ImageDataWriter receives the offset where this record
        // starts rather than where the image bytes begin.
        long streamLocation = stream.getStream().getPosition();
        writeHeader(baseRecord, stream);
        BitBltRecord record = (BitBltRecord) baseRecord;
        new StringWriter().write(stream, record.getText());
        stream.writeUInt16(record.getId());
        stream.writeUInt16(record.getUnsignedId());
        stream.writeUInt16(record.getKind());
        stream.writeUInt16(record.getOffset());
        // The value passes through IntEncoder first. Masking with 0xffffffffl then turns the int
        // into its unsigned long form, so -1 becomes 4294967295 before writeUInt32 sees it.
        stream.writeUInt32(IntEncoder.encode(record.getValue()) & 0xffffffffl);
        stream.writeUInt16(record.getWidth());
        stream.writeUInt16(record.getHeight());
        new ArrayWriter().write(stream, record.getColors());
        new RefWriter().write(stream, record.getBounds());
        stream.writeUInt32(record.getOptions() & 0xffffffffl);
        stream.writeUInt32(record.getValue1() & 0xffffffffl);
        stream.writeUInt32(record.getValue2() & 0xffffffffl);
        stream.writeUInt32(record.getValue3() & 0xffffffffl);
        stream.writeUInt32(record.getValue4() & 0xffffffffl);
        stream.writeUInt16(record.getFlagsA());
        stream.writeUInt16(record.getFlagsB());
        // ImageDataWriter gets value1 to value4 plus only the low 16 bits of options; for options
        // 0x00020018 that is 0x18, or 24. The image must be a CcittReader or the cast throws.
        new ImageDataWriter(streamLocation, record.getType(), record.getValue1(), record.getValue2(), record.getValue3(),
                record.getValue4(), (int) (record.getOptions() & 0xffffl)).write(stream, (CcittReader) record.getImage());
        return true;
    }
}
