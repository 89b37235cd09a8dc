/*
 * Serializes an extended stretch-DIB record in a fixed field order: header, bounds, destination
 * origin and extent, raster operation, source origin, source transform, background color, source
 * usage, bitmap-info and bits offsets and sizes, source extent, and last the bitmap. The start
 * position captured before the header, the record size and the four offset and size values are
 * handed to BitmapWriter together.
 */
package com.belvovio.parser.internal.emf.writer;

import com.belvovio.parser.internal.chart.render.metafile.internal.bitmap.EmfBitmap;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.EmfDrawObject;
import com.belvovio.parser.internal.chart.render.metafile.internal.emfrecords.ExtendedStretchDibRecord;
import com.belvovio.parser.internal.io.streams.BinaryWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.BitmapWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.ColorRefWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.objectwriter.RectLWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.recordwriter.EmfRecordWriter;
import com.belvovio.parser.internal.chart.render.metafile.internal.structwriter.XFormWriter;

public class ExtendedStretchDibRecordWriter extends EmfRecordWriter {

    @Override
    public boolean write(EmfDrawObject drawObject, BinaryWriter writer) {
        // Must be read before writeHeader, so it is the position of the record's first byte.
        long animationRecordPosition = writer.getBaseStream().getPosition();
        super.writeHeader(drawObject, writer);
        ExtendedStretchDibRecord extendedStretchDibRecord= (ExtendedStretchDibRecord) drawObject;
        new RectLWriter().write(writer, extendedStretchDibRecord.getBounds());
        writer.writeInt32(extendedStretchDibRecord.getXDest());
        writer.writeInt32(extendedStretchDibRecord.getYDest());
        writer.writeInt32(extendedStretchDibRecord.getCxDest());
        writer.writeInt32(extendedStretchDibRecord.getCyDest());
        // The raster operation is an object; its getValue result is what gets written as an
        // unsigned 32-bit value.
        writer.writeUInt32(extendedStretchDibRecord.getRasterOperation().getValue() & 0xffffffffL);
        writer.writeInt32(extendedStretchDibRecord.getXSrc());
        writer.writeInt32(extendedStretchDibRecord.getYSrc());
        new XFormWriter().write(writer, extendedStretchDibRecord.getXformSrc());
        new ColorRefWriter().write(writer, extendedStretchDibRecord.getBkColorSrc());
        writer.writeUInt32(extendedStretchDibRecord.getUsageSrc() & 0xffffffffL);
        writer.writeUInt32(extendedStretchDibRecord.getOffBmiSrc() & 0xffffffffL);
        writer.writeUInt32(extendedStretchDibRecord.getCbBmiSrc() & 0xffffffffL);
        writer.writeUInt32(extendedStretchDibRecord.getOffBitsSrc() & 0xffffffffL);
        writer.writeUInt32(extendedStretchDibRecord.getCbBitsSrc() & 0xffffffffL);
        // The source width and height come after the offset fields here, so BitmapWriter is called
        // only after these two ints.
        writer.writeInt32(extendedStretchDibRecord.getCxSrc());
        writer.writeInt32(extendedStretchDibRecord.getCySrc());

        // Usage is cut to its low 16 bits before BitmapWriter sees it: 0x00010001 becomes 1, while
        // the full 32-bit value was written above.
        new BitmapWriter(animationRecordPosition, extendedStretchDibRecord.getSize(), extendedStretchDibRecord.getOffBmiSrc(),
                extendedStretchDibRecord.getCbBmiSrc(), extendedStretchDibRecord.getOffBitsSrc(), extendedStretchDibRecord.getCbBitsSrc(),
                (int)(extendedStretchDibRecord.getUsageSrc() & 0xffff)).write(writer, (EmfBitmap) extendedStretchDibRecord.getBitmap());
        return true;
    }
}
