/*
 * Moves a rectangle between the stream and the matrix field of a WmfMatrixRecord. readRecord
 * obtains it from readRect and stores the result of copy(); writeRecord calls copy() on the stored
 * value and hands that to writeRectReversed. A record that is not a WmfMatrixRecord triggers
 * ArgumentException2 before the reader or writer is used.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfMatrixRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PenRecordHandler extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        WmfMatrixRecord pen = TypeHelper.tryCast(record, WmfMatrixRecord.class);
        if (pen == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }
        // sizedRecord is ignored; the rectangle is the only data consumed.
        pen.setMatrix(reader.readRect().copy());
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfMatrixRecord pen = TypeHelper.tryCast(record, WmfMatrixRecord.class);
        if (pen == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }
        // The read side uses readRect and the write side writeRectReversed, the same pairing as
        // the bitmap handler, so the two must change together.
        writer.writeRectReversed(pen.getMatrix().copy());
     }
}
