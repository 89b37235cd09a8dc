/*
 * Reads and writes a WmfSetWindowExt body made of two points and one rectangle, stored as source,
 * target and matrix. readRecord takes them from the InputReader in that order. writeRecord writes
 * the two points with writePointYX and then the rectangle with writeRectReversed, in the same
 * order. Any other record type is turned away with ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.external.graphics.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.external.graphics.imaging.formats.wmf.objects.WmfSetWindowExt;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class WindowRecordCodec extends RecordCodec {
    @Override
    public void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord) {
        WmfSetWindowExt wmfSetWindowExt = TypeHelper.castTo(wmfRecord, WmfSetWindowExt.class);
        // The cast returns null for a record of the wrong type. The exception then names this
        // codec's type and the record's type.
        if (wmfSetWindowExt == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The order is source, then target, then matrix. It must match the writer calls below, or
        // the fields would swap places when a record is written and read back.
        wmfSetWindowExt.setSource(inputReader.readPoint().copy());
        wmfSetWindowExt.setTarget(inputReader.readPoint().copy());
        wmfSetWindowExt.setMatrix(inputReader.readRect().copy());
    }

    @Override
    public void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter) {
        WmfSetWindowExt wmfSetWindowExt = TypeHelper.castTo(wmfRecord, WmfSetWindowExt.class);
        if (wmfSetWindowExt == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        wmfRecordWriter.writePointYX(wmfSetWindowExt.getSource().copy());
        wmfRecordWriter.writePointYX(wmfSetWindowExt.getTarget().copy());
        // The rectangle is written last, after both points, matching the position of readRect in
        // readRecord.
        wmfRecordWriter.writeRectReversed(wmfSetWindowExt.getMatrix().copy());
    }
}
