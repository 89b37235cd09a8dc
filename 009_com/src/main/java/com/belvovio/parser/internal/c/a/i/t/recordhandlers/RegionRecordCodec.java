/*
 * Reads and writes a WmfSizedPairRecord made of a 32-bit value, a 16-bit width, a 16-bit height
 * and a point, in that order. readRecord fills the record field by field from the InputReader, and
 * writeRecord sends the same four fields to the WmfRecordWriter, so the two methods must keep one
 * field order. A record of an unexpected type raises ArgumentException2.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.external.graphics.imaging.core.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedPairRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class RegionRecordCodec extends RecordCodec {
    @Override
    public void readRecord(WmfRecord wmfRecord, InputReader inputReader, WmfSizedRecord sizedRecord) {
        WmfSizedPairRecord castTo = TypeHelper.castTo(wmfRecord, WmfSizedPairRecord.class);
        if (castTo == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // The order of these reads defines the body layout: an int, two shorts, and then a point.
        castTo.setValue(inputReader.readInt());
        castTo.setWidth(inputReader.readShort());
        castTo.setHeight(inputReader.readShort());
        castTo.setPoint(inputReader.readPoint().copy());
    }

    @Override
    public void writeRecord(WmfRecord wmfRecord, WmfRecordWriter wmfRecordWriter) {
        WmfSizedPairRecord wmfSizedPairRecord = TypeHelper.castTo(wmfRecord, WmfSizedPairRecord.class);
        if (wmfSizedPairRecord == null) {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(wmfRecord).getName()}));
        }
        // Each write overload is chosen by its getter's declared type. The written widths
        // therefore match the read only if getValue, getWidth and getHeight give int, short and
        // short.
        wmfRecordWriter.write(wmfSizedPairRecord.getValue());
        wmfRecordWriter.write(wmfSizedPairRecord.getWidth());
        wmfRecordWriter.write(wmfSizedPairRecord.getHeight());
        // The point goes last through writePointYX, mirroring the final readPoint in readRecord.
        wmfRecordWriter.writePointYX(wmfSizedPairRecord.getPoint().copy());
    }
}
