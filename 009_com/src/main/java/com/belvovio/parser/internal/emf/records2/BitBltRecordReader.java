/*
 * Decodes a BitBlt record body into a BitBltRecord by reading its fixed fields in stream order,
 * then passes the source bitmap offsets to BitmapReader. The caller passes the base record in a
 * one-element array. The typed record replaces it only when the raster operation decodes;
 * otherwise a warning is traced and false is returned.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.conversion.IntEncoder;
import com.belvovio.parser.internal.chart.render.drawing.internal.diagnostics.Trace;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.XFormReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.XForm;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BitBltRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.BitmapReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.ColorReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Color;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

public class BitBltRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream baseStream) {
        // start of the record, before its type and size fields
        long position = baseStream.getPosition() - 8L;
        BinaryRecordReader streamReader = new BinaryRecordReader(baseStream);

        boolean result;
        BitBltRecord record = new BitBltRecord(abstractRecord[0]);
        record.setBounds((Rect) new RectReader().read(streamReader));
        record.setXDest(streamReader.readInt32());
        record.setYDest(streamReader.readInt32());
        record.setCxDest(streamReader.readInt32());
        record.setCyDest(streamReader.readInt32());
        long[] refValue = new long[1];
        // tryDecode writes the decoded value into refValue[0] and reports whether the raw 32-bit
        // value was accepted. Every later field is read only on success, so on failure the stream
        // stops just past this field.
        result = IntEncoder.tryDecode(refValue, streamReader.readUInt32());
        if (result) {
            record.setRasterOperation(refValue[0]);
            record.setXSrc(streamReader.readInt32());
            record.setYSrc(streamReader.readInt32());
            record.setXFormSrc((XForm) new XFormReader().read(streamReader));
            record.setBkColorSrc((Color) new ColorReader().read(streamReader));
            record.setUsageSrc(streamReader.readUInt32() & 0xFFFFFFFFL);
            record.setOffBmiSrc(streamReader.readUInt32());
            record.setCbBmiSrc(streamReader.readUInt32());
            record.setOffBitsSrc(streamReader.readUInt32());
            record.setCbBitsSrc(streamReader.readUInt32());

            // Only the low 16 bits of the usage value become the bitmap reader's usage, so
            // 0x00010002 gives 2. The reader also receives the record start computed above, the
            // record size and the four offset and count fields.
            BitmapReader p = new BitmapReader(position, record.getSize(), record.getOffBmiSrc(), record.getCbBmiSrc(), record.getOffBitsSrc(), record.getCbBitsSrc(), (int) (record.getUsageSrc() & 0xFFFFL));
            record.setBitmap(p.read(streamReader));

            // The array slot is written only on this path, so a failed decode leaves the caller
            // holding the original base record.
            abstractRecord[0] = record;
        }
        else {
            Trace.warning("Invalid RasterOperation value for EmfBitBlt");
        }
        return result;
    }
}
