/*
 * Decodes and encodes the fields of a WmfDrawBitmap record for the WMF record reader and writer.
 * Both methods first check the record type. They then move three 16-bit values, a source point,
 * height and width, and a destination point in one fixed order. The bitmap body is handed to
 * WmfDibRecordHelper last, so every header field must be consumed before the body is touched.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.lib.graphics.metafiles.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfDrawBitmap;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class BitmapRecordHandler extends RecordCodec
{
    @Override
    public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
    {
        // A null result from TypeHelper.As means another record type was passed in, and the
        // exception message then names both this handler's class and the record's class.
        WmfDrawBitmap wmf = TypeHelper.As(record, WmfDrawBitmap.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName()}));
        }

        wmf.setLeft(reader.readInt16());
        wmf.setTop(reader.readInt16());
        wmf.setRight(reader.readInt16());
        wmf.setSource(reader.readPoint().copy());

        wmf.setHeight(reader.readInt16());
        wmf.setWidth(reader.readInt16());

        wmf.setDestination(reader.readPoint().copy());

        // The body comes after every header field. It receives the left value just read and the
        // total size from sizedRecord.
        WmfDibRecordHelper.readBody(wmf.getBitmap(), reader, wmf.getLeft(), sizedRecord.getSize());
    }

    @Override
    public void writeRecord(WmfRecord record, WmfRecordWriter recordWriter)
    {
        WmfDrawBitmap wmf = TypeHelper.As(record, WmfDrawBitmap.class);
        if (wmf == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName()}));
        }

        recordWriter.writeShort(wmf.getLeft());
        recordWriter.writeShort(wmf.getTop());
        recordWriter.writeShort(wmf.getRight());
        // Points are written through writePointYX, in the same slots and order that readRecord
        // reads them.
        recordWriter.writePointYX(wmf.getSource().copy());

        recordWriter.writeShort(wmf.getHeight());
        recordWriter.writeShort(wmf.getWidth());
        recordWriter.writePointYX(wmf.getDestination().copy());

        WmfDibRecordHelper.writeBody(wmf.getBitmap(), recordWriter);
    }
}
