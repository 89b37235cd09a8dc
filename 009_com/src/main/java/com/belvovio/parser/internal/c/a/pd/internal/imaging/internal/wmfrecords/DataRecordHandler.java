/*
 * Reads the raw payload of a WmfDataRecord. The payload length comes from the record header,
 * because no length is read from the stream itself. Any record of another type raises
 * ArgumentException2 before reading starts.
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
import com.belvovio.parser.internal.shaded.thirdparty.pd.internal.wmf.WmfDataRecord;

public class DataRecordHandler extends RecordHandler {
    @Override
    public void read(CosObject record, WmfReader r, ObjectHeader h) {
        WmfDataRecord rec = ImageHelper.tryCast(record, WmfDataRecord.class);
        if (rec == null)
            throw new ArgumentException2(Strings.concat(ArrayComparer.getType(this).getName(), " don't read object ", ArrayComparer.getType(record).getName()));

        // The payload length is the header size less 3, computed in long. For example, a size of
        // 10 passes 7 to readByteArray. A size of 3 or less skips the read and leaves the record's
        // data as it was.
        long reclen = h.getSize() - 3L;
        if (reclen > 0)
            rec.setData(r.readByteArray(reclen));
    }

    @Override
    public void write(CosObject record, WmfWriter w) {
    }
}
