/*
 * Reads and writes a WmfSetFlags record: a 24-bit unsigned flags value followed by a source point.
 * Both directions keep the flags before the point, because each part is consumed or emitted in
 * sequence with no size check between them. Any other record type is rejected with
 * ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetFlags;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class WindowRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means the record is not a WmfSetFlags, and the message names
        // both classes.
        WmfSetFlags wmf = TypeHelper.As(record, WmfSetFlags.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        wmf.setFlags(reader.readUInt24());
        // The point is read only after the 24-bit flags, in the order writeRecord emits them.
        wmf.setSource(reader.readPoint().copy());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfSetFlags wmf = TypeHelper.As(record, WmfSetFlags.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        recordWriter.writeUInt24(wmf.getFlags());
        // The point goes out through writePointYX, right after the flags, mirroring the read
        // order.
        recordWriter.writePointYX(wmf.getSource().copy());
    }
}
