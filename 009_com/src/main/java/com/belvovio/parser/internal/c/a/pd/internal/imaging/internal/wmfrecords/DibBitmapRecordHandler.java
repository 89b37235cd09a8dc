/*
 * Reads and writes a WmfBitmap record. Its fields are a raster operation, the source size and
 * point, the destination size and point, and then either a reserved short or an embedded 16-bit
 * bitmap handled by BitmapCodec. read chooses the tail from the header size, while write chooses
 * it from whether a bitmap object is attached. Points pass through copy() on both paths. Records
 * of any other type raise ArgumentException2.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfBitmap;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfBitmap16;

public class DibBitmapRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader recordHeader) {
        WmfBitmap r = ImageHelper.tryCast(record, WmfBitmap.class);
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));
        }
        // Without an embedded bitmap the record holds one extra field before the destination size
        boolean emptyBitmap = (recordHeader.getSize() == (recordHeader.getFunction() >> 8) + 3) != false;
        // emptyBitmap compares the header size with the function's high byte plus 3. For example,
        // function 0x0A00 gives 10 + 3 = 13, so only a size of 13 skips the bitmap.
        r.setRasterOperation(reader.readInt());
        r.setSourceHeight(reader.readShort());
        r.setSourceWidth(reader.readShort());
        r.setSourcePoint(reader.readPoint().copy());
        // When present, the reserved short sits between the source point and the destination
        // height. Reading it elsewhere would shift every later field.
        if (emptyBitmap) {
            r.setReserved(reader.readShort());
        }
        r.setDestHeight(reader.readShort());
        r.setDestWidth(reader.readShort());
        r.setDestPoint(reader.readPoint().copy());
        if (!emptyBitmap) {
            // A new WmfBitmap16 is attached first, because readBitmap fills the object it is
            // handed rather than returning one.
            r.setBitmap(new WmfBitmap16());
            BitmapCodec.readBitmap(r.getBitmap(), reader, false);
        }
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfBitmap r = ImageHelper.tryCast(record, WmfBitmap.class);
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));
        }
        w.writeInt(r.getRasterOperation());
        w.writeShort(r.getSourceHeight());
        w.writeShort(r.getSourceWidth());
        w.writePoint(r.getSourcePoint().copy());
        // Unlike the read side, this layout depends only on whether a bitmap is attached. A bitmap
        // with empty bits is still written in the bitmap form.
        if (r.getBitmap() == null) {
            w.writeShort(r.getReserved());
        }
        w.writeShort(r.getDestHeight());
        w.writeShort(r.getDestWidth());
        w.writePoint(r.getDestPoint().copy());
        if (r.getBitmap() != null) {
            BitmapCodec.writeBitmap(r.getBitmap(), w);
        }
    }
}
