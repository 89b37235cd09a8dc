/*
 * Reads and writes the layout mode of a WmfSetLayout record as one 16-bit value. Each method
 * rejects any other record type with ArgumentException2 before touching the stream, so a
 * mismatched record neither consumes nor writes any bytes here.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetLayout;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class LayoutModeRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // The type check runs before any read, so for a wrong record this method does not advance
        // the reader.
        WmfSetLayout wmf = TypeHelper.As(record, WmfSetLayout.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        wmf.setLayoutMode(reader.readShort());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfSetLayout wmf = TypeHelper.As(record, WmfSetLayout.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        // If getLayoutMode is wider than 16 bits, the cast keeps only the low 16 bits, so 0x10008
        // becomes 0x0008. This matches the single readShort in readRecord.
        recordWriter.writeShort((short)wmf.getLayoutMode());
    }
}
