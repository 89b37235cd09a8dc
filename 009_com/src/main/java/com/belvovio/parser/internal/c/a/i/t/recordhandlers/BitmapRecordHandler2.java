/*
 * Reads and writes a size-and-rectangle record body: width, height, then a rectangle, all from or
 * into a WmfSizeRecord. Both directions first narrow the generic WmfRecord with tryCast and throw
 * ArgumentException2 if it is of another type, so this codec must only be paired with
 * WmfSizeRecord instances.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class BitmapRecordHandler2 extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        // The sizedRecord argument is not consulted; every field comes from the reader in
        // sequence.
        WmfSizeRecord bitmap = TypeHelper.tryCast(record, WmfSizeRecord.class);
        if (bitmap == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }
        // Order matters: width and height are two consecutive shorts ahead of the rectangle, and
        // writeRecord emits them in the same sequence.
        bitmap.setWidth(reader.readShort());
        bitmap.setHeight(reader.readShort());
        bitmap.setRect(reader.readRect().copy());
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfSizeRecord bitmap = TypeHelper.tryCast(record, WmfSizeRecord.class);
        if (bitmap == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }
        writer.writeShort(bitmap.getWidth());
        writer.writeShort(bitmap.getHeight());
        // The rectangle goes out through writeRectReversed, the writer call these handlers pair
        // with readRect on the read side.
        writer.writeRectReversed(bitmap.getRect().copy());
     }
}
