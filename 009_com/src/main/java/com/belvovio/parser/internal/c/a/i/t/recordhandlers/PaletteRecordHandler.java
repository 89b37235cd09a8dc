/*
 * Reads and writes the coordinates of a WmfMoveTo record. X is always read as a 16-bit value, and
 * Y follows only when the sized record's size exceeds 4. writeRecord runs the same type check,
 * throwing ArgumentException2 for any other record, and emits X as one 16-bit value.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMoveTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PaletteRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null from TypeHelper.As means another record type was passed, and the message then
        // names both classes.
        WmfMoveTo point = TypeHelper.As(record, WmfMoveTo.class);
        if (point == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // X is read first because Y, when present, follows it in the stream.
        point.setX(reader.readShort());

        // The second value is present only in records larger than 4
        if (sizedRecord.getSize() > 4)
        {
            // For example, a size of 5 reads Y after X, while a size of 4 leaves Y unset.
            point.setY(reader.readInt16());
        }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfMoveTo point = TypeHelper.As(record, WmfMoveTo.class);
        if (point == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // Only X is emitted, as one 16-bit value.
        recordWriter.writeShort(point.getX());
    }
}
