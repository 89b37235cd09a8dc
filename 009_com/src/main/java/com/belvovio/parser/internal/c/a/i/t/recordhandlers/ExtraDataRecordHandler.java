package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfPolylineRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

/**
 * Codec for WmfPolylineRecord records, whose payload is raw bytes sized from the record size.
 */
public class ExtraDataRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        // Rejects any record that is not a WmfPolylineRecord and names both classes in the
        // exception message.
        WmfPolylineRecord wmf = TypeHelper.As(record, WmfPolylineRecord.class);
        if (wmf == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // Data follows only when the record size exceeds 3
        long count = (sizedRecord.getSize() - 3) * 2;
        // Example: a size of 10 gives 14 bytes, while a size of 3 or less leaves the points unset.
        // The count is narrowed to int for readBytes.
        if (count > 0) {
            wmf.setPoints(reader.readBytes((int) count));
        }
    }

    // Only validates the record type; nothing is written
    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter) {
        WmfPolylineRecord wmf = TypeHelper.As(record, WmfPolylineRecord.class);
        if (wmf == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }
    }
}
