/*
 * Reads and writes four signed shorts as the edges of a WmfRectangle. The wire order is bottom,
 * right, top, left in both directions, so the two methods mirror each other and a change to one
 * order must be matched in the other. Records of any other type are rejected with
 * ArgumentException2 before the stream is touched.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRectangle;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PolyPolygonRecordHandler extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        WmfRectangle polyPolygon = TypeHelper.tryCast(record, WmfRectangle.class);
        if (polyPolygon == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }
        // Example: the shorts 10, 20, 0, 5 give bottom 10, right 20, top 0, left 5.
        polyPolygon.setBottom(reader.readShort());
        polyPolygon.setRight(reader.readShort());
        polyPolygon.setTop(reader.readShort());
        polyPolygon.setLeft(reader.readShort());
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfRectangle polyPolygon = TypeHelper.tryCast(record, WmfRectangle.class);
        if (polyPolygon == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }
        // All four values go out in one writeShorts call, in the same bottom, right, top, left
        // order the reader consumes.
        writer.writeShorts(new short[] { polyPolygon.getBottom(), polyPolygon.getRight(), polyPolygon.getTop(), polyPolygon.getLeft() });
     }
}
