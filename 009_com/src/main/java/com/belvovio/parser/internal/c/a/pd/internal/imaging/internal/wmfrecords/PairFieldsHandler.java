/*
 * Transfers a PairFields object made of two 16-bit coordinates followed by a value. read takes X
 * and Y as shorts and the value from the reader's next record. write emits X and Y as shorts and
 * the inner value as a 32-bit integer. Both methods throw ArgumentException when
 * ImageHelper.getObject does not resolve the CosObject to PairFields.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.PairFields;

public class PairFieldsHandler extends RecordHandler {
    @Override
    public void read(CosObject destinat, WmfReader reader, ObjectHeader header) {
        PairFields dst = ImageHelper.<PairFields>getObject(destinat, PairFields.class);
        if (dst == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't read object " , ArrayComparer.getType(destinat).getName()));
        }

        // X must be read before Y, because swapping the calls would swap the coordinates in the
        // object.
        dst.setX(reader.readShort());
        dst.setY(reader.readShort());
        // Only the value of the record returned by readRecord is kept; the record wrapper itself
        // is not stored.
        dst.setValue(reader.readRecord().getValue());
    }

    @Override
    public void write(CosObject source, WmfWriter writer) {
        PairFields src = ImageHelper.<PairFields>getObject(source, PairFields.class);
        if (src == null) {
            throw new ArgumentException(Strings.concat(ArrayComparer.getType(this).getName() , " don't write object " , ArrayComparer.getType(source).getName()));
        }
        writer.writeShort(src.getX());
        writer.writeShort(src.getY());
        // The value is unwrapped twice, from the stored value object to its own value, and written
        // as 32 bits after the two 16-bit coordinates.
        writer.writeInt32(src.getValue().getValue());
    }
}
