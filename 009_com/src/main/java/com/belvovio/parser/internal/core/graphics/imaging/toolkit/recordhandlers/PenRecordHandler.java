/*
 * Reads and writes a WmfPenRecord whose payload is one source point. It takes the point from
 * readPoint as a copy() and writes it back with writePointYX. Each method throws
 * ArgumentException2 before any I/O when TypeHelper.CastTo gives null.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPenRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class PenRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfPenRecord rec = TypeHelper.CastTo(record, WmfPenRecord.class);
        if (rec == null) {
            throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // The record keeps copy() of the point read from the stream, not the reader's returned
        // object.
        rec.setSource(reader.readPoint().copy());
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        WmfPenRecord rec = TypeHelper.CastTo(record, WmfPenRecord.class);
        if (rec == null) {
            throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // writePointYX on a copy() of the source is the write counterpart of readPoint in
        // readRecord.
        writer.writePointYX(rec.getSource().copy());
    }
}
