/*
 * Reads and writes a WmfStretchDib. The fixed part is an unsigned raster operation, a color-usage
 * int and eight shorts describing the source and destination rectangles. It is followed by the
 * object from getDib(), which WmfBitmapCodec reads and writes. This handler lays out the fixed
 * part in the same order on both paths, and any record of another type raises ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.utils.ArrayComparer;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.utils.Strings;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.CosObject;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.ObjectHeader;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfStretchDib;

public class DibStretchRecordHandler extends RecordHandler {

    @Override
    public void read(CosObject record, WmfReader r, ObjectHeader h) {
        WmfStretchDib dib = ImageHelper.tryCast(record, WmfStretchDib.class);
        if (dib == null)
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));

        dib.setRasterOperation(r.readUInt());
        dib.setColorUsage(r.readInt());
        // Each rectangle is stored as height, width, Y, then X, with Y before X. Reordering these
        // setter calls would swap the coordinates.
        dib.setSourceHeight(r.readShort());
        dib.setSourceWidth(r.readShort());
        dib.setSourceY(r.readShort());
        dib.setSourceX(r.readShort());
        dib.setDestHeight(r.readShort());
        dib.setDestWidth(r.readShort());
        dib.setDestY(r.readShort());
        dib.setDestX(r.readShort());

        // readDib receives the existing getDib() object, 0 and the header size. Nothing further is
        // read here after it returns.
        WmfBitmapCodec.readDib(dib.getDib(), r, 0, h.getSize());
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfStretchDib dib = ImageHelper.tryCast(record, WmfStretchDib.class);
        if (dib == null)
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));

        // Write mirrors the read order: the raster operation as unsigned, then the color usage and
        // the same eight shorts. A written record therefore parses back through read.
        w.writeUInt(dib.getRasterOperation());
        w.writeInt(dib.getColorUsage());
        w.writeShort(dib.getSourceHeight());
        w.writeShort(dib.getSourceWidth());
        w.writeShort(dib.getSourceY());
        w.writeShort(dib.getSourceX());
        w.writeShort(dib.getDestHeight());
        w.writeShort(dib.getDestWidth());
        w.writeShort(dib.getDestY());
        w.writeShort(dib.getDestX());

        WmfBitmapCodec.writeDib(dib.getDib(), w);
    }
}
