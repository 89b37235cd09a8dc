/*
 * Reads a bitmap record into a Bitmap element and checks two header values and the data length.
 * The bitmap is added to the document's bitmap table only when all of these checks pass.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Bitmap;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;

/**
 * Reader for bitmap record
 */
public class BitmapReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Bitmap bitmap = TypeHelper.CastTo(element, Bitmap.class);
        if (bitmap == null)
            return;
        // The id is set before any check, so an early return leaves the id on the element with no
        // table entry.
        bitmap.setId(reader.readInt());
        int v = reader.readInt();
        if (v != 40)
            return;
        int width = reader.readInt();
        int height = reader.readInt();
        reader.getStream().seek(2, 1);
        v = reader.readShort();
        if (v != 1)
            return;
        reader.getStream().seek(4, 1);
        // The data size is the stored length plus 23. A stored 77 gives 100, and the data is read
        // after skipping size minus that, which is 400 for a size of 500.
        int dataSize = reader.readInt() + 23;
        if (dataSize == 0)
            return;
        reader.getStream().seek((long) size - dataSize, 1);
        byte[] data = reader.readBytes(dataSize);
        if (dataSize != data.length)
            return;
        bitmap.setWidth(width);
        bitmap.setHeight(height);
        bitmap.setData(data);
        context.getDocument().getBitmapTable().add(bitmap.getId(), bitmap);
    }

}
