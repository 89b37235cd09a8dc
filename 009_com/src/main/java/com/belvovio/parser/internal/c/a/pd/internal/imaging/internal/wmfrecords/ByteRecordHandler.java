/*
 * Reads and writes a WmfByteRecord made of a length-prefixed string followed by a position point.
 * read takes the length first and uses it to size the string read, then reads the point. write
 * emits the length, the text and the point in that same order. Any record of another type raises
 * ArgumentException2.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfByteRecord;

public class ByteRecordHandler extends RecordHandler {

    @Override
    public void read(CosObject record, WmfReader reader, ObjectHeader h) {
        WmfByteRecord r = ImageHelper.tryCast(record, WmfByteRecord.class);
        if (r == null)
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));

        r.setLength(reader.readShort());
        // readString is given a one-element array, and after it returns, the array's single slot
        // is stored as the record's trailing byte.
        byte[] creditsNum = new byte[1];
        r.setText(reader.readString(r.getLength(), creditsNum));
        r.setTrailingByte(creditsNum[0]);
        r.setPosition(reader.readPoint().copy());
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
        WmfByteRecord r = ImageHelper.tryCast(record, WmfByteRecord.class);
        if (r == null)
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't write object ", ArrayComparer.getType(record).getName()));

        // The length is written from the stored field, not recomputed from the text. Changing the
        // text without updating the length therefore writes a prefix that no longer matches it.
        w.writeShort((short) r.getLength());
        w.writeString(r.getText());
        w.writePoint(r.getPosition().copy());
    }
}
