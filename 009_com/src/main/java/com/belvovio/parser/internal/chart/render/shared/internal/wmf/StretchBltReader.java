/*
 * Reads a WmfStretchBlt record: a 32-bit raster operation, source size and position, destination
 * size and position, and a bitmap when the record reports one. The raster operation is accepted
 * only if IntEncoder.tryConvert succeeds. Otherwise an error is logged, false is returned and q[0]
 * keeps the original record.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.wmf;

import com.belvovio.parser.internal.chart.render.shared.internal.diagnostics.Log;
import com.belvovio.parser.internal.chart.render.shared.internal.enums.IntEncoder;
import com.belvovio.parser.internal.io.streams.BaseStream;
import com.belvovio.parser.internal.io.streams.BinaryRecordReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objectreaders.BitmapReader;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.Bitmap;
import com.belvovio.parser.internal.chart.render.shared.internal.readers.MetafileRecordReader;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.shared.internal.records.WmfStretchBlt;

public class StretchBltReader extends MetafileRecordReader {
    @Override
    public boolean apply(Record[] q, BaseStream baseStream) {
        WmfStretchBlt stretchBlt = new WmfStretchBlt(q[0]);

        BinaryRecordReader r = new BinaryRecordReader(baseStream);
        long ropInt = r.readUInt32();
        long[] ropEnum = new long[] { 0 };

        // Here only the IntEncoder conversion decides whether the value is valid, with no
        // enumeration check; on failure nothing past the first four bytes is read.
        if (IntEncoder.tryConvert(ropEnum, ropInt)) {
            stretchBlt.setRasterOperation(ropEnum[0]);
            stretchBlt.setSrcHeight(r.readInt16());
            stretchBlt.setSrcWidth(r.readInt16());
            stretchBlt.setYSrc(r.readInt16());
            stretchBlt.setXSrc(r.readInt16());

            // The reserved word appears only when there is no bitmap; reading it in the wrong case
            // would shift every destination field by two bytes.
            if (!stretchBlt.hasBitmap())
            {
                stretchBlt.setReserved(r.readInt16());
            }

            stretchBlt.setDestHeight(r.readInt16());
            stretchBlt.setDestWidth(r.readInt16());
            stretchBlt.setYDest(r.readInt16());
            stretchBlt.setXDest(r.readInt16());

            if (stretchBlt.hasBitmap()) {
                stretchBlt.setBitmap((Bitmap) new BitmapReader().read(r));
            }

            q[0] = stretchBlt;
            return true;
        }

        Log.error("Invalid RasterOperation value for WmfStretchBlt");
        return false;
    }
}
