/*
 * Reads and writes a WmfSetOrigin record. readRecord always reads X, and it reads Y only when the
 * sized record is longer than 4. writeRecord emits X alone. Each method first narrows the record
 * with TypeHelper.CastTo and throws ArgumentException2 on null, before any bytes move.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;

public class SetOriginRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfSetOrigin rec =
                com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(
                        record,
                        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin.class);
                if (rec == null) {
                    throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
                }

                rec.setX(reader.readUShort());
                // Y is read only when the size is above 4. For example, size 4 reads just X and
                // size 6 reads X and Y. When Y is skipped, it keeps whatever value the record
                // already held.
                if (sizedRecord.getSize() > 4L) {
                    rec.setY(reader.readUShort());
                }
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter writer) {
        WmfSetOrigin rec =
                com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(
                        record,
                        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetOrigin.class);
                if (rec == null) {
                    throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
                }

                // Only X is written here. Y, even if it was read, is not sent to the writer.
                writer.writeShort(rec.getX());
    }
}
