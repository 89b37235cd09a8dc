/*
 * Moves a bitmap record's fields between a BitmapRecord and the WMF stream. read fills the record
 * from a WmfReader, and write emits the same fields in the same order through a WmfWriter, so the
 * two sequences must stay aligned for a written record to read back. The bitmap body that follows
 * the fixed fields is handed to WmfBitmapCodec in both directions.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.BitmapRecord;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

public class BitmapInfoHandler extends WmfRecordHandler {

    @Override
    public void read(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader wmfReader, ObjectHeader objectHeader) {
        // A null cast result means the object is not a BitmapRecord, and it is rejected with
        // ArgumentException2 naming this handler's class and the object's class.
        BitmapRecord record = ImageHelper.cast(cosObject, BitmapRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        // The order of these reads defines the stream layout: height, width, y, a color, flags,
        // rop, then a second color.
        record.setHeight(wmfReader.readInt32());
        record.setWidth(wmfReader.readInt32());
        record.setY(wmfReader.readInt32());
        record.setColor1(wmfReader.readColor().toInt());
        record.setFlags(wmfReader.readInt32());
        record.setRop(wmfReader.readInt32());
        record.setColor2(wmfReader.readColor().toInt());
        // The codec gets the height set above and the header size, so the fixed fields must be
        // read before this call.
        WmfBitmapCodec.read(record.getBitmap(), wmfReader, record.getHeight(), objectHeader.getSize());
    }

    @Override
    public void write(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter wmfWriter) {
        BitmapRecord record = ImageHelper.cast(cosObject, BitmapRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        wmfWriter.writeInt32(record.getHeight());
        wmfWriter.writeInt32(record.getWidth());
        wmfWriter.writeInt32(record.getY());
        wmfWriter.writeColorRef(record.getColor1().toInt());
        wmfWriter.writeInt32(record.getFlags());
        wmfWriter.writeInt32(record.getRop());
        wmfWriter.writeColorRef(record.getColor2().toInt());
        WmfBitmapCodec.write(record.getBitmap(), wmfWriter);
    }
}
