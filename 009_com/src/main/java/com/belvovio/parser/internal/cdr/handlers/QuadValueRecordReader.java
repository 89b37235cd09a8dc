/*
 * Reads four coordinates into a CdrBoundingBox as x0, y0, x1 and y1, in that order, sized by the
 * context; for other element types nothing is read.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.CdrBoundingBox;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class QuadValueRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        CdrBoundingBox b = as(element, CdrBoundingBox.class);
        if (b == null) return;

        // Each value is 16 or 32 bits wide, depending on the coordinate size that
        // VersionRecordReader sets.
        b.setX0(reader.readCoordinate(context.getCoordinateSize()));
        b.setY0(reader.readCoordinate(context.getCoordinateSize()));
        b.setX1(reader.readCoordinate(context.getCoordinateSize()));
        b.setY1(reader.readCoordinate(context.getCoordinateSize()));
    }
}
