/*
 * Maps one 16-bit word between the stream and a NonZeroWordRecord, with read and write working on
 * the same two-byte field.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.wmfrecords;

import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.helpers.ImageHelper;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.ArrayComparer;
import com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.system.Strings;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.CosObject;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.NonZeroWordRecord;
import com.belvovio.parser.internal.vendor.lib.pd.internal.wmfobjects.ObjectHeader;

public class NonZeroWordHandler extends WmfRecordHandler {

    @Override
    public void read(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfReader wmfReader, ObjectHeader objectHeader) {
        // If the cast yields null, the object is some other record type, and the handler throws
        // ArgumentException2 instead of reading.
        NonZeroWordRecord record = ImageHelper.cast(cosObject, NonZeroWordRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't read object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        // The raw value is a signed short, so any nonzero word, including a negative one, is kept
        // as read; for example 0 becomes 1 while -3 stays -3.
        short word = wmfReader.readInt16();
        // A stored zero is taken as 1.
        record.setWord(word == 0 ? (short) 1 : word);
    }

    @Override
    public void write(CosObject cosObject, com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.wmfio.WmfWriter wmfWriter) {
        NonZeroWordRecord record = ImageHelper.cast(cosObject, NonZeroWordRecord.class);
        if (record == null) {
            throw new com.belvovio.parser.internal.vendor.lib.pd.internal.imaging.internal.Exceptions.ArgumentException2(Strings.concat(ArrayComparer.typeOf(this).getName(), " don't write object ", ArrayComparer.typeOf(cosObject).getName()));
        }
        // Writes exactly two bytes. A record filled by read holds 1 where the stream held 0, so
        // writing it back after such a read emits 1, not 0.
        wmfWriter.writeInt16(record.getWord());
    }
}
