/*
 * Serializes the bounds of a WmfBoundsRecord2 as four signed shorts, ordered bottom, right, top,
 * left on both read and write. The code matches the PolyPolygon handler except for the record type
 * it accepts, and like the other handlers it throws ArgumentException2 when the record is of
 * another type.
 */
package com.belvovio.parser.internal.c.a.i.t.recordhandlers;

import com.belvovio.parser.internal.vendor.graphics.imaging.common.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.InputReader;
import com.belvovio.parser.internal.c.a.i.t.wmfconvert.WmfRecordWriter;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfBoundsRecord2;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfRecord;
import com.belvovio.parser.internal.imaging.wmf.objects.WmfSizedRecord;

public class PolygonRecordHandler extends RecordCodec {
     @Override
     public void readRecord(WmfRecord record, InputReader reader, WmfSizedRecord sizedRecord)
     {
        WmfBoundsRecord2 polygon = TypeHelper.tryCast(record, WmfBoundsRecord2.class);
        if (polygon == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(record).getName() }));
        }
        // Each readShort takes the next field, so the setter order fixes the layout: the first
        // short is the bottom edge, the last the left.
        polygon.setBottom(reader.readShort());
        polygon.setRight(reader.readShort());
        polygon.setTop(reader.readShort());
        polygon.setLeft(reader.readShort());
     }

     @Override
     public void writeRecord(WmfRecord record, WmfRecordWriter writer)
     {
        WmfBoundsRecord2 polygon = TypeHelper.tryCast(record, WmfBoundsRecord2.class);
        if (polygon == null)
        {
            throw new ArgumentException2(StringHelper.concatAll(new String[] { ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(record).getName() }));
        }
        // The array literal must keep the read order; swapping entries would write a rectangle
        // that reads back with its edges exchanged.
        writer.writeShorts(new short[] { polygon.getBottom(), polygon.getRight(), polygon.getTop(), polygon.getLeft() });
     }
}
