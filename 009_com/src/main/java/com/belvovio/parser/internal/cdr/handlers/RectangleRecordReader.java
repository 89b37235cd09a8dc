/*
 * Reads six doubles into a Matrix and stores it as the clip region of a Group header; any other
 * header type is ignored. The third and sixth values are divided by 254000, so a stored 254000
 * becomes 1.0. The other four values are used as read.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.lib.imaging.core.Matrix;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Group;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class RectangleRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext parseContext, Element2 header, int dwID) {
        Group group = TypeHelper.as(header, Group.class);
        if (group == null) {
            return;
        }
        double left = reader.readDouble();
        double top = reader.readDouble();
        double x = reader.readDouble() / 254000.0D;
        double right = reader.readDouble();
        double bottom = reader.readDouble();
        double y = reader.readDouble() / 254000.0D;
        // The constructor order is left, top, right, bottom, x, y, which differs from the order in
        // which the values were read.
        Matrix clipRegion = new Matrix((float) left, (float) top, (float) right, (float) bottom,
                (float) x, (float) y);
        group.setClipRegion(clipRegion);
    }
}
