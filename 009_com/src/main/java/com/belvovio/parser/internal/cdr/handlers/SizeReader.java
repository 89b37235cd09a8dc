/*
 * Reads a size record: after skipping 4 bytes, two coordinates in the context's bits-per-pixel
 * format become the width and height of a Picture element.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Picture;

/**
 * Reader for size record
 */
public class SizeReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Picture record = TypeHelper.CastTo(element, Picture.class);
        // Nothing is read before this check, so any element that is not a Picture leaves the
        // stream where it was.
        if (record == null)
            return;
        // read data
        reader.getStream().seek(4, 1);
        record.setWidth(reader.readCoordinate(context.getBitsPerPixel()));
        record.setHeight(reader.readCoordinate(context.getBitsPerPixel()));
    }
}
