/*
 * Reads and writes a WmfDibBitmap record. Its fields are a raster operation, the source size and
 * point, the destination size and point, and then either a reserved short or an embedded bitmap
 * decoded by BitmapCodec. read chooses between these two tails from the header size, while write
 * chooses from whether the attached bitmap holds any bits. Both methods reject any other record
 * type with ArgumentException2.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfBitmap16;
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfDibBitmap;

public class BitmapRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader recordHeader) {
        WmfDibBitmap r = ImageHelper.tryCast(record, WmfDibBitmap.class);
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));
        }
        // Without an embedded bitmap the record holds one extra field before the destination size
        boolean emptyBitmap = (recordHeader.getSize() == (recordHeader.getFunction() >> 8) + 3) != false;
        // emptyBitmap compares the header size with the function's high byte plus 3. For example,
        // function 0x0A00 gives 10 + 3 = 13, so only a record of size 13 takes the reserved-short
        // path and skips the bitmap.
        r.setRasterOperation(reader.readInt());
        r.setSourceHeight(reader.readShort());
        r.setSourceWidth(reader.readShort());
        r.setSourcePoint(reader.readPoint());
        // When present, the reserved short lies between the source point and the destination
        // height. Reading it anywhere else would shift every later field.
        if (emptyBitmap) {
            r.setReserved(reader.readShort());
        }
        r.setDestHeight(reader.readShort());
        r.setDestWidth(reader.readShort());
        r.setDestPoint(reader.readPoint());
        if (!emptyBitmap) {
            r.setBitmap(new WmfBitmap16());
            // Passing false selects the full read, whose byte count comes from the bitmap's width,
            // height and bits per pixel.
            BitmapCodec.readBitmap(r.getBitmap(), reader, false);
        }
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfDibBitmap r = ImageHelper.tryCast(record, WmfDibBitmap.class);
        if (r == null) {
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));
        }
        w.writeInt(r.getRasterOperation());
        w.writeShort(r.getSourceHeight());
        w.writeShort(r.getSourceWidth());
        w.writePoint(r.getSourcePoint());
        // A bitmap whose bits have zero length counts as empty here, so it is written with the
        // reserved short and without bitmap data.
        if (r.getBitmap() == null || r.getBitmap().getBits().length == 0) {
            w.writeShort(r.getReserved());
        }
        w.writeShort(r.getDestHeight());
        w.writeShort(r.getDestWidth());
        w.writePoint(r.getDestPoint());
        // This is the same test as above, inverted, so exactly one of the two optional tails is
        // written.
        if (r.getBitmap() != null && r.getBitmap().getBits().length != 0) {
            BitmapCodec.writeBitmap(r.getBitmap(), w);
        }
    }
}
