/*
 * Reads and writes a WmfFontRecord whose payload is one source point. readRecord stores the copy()
 * of the point that readPoint returns, and writeRecord sends the copy() of the stored source
 * through writePointYX. Each method throws ArgumentException2 when TypeHelper.CastTo gives null
 * for the given record.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class FontRecordHandler extends RecordCodec {
    @Override
    public void readRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, InputReader reader, com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord sizedRecord)
    {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord.class);
        // The type check comes before any read, so a rejected record throws without consuming
        // bytes from the reader.
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // The stored value is the copy() of what readPoint returns, not the returned instance.
        rec.setSource(reader.readPoint().copy());
    }

    @Override
    public void writeRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer)
    {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfFontRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // This is the write counterpart of readPoint in readRecord, and it works on a copy() of
        // the stored source.
        writer.writePointYX(rec.getSource().copy());
    }
}
