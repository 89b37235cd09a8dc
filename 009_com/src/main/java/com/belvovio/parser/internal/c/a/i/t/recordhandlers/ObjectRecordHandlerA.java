/*
 * Reads and writes the object index of a WmfDeleteObject record as a single 16-bit value. Both
 * directions start with the same type check, which throws ArgumentException2 for any other record,
 * and then move only this one field. Read and write therefore have the same width.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDeleteObject;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class ObjectRecordHandlerA extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means the record is not a WmfDeleteObject, and the exception
        // names both classes.
        WmfDeleteObject wmfDeleteObject = TypeHelper.As(record, WmfDeleteObject.class);
        if (wmfDeleteObject == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // The index is the only payload read, and the sized record's size is not consulted.
        wmfDeleteObject.setIndex(reader.readInt16());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfDeleteObject wmfDeleteObject = TypeHelper.As(record, WmfDeleteObject.class);
        if (wmfDeleteObject == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // The index is written back as one 16-bit value, mirroring readInt16 in readRecord.
        recordWriter.writeShort(wmfDeleteObject.getIndex());
    }
}
