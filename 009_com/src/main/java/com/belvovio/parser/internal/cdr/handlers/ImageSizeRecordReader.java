/*
 * Fills a Transform with width, height, rotation, shear and a mirror flag, each read at the
 * coordinate size from the context.
 */
package com.belvovio.parser.internal.cdr.handlers;

import static com.belvovio.parser.internal.core.common.graphics.readers.util.Casts.as;

import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Transform;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.DataReader;
import com.belvovio.parser.internal.core.common.graphics.readers.parsing.ParseContext;

public class ImageSizeRecordReader extends RecordReader {
    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int recEndPos) {
        Transform t = as(element, Transform.class);
        if (t == null) return;

        // Width and height are read as coordinates, while rotation and shear are read as
        // fixed-point values of the same size.
        t.setWidth(reader.readCoordinate(context.getCoordinateSize()));
        t.setHeight(reader.readCoordinate(context.getCoordinateSize()));
        t.setRotation(reader.readFixedOfSize(context.getCoordinateSize()));
        t.setShear(reader.readFixedOfSize(context.getCoordinateSize()));
        // Any non-zero value sets the mirror flag; only zero leaves it clear.
        t.setMirrored(0 != reader.readIntOfSize(context.getCoordinateSize()));
    }
}
