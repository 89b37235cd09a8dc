/*
 * Reads and writes a WmfSetSize2 record holding one size value. readRecord reads it as an unsigned
 * short, and writeRecord writes it with writeShort. Each method throws ArgumentException2 when
 * TypeHelper.CastTo gives null for the given record. sizedRecord is not used, so the read is
 * always one value whatever the record's length.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class SetSize2RecordHandler extends RecordCodec{
    @Override
    public void readRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, InputReader reader, com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord sizedRecord)
    {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2 rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfSetSize2.class);
        // The check runs before the read, so a record of another class throws without moving the
        // reader.
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // One unsigned short is the whole payload. No other field is read, whatever sizedRecord
        // reports.
        rec.setSize(reader.readUShort());
    }

    @Override
    public void writeRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer)
    {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2 rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize2.class);
        if (rec == null) {
            throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // The single value goes out through writeShort, the write counterpart of the readUShort
        // above.
        writer.writeShort(rec.getSize());
    }
}
