/*
 * Reads and writes a WmfPointRecord made of two coordinates. readRecord reads X and then Y as
 * unsigned shorts, and writeRecord writes X and then Y with writeShort. Each method rejects, with
 * ArgumentException2, a record that TypeHelper.CastTo does not return as a WmfPointRecord.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPointRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class PointRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfPointRecord rec = TypeHelper.CastTo(record, WmfPointRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // X comes before Y in the stream, and both are unsigned shorts. Nothing here depends on
        // sizedRecord, so the record always takes exactly these two reads.
        rec.setX(reader.readUShort());
        rec.setY(reader.readUShort());
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        WmfPointRecord rec = TypeHelper.CastTo(record, WmfPointRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // X then Y, the same order readRecord used, so a written record can be read back field for
        // field.
        writer.writeShort(rec.getX());
        writer.writeShort(rec.getY());
    }
}
