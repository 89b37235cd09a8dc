/*
 * Reads and writes the coordinate fields of a WmfLineTo record. readRecord takes X as a 16-bit
 * value and takes Y only when the sized record's size is above 4, so with a size of 4 or less Y is
 * not set. writeRecord runs the same type check and emits one 16-bit value for X.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfLineTo;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class FillStyleRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        WmfLineTo lineTo = TypeHelper.As(record, WmfLineTo.class);
        if (lineTo == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        // X is read before the size check, so it is read for every matching record.
        lineTo.setX(reader.readShort());
        // The second value is present only in records larger than 4
        if (sizedRecord.getSize() > 4)
        {
            // For example, a size of 5 reads Y after X, while a size of 4 stops after X.
            lineTo.setY(reader.readInt16());
        }
    }

    /**
     * Example: an X of 300 (0x12C) is written as 0x012C.
     */
    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfLineTo lineTo = TypeHelper.As(record, WmfLineTo.class);
        if (lineTo == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // If getX yields a value wider than 16 bits, the cast keeps only the low 16 bits, so 70000
        // is written as 4464.
        recordWriter.writeShort((short)lineTo.getX());
    }
}
