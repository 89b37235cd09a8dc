/*
 * Reads and writes a WmfSetWindowExt record. readRecord reads X as a signed short and reads Y, as
 * an unsigned short, only when the sized record's size is above 4. writeRecord writes X alone,
 * cast to short. Each method throws ArgumentException2 when TypeHelper.CastTo gives null.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class SetWindowExtRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfSetWindowExt rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfSetWindowExt.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // X is read signed here, while Y below is read unsigned.
        rec.setX(reader.readShort());
        // Y is present only when the size is above 4. For example, size 4 reads only X and size 6
        // reads both. When Y is not read, its earlier value is left unchanged.
        if (sizedRecord.getSize() > 4) {
            rec.setY(reader.readUShort());
        }
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfSetWindowExt.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // The cast to short keeps the low 16 bits of getX. Only X is written, and Y is not sent.
        writer.writeShort((short) rec.getX());
    }
}
