/*
 * Serializes a stretched bitmap record carrying two images. After the header it writes the text,
 * each point, a block of 16- and 32-bit fields, colors and bounds. It then writes two image
 * blocks, each through its own ImageDataWriter configured from a different group of fields. The
 * call sequence is the layout, so fields cannot be reordered without changing the bytes.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.system.internal.arraywriters.ArrayWriter;
import com.belvovio.parser.internal.chart.render.system.internal.bitmaps.CcittReader;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DiBitsRecord;
import com.belvovio.parser.internal.chart.render.system.internal.emfrecords.DrawObject;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.ImageDataWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.PointWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.RefWriter;
import com.belvovio.parser.internal.chart.render.system.internal.fieldwriters.StringWriter;
import com.belvovio.parser.internal.chart.render.system.internal.geometry.PointData;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.system.internal.recordwriting.RecordWriterBase;

public class StretchDiBitsRecordWriter extends RecordWriterBase {
    @Override
    public boolean write(DrawObject baseRecord, BinaryWriter stream) {
        // Taken before the header, so both ImageDataWriter calls share the record's start offset.
        long streamLocation = stream.getStream().getPosition();
        writeHeader(baseRecord, stream);
        DiBitsRecord record = (DiBitsRecord) baseRecord;
        new StringWriter().write(stream, record.getText());
        // Points are written one by one in list order. An empty list writes nothing, and the
        // 16-bit id follows the text directly.
        for (PointData point : record.getPointList())
            new PointWriter().write(stream, point);
        stream.writeUInt16(record.getUnsignedId());
        stream.writeUInt16(record.getKind());
        stream.writeUInt16(record.getOffset());
        stream.writeUInt16(record.getFlags());
        new ArrayWriter().write(stream, record.getColors());
        new RefWriter().write(stream, record.getBounds());
        stream.writeUInt32(record.getCountA() & 0xffffffffl);
        stream.writeUInt32(record.getCountB() & 0xffffffffl);
        stream.writeUInt32(record.getOptions() & 0xffffffffl);
        stream.writeUInt32(record.getValue1() & 0xffffffffl);
        stream.writeUInt32(record.getValue2() & 0xffffffffl);
        stream.writeUInt16(record.getFlagsA());
        stream.writeUInt16(record.getFlagsB());
        stream.writeUInt32(record.getValue5() & 0xffffffffl);
        stream.writeUInt32(record.getValue6() & 0xffffffffl);
        stream.writeUInt32(record.getValue7() & 0xffffffffl);
        stream.writeUInt32(record.getValue8() & 0xffffffffl);
        stream.writeUInt32(record.getValue9() & 0xffffffffl);
        // The first image uses countB, options, value1, value2 and the low 16 bits of countA, so
        // countA 0x00010028 passes 40. imageA must be a CcittReader or the cast throws.
        new ImageDataWriter(streamLocation, record.getType(), record.getCountB(), record.getOptions(), record.getValue1(),
                record.getValue2(), (int) (record.getCountA() & 0xffffl))
                .write(stream, (CcittReader) record.getImageA());
        // The second image follows the same pattern with value6 to value9 and the low 16 bits of
        // value5. It is written after the first, so the two blocks appear in that order.
        new ImageDataWriter(streamLocation, record.getType(), record.getValue6(), record.getValue7(), record.getValue8(),
                record.getValue9(), (int) (record.getValue5() & 0xffffl))
                .write(stream, (CcittReader) record.getImageB());
        return true;
    }


}
