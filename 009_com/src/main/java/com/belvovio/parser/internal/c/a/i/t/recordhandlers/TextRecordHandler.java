/*
 * Handles a record made of a start value followed by a counted list of shorts, stored in a
 * WmfRangeRecord. The stream layout is start, count, then count items; readRecord uses the count
 * to size readArray, and writeRecord recomputes it from the stored array length instead of keeping
 * it as a separate field.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRangeRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class TextRecordHandler extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        WmfRangeRecord text = TypeHelper.tryCast(record, WmfRangeRecord.class);
        if (text == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }
        text.setStart(reader.readShort());
        // The count is a signed short used only to size readArray; it is not kept on the record.
        int count = reader.readShort();
        text.getRange().setItems(reader.readArray(count));
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfRangeRecord text = TypeHelper.tryCast(record, WmfRangeRecord.class);
        if (text == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }
        writer.writeShort((short)text.getStart());
        // Example: start 4 with items {7, 8, 9} writes the shorts 4, 3, 7, 8, 9.
        writer.writeShort(text.getRange().getItems().length);
        writer.writeShorts(text.getRange().getItems());
     }
}
