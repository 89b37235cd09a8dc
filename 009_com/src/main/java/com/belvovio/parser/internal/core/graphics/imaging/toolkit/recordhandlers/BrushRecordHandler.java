/*
 * Reads and writes a WmfBrushRecord whose only payload is one point. readRecord stores the copy()
 * of the point returned by readPoint, and writeRecord passes the copy() of the stored source to
 * writePointYX. Each method throws ArgumentException2 when TypeHelper.CastTo gives null, and it
 * does so before touching the stream.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfBrushRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class BrushRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfBrushRecord rec = TypeHelper.CastTo(record, WmfBrushRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // The record receives the result of copy() on the point from readPoint, not the returned
        // point itself.
        rec.setSource(reader.readPoint().copy());
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        WmfBrushRecord rec = TypeHelper.CastTo(record, WmfBrushRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // writePointYX is the write counterpart of the readPoint call in readRecord, and it is
        // given a copy() of the stored source.
        writer.writePointYX(rec.getSource().copy());
    }
}
