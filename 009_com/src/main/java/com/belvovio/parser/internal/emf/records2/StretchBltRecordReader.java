/*
 * Decodes a StretchBlt record body into a StretchBltRecord, reading the destination, raster
 * operation, source transform, colour and bitmap fields in stream order, then the source width and
 * height. It then passes the bitmap offsets to BitmapReader. Unlike the BitBlt reader, it wraps
 * the raster operation in a RasterOperation without any check, so the method always finishes the
 * read and returns true.
 */
package com.belvovio.parser.internal.emf.records2;

import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjectreaders.XFormReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfobjects.XForm;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.BaseFileRecord;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.RasterOperation;
import com.belvovio.parser.internal.chart.render.drawing.internal.emfrecords.StretchBltRecord;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.BitmapReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.ColorReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitivereaders.RectReader;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Color;
import com.belvovio.parser.internal.chart.render.drawing.internal.primitives.Rect;

public class StretchBltRecordReader {

    public static boolean readRecord(BaseFileRecord[] abstractRecord, BaseStream baseStream) {
        // start of the record, before its type and size fields
        long position = baseStream.getPosition() - 8L;

        StretchBltRecord record = new StretchBltRecord(abstractRecord[0]);
        BinaryRecordReader streamReader = new BinaryRecordReader(baseStream);

        record.setBounds((Rect) new RectReader().read(streamReader));
        record.setXDest(streamReader.readInt32());
        record.setYDest(streamReader.readInt32());
        record.setCxDest(streamReader.readInt32());
        record.setCyDest(streamReader.readInt32());
        record.setRasterOperation(new RasterOperation(streamReader.readUInt32()));
        record.setXSrc(streamReader.readInt32());
        record.setYSrc(streamReader.readInt32());
        record.setXFormSrc((XForm) new XFormReader().read(streamReader));
        record.setBkColorSrc((Color) new ColorReader().read(streamReader));
        record.setUsageSrc(streamReader.readUInt32() & 0xFFFFFFFFL);
        record.setOffBmiSrc(streamReader.readUInt32());
        record.setCbBmiSrc(streamReader.readUInt32());
        record.setOffBitsSrc(streamReader.readUInt32());
        record.setCbBitsSrc(streamReader.readUInt32());
        // These two fields follow the four bitmap offset and count fields in the stream, so they
        // must be read here, before BitmapReader continues from the stream.
        record.setCxSrc(streamReader.readInt32());
        record.setCySrc(streamReader.readInt32());
        // As in the BitBlt reader, only the low 16 bits of the usage value reach BitmapReader, so
        // 0x00010002 becomes 2. BitmapReader also receives the record start, the record size and
        // the four offset and count fields.
        BitmapReader p = new BitmapReader(position, record.getSize(), record.getOffBmiSrc(), record.getCbBmiSrc(), record.getOffBitsSrc(), record.getCbBitsSrc(), (int) (record.getUsageSrc() & 0xFFFFL));
        record.setBitmap(p.read(streamReader));

        abstractRecord[0] = record;
        return true;
    }
}
