/*
 * Reads the size of a Frame header and stores it as the frame's width and height. The document's
 * pixel width and height are then set from the same values through ShapeConverter.toPixels. A
 * version-dependent number of leading bytes is skipped first. Files before version 400 store two
 * corner points, and later ones store the width and height directly.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Frame;
import com.belvovio.parser.internal.cdr.convert.ShapeConverter;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.DataReader;
import com.belvovio.parser.internal.lib.imaging.core.impl.reading.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class SizeRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext parseContext, Element2 header, int dwID) {

        Frame frame = TypeHelper.as(header, Frame.class);

        if (frame == null) {
            return;
        }

        // The skip is 12 bytes from version 1300, 4 bytes from 900, 28 bytes for versions 600 to
        // 699, and nothing for any other version.
        if (parseContext.getVersion() >= 1300) {
            reader.getStream().seek((long) 12L, 1);
        } else if (parseContext.getVersion() >= 900) {
            reader.getStream().seek((long) 4L, 1);
        } else if (parseContext.getVersion() < 700 && parseContext.getVersion() >= 600) {
            reader.getStream().seek((long) 28L, 1);
        }

        double width = 0.0D;
        double height = 0.0D;

        // Before version 400 the size is the absolute difference of two int16 corners, read after
        // a 2-byte skip. Corners (10, 50) and (30, 20) give width 20 and height 30.
        if (parseContext.getVersion() < 400) {
            reader.getStream().seek((long) 2L, 1);

            double x0 = reader.readInt16Ordered(parseContext.getByteOrder());
            double y0 = reader.readInt16Ordered(parseContext.getByteOrder());
            double x1 = reader.readInt16Ordered(parseContext.getByteOrder());
            double y1 = reader.readInt16Ordered(parseContext.getByteOrder());

            width = MathHelper.abs(x1 - x0);
            height = MathHelper.abs(y1 - y0);
        } else {
            width = (double) reader.readInt16Ordered(parseContext.getByteOrder());
            height = (double) reader.readInt16Ordered(parseContext.getByteOrder());
        }

        frame.setWidth(width);
        frame.setHeight(height);
        // Each frame read here overwrites the document's pixel size, so the last one parsed
        // determines it.
        parseContext.getDocument().setPixelWidth(ShapeConverter.toPixels(width));
        parseContext.getDocument().setPixelHeight(ShapeConverter.toPixels(height));
    }
}
