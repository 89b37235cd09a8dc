/*
 * Serializes a stretch-DIB record: header, bounds, destination origin and extent, raster
 * operation, source origin, source transform, background color, usage, then bitmap-info and bits
 * offsets and sizes, and finally the bitmap. BitmapWriter receives the record's start position,
 * its size, those four offsets and sizes, and the usage.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.bitmap.EmfBitmap;
import com.belvovio.parser.internal.chart.render.metafile.internal.conversion.IntConverter;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.StretchDibRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.BitmapWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.ColorRefWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.XFormWriter;

public class StretchDibRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // Captured before the header, so it is the position of the record's first byte.
        long animationRecordPosition = writer.getBaseStream().getPosition();
        super.writeHeader(drawObject, writer);
        StretchDibRecord stretchDibRecord = (StretchDibRecord) drawObject;
        new RectLWriter().write(writer, stretchDibRecord.getBounds());
        writer.writeInt32(stretchDibRecord.getXDest());
        writer.writeInt32(stretchDibRecord.getYDest());
        writer.writeInt32(stretchDibRecord.getCxDest());
        writer.writeInt32(stretchDibRecord.getCyDest());
        // The raster operation is turned into an int by IntConverter.toInt32 and then written as
        // unsigned.
        writer.writeUInt32(IntConverter.toInt32(stretchDibRecord.getRasterOperation()) & 0xffffffffL);
        writer.writeInt32(stretchDibRecord.getXSrc());
        writer.writeInt32(stretchDibRecord.getYSrc());
        new XFormWriter().write(writer, stretchDibRecord.getXformSrc());
        new ColorRefWriter().write(writer, stretchDibRecord.getBkColorSrc());
        // The full 32-bit usage is written here; only its low 16 bits go to BitmapWriter below.
        writer.writeUInt32(stretchDibRecord.getUsageSrc() & 0xffffffffL);
        writer.writeUInt32(stretchDibRecord.getOffBmiSrc() & 0xffffffffL);
        writer.writeUInt32(stretchDibRecord.getCbBmiSrc() & 0xffffffffL);
        writer.writeUInt32(stretchDibRecord.getOffBitsSrc() & 0xffffffffL);
        writer.writeUInt32(stretchDibRecord.getCbBitsSrc() & 0xffffffffL);
        // Unlike the extended variant, no source extent is written, so BitmapWriter is called
        // right after the bits size field; a usage of 0x00020000 would pass 0.
        new BitmapWriter(animationRecordPosition, stretchDibRecord.getSize(), stretchDibRecord.getOffBmiSrc(), stretchDibRecord.getCbBmiSrc(), stretchDibRecord.getOffBitsSrc(), stretchDibRecord.getCbBitsSrc(), (int) (stretchDibRecord.getUsageSrc() & 0xffffL))
                .write(writer, (EmfBitmap) stretchDibRecord.getBitmap());
        return true;
    }
}
