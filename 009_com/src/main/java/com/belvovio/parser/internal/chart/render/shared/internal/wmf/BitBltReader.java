/*
 * Reads a WmfBitBlt record made of a 32-bit raster operation, source position, size, destination
 * position and, when the record reports one, a bitmap. The raster operation is checked first. If
 * it fails, an error is logged and false is returned with q[0] untouched. Every later field comes
 * from one BinaryRecordReader in a fixed order, so each read starts where the previous one ended.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.IntEncoder;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.RasterOperation;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.BitmapReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.Bitmap;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfBitBlt;
import com.belvovio.parser.internal.chart.render.shared.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Enum;

public class BitBltReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfBitBlt bitBlt = new WmfBitBlt(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        long ropInt = r.readUInt32();
        // One-element holder that IntEncoder.tryConvert fills with the converted value when it
        // succeeds.
        long[] ropEnum = new long[] { 0 };

        if (Enum.isDefined(TypeHelper.typeOf(RasterOperation.class), ropInt)) {
            bitBlt.setRasterOperation(ropInt & 0xffffffffL);
        } else {
            // A value not defined in RasterOperation gets a second chance through IntEncoder; the
            // record is refused only when both checks reject it.
            if (IntEncoder.tryConvert(ropEnum, ropInt)) {
                bitBlt.setRasterOperation(ropEnum[0]);
            } else {
                Log.error("Invalid RasterOperation value for WmfBitBlt");
                return false;
            }
        }

        bitBlt.setYSrc(r.readInt16());
        bitBlt.setXSrc(r.readInt16());

        // The reserved 16-bit word exists only in the form without a bitmap; reading it in the
        // other form would shift height, width and both destination fields by two bytes.
        if (!bitBlt.hasBitmap())
        {
            bitBlt.setReserved(r.readInt16());
        }

        bitBlt.setHeight(r.readInt16());
        bitBlt.setWidth(r.readInt16());
        bitBlt.setYDest(r.readInt16());
        bitBlt.setXDest(r.readInt16());

        // The bitmap is read last, after every coordinate, because it follows them in the stream.
        if (bitBlt.hasBitmap()) {
            bitBlt.setBitmap((Bitmap) new BitmapReader().read(r));
        }

        q[0] = bitBlt;
        return true;
    }
}
