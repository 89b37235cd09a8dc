/*
 * Reads and writes a WmfPaletteRecord that carries a single source point. readRecord takes the
 * point from readPoint and stores its copy(). writeRecord writes the copy() of the stored point
 * with writePointYX. Each method checks the record's type through TypeHelper.CastTo and throws
 * ArgumentException2 on null.
 */
package com.belvovio.parser.internal.core.graphics.imaging.toolkit.recordhandlers;

import com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;

public class PaletteRecordHandler extends RecordCodec {
    @Override
    public void readRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, InputReader reader, com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord sizedRecord) {
        WmfPaletteRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, WmfPaletteRecord.class);
        // The exception message joins the handler's class name with the record's class name, which
        // shows which record reached the wrong handler.
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't read object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // The source is set to copy() of the read point, so the record does not hold the instance
        // readPoint returned.
        rec.setSource(reader.readPoint().copy());
    }

    @Override
    public void writeRecord(com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord record, com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter writer) {
        com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord rec = com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper.CastTo(record, com.belvovio.parser.internal.imaging.wmf.objects.WmfPaletteRecord.class);
        if (rec == null) {
            throw new com.belvovio.parser.internal.core.graphics.imaging.toolkit.Exceptions.ArgumentException2(com.belvovio.parser.internal.c.a.i.t.util2.StringHelper.concatAll(new String[]{com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(this).getName(), " don't write object ", com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper.getType(record).getName()}));
        }
        // This mirrors the readPoint call in readRecord by writing the point through writePointYX.
        writer.writePointYX(rec.getSource().copy());
    }
}
