/*
 * Serializes a single 16-bit value for a WmfValueRecord: readRecord fills the value from the
 * stream and writeRecord emits it back. Any other record type is rejected with ArgumentException2
 * naming both this handler's class and the record's class.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfValueRecord;

public class BrushRecordHandler2 extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        // A null from tryCast is treated as a type mismatch; the check below turns it into an
        // exception before anything is read.
        WmfValueRecord brush = TypeHelper.tryCast(record, WmfValueRecord.class);

        if (brush == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }

        // The value is read with readUShort, unlike the signed readShort used by the other
        // handlers here; writeRecord still sends it back through writeShort.
        brush.setValue(reader.readUShort());
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfValueRecord brush = TypeHelper.tryCast(record, WmfValueRecord.class);

        if (brush == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }

        writer.writeShort(brush.getValue());
     }
}
