/*
 * Reads and writes a WmfSetSize record with a height and an optional width. readRecord always
 * reads the height, and it reads the width only when the sized record's size is above 4.
 * writeRecord emits the height alone. Each method throws ArgumentException2 when TypeHelper.CastTo
 * gives null, before any I/O.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;
import com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class SetSizeRecordHandler extends RecordCodec {
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord) {
        WmfSetSize rec =
                com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(
                        record,
                        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize.class);
                if (rec == null) {
                    throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
                }

                rec.setHeight(reader.readUShort());
                // The width exists only in records longer than 4. For example, size 4 reads the
                // height only, and size 8 reads both. A skipped width keeps the record's previous
                // value.
                if (sizedRecord.getSize() > 4L) {
                    rec.setWidth(reader.readUShort());
                }
    }

    @Override
    public void writeRecord(WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        WmfSetSize rec =
                com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(
                        record,
                        com.belvovio.parser.internal.imaging.wmf.objects.WmfSetSize.class);
                if (rec == null) {
                    throw new ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
                }

                // Only the height is written. The width is not emitted, even when readRecord read
                // it.
                writer.writeShort(rec.getHeight());
    }
}
