/*
 * Reads a list of indices into a WmfIndexListRecord, sizing the list from the record size held by
 * the accompanying WmfSizedRecord. Its writeRecord emits nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfIndexListRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.ObjectExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.util2.StringExtensions;
import com.belvovio.parser.internal.core.common.imaging.tools.Exceptions.ArgumentException2;

public class DataRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfIndexListRecord indexRecord = TypeHelper.CastTo(record, WmfIndexListRecord.class);
        // A record that is not a WmfIndexListRecord makes the handler throw ArgumentException2
        // naming both classes.
        if (indexRecord == null) {
            throw new ArgumentException2(StringExtensions.concat(new String[]{ObjectExtensions.getType(this).getName(), " don't read object ", ObjectExtensions.getType(record).getName()}));
        } else {
            // The size is reduced by 3 before reading, so a size of 7 passes 4 to readIndices.
            long remaining = sizedRecord.getSize() - 3L;
            // With a size of 3 or less nothing is read, and the record's indices are left as they
            // were.
            if (remaining > 0L) {
                indexRecord.setIndices(reader.readIndices(remaining));
            }

        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
    }

    public DataRecordHandler() {
    }
}
