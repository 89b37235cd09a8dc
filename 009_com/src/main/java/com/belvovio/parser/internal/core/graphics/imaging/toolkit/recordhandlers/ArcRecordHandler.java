/*
 * Reads and writes the fields of a WmfArcRecord. readRecord fills the record one field at a time
 * from an InputReader and then passes the rest of the body to WmfDibRecordHelper.readBody.
 * writeRecord sends the same fields, in the same order, to a WmfRecordWriter and ends with
 * WmfDibRecordHelper.writeBody. Each method first narrows the generic WmfRecord with
 * TypeHelper.CastTo. If that gives null, it throws ArgumentException2 before any byte is read or
 * written.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class ArcRecordHandler extends RecordCodec {
    @Override
    public void readRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, InputReader reader, com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord sizedRecord) {
        WmfArcRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfArcRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // The order of these calls is the record layout: an int mode, an unsigned short count,
        // then eight signed shorts for the bounds, radii and angles. writeRecord must keep this
        // same order, or every later field moves on a round trip.
        rec.setMode(reader.readInt());
        rec.setCount(reader.readUShort());
        rec.setLeft(reader.readShort());
        rec.setTop(reader.readShort());
        rec.setRight(reader.readShort());
        rec.setBottom(reader.readShort());
        rec.setXRadius(reader.readShort());
        rec.setYRadius(reader.readShort());
        rec.setStartAngle(reader.readShort());
        rec.setEndAngle(reader.readShort());
        // The path body is read last and gets start offset 0 and the total size from sizedRecord,
        // so readRecord depends on sizedRecord belonging to this record.
        WmfDibRecordHelper.readBody(rec.getPath(), reader, 0, sizedRecord.getSize());
    }

    @Override
    public void writeRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfArcRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }

        // Sends the fixed fields in the order readRecord consumed them, so the path body written
        // at the end lines up where the reader expects it.
        writer.writeInt(rec.getMode());
        writer.writeShort(rec.getCount());
        writer.writeShort(rec.getLeft());
        writer.writeShort(rec.getTop());
        writer.writeShort(rec.getRight());
        writer.writeShort(rec.getBottom());
        writer.writeShort(rec.getXRadius());
        writer.writeShort(rec.getYRadius());
        writer.writeShort(rec.getStartAngle());
        writer.writeShort(rec.getEndAngle());
        WmfDibRecordHelper.writeBody(rec.getPath(), writer);
    }
}
