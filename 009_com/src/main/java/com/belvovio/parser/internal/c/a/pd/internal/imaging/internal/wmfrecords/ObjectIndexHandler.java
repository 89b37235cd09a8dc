/*
 * Fills a WordWithExtraRecord from a 16-bit word that may be followed by a 32-bit value, using the
 * record size in the object header to decide whether that second value is present, and writes the
 * word back out.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.WordWithExtraRecord;

public class ObjectIndexHandler extends WmfRecordHandler {

    @Override
    public void read(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader wmfReader, ObjectHeader objectHeader) {
        // A null cast result means a different record type was passed, and ArgumentException2
        // names both classes.
        WordWithExtraRecord record = ImageHelper.cast(cosObject, WordWithExtraRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        // The word is read first because the optional value follows it in the stream.
        record.setWord(wmfReader.readInt16());
        // The extra value is present only in records longer than four bytes.
        if (objectHeader.getSize() > 4L) {
            record.setExtra(wmfReader.readInt32());
        }
    }

    @Override
    public void write(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter wmfWriter) {
        WordWithExtraRecord record = ImageHelper.cast(cosObject, WordWithExtraRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        wmfWriter.writeInt16(record.getWord());
    }
}
