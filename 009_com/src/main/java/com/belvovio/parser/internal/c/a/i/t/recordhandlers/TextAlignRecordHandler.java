/*
 * Reads and writes the raster operation of a WmfSetRop2 record as a single int value. Both methods
 * first require the record to be a WmfSetRop2, throwing ArgumentException2 otherwise, and then
 * move only that one field. The value readInt takes therefore has the width writeInt writes back.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetRop2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class TextAlignRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means another record type was passed, and the exception names
        // this handler and that type.
        WmfSetRop2 wmf = TypeHelper.As(record, WmfSetRop2.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // This is the only field read; the sized record's size is not checked.
        wmf.setRop(reader.readInt());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfSetRop2 wmf = TypeHelper.As(record, WmfSetRop2.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // The value is written with writeInt to match readInt in readRecord.
        recordWriter.writeInt(wmf.getRop());
    }
}
