/*
 * Reads and writes the mode of a WmfSetMapMode record as one 16-bit value. readRecord replaces a
 * stored 0 with 1 before setting the mode, so a freshly read record never holds mode 0.
 * writeRecord writes back whatever mode the object holds. Both methods throw ArgumentException2
 * for any other record type.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetMapMode;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PenStyleRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means the record is not a WmfSetMapMode, and the message names
        // both classes.
        WmfSetMapMode wmf = TypeHelper.As(record, WmfSetMapMode.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // A zero mode falls back to 1
        short value = reader.readShort();
        // For example, a stored 0 becomes 1 and 8 stays 8. Negative values also pass through
        // unchanged, because only 0 is tested.
        wmf.setMode((value != 0) ? value : (short)1);
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfSetMapMode wmf = TypeHelper.As(record, WmfSetMapMode.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // A mode set to 0 on the object after reading is written as 0, because the fallback
        // applies only in readRecord.
        recordWriter.writeShort(wmf.getMode());
    }
}
