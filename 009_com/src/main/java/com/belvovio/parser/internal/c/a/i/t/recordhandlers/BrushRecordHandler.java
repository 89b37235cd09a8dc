/*
 * Reads and writes the mode of a WmfSetBkMode record as a single 24-bit unsigned value. readRecord
 * and writeRecord run the same type check, which throws ArgumentException2 for any other record
 * type, and then move exactly one field. A record written here therefore has the width that
 * readRecord consumes.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetBkMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class BrushRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means another record type was passed; the message then names
        // this handler and that type.
        WmfSetBkMode brush = TypeHelper.As(record, WmfSetBkMode.class);
        if (brush == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        brush.setMode(reader.readUInt24());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfSetBkMode brush = TypeHelper.As(record, WmfSetBkMode.class);
        if (brush == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // This uses the same 24-bit width as readUInt24 in readRecord.
        recordWriter.writeUInt24(brush.getMode());
    }
}
