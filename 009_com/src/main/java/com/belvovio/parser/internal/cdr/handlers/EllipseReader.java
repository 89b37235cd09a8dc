/*
 * Reads a grid placement record into a Placement: column and row counts, two double offsets, and a
 * coordinate pair stored as its transform. A 4-byte skip is placed according to file version.
 */
package com.belvovio.parser.internal.cdr.handlers;

import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.DataReader;
import com.belvovio.parser.internal.core.imaging.impl.tools.parsing.ParseContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.corel.cdr.types.DoublePoint;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Element2;
import com.belvovio.parser.internal.common.api.imaging.ff.cdr.objects.Placement;

/**
 * Reader for grid placement record
 */
public class EllipseReader extends RecordReader {

    @Override
    public void parse(DataReader reader, ParseContext context, Element2 element, int size) {
        Placement record = TypeHelper.CastTo(element, Placement.class);
        if (record == null)
            return;
        // Versions below 1300 have these 4 skipped bytes before the grid counts. Version 1300 and
        // later have them after the row field.
        if (context.getVersion() < 1300)
            reader.getStream().seek(4, 1);
        int gridColumns = reader.readInt();
        int gridRows = reader.readInt();
        // A row count of 0 or 1 is replaced by the following int; otherwise that int is skipped.
        // Both branches consume the same 4 bytes.
        if (gridRows <= 1)
            gridRows = reader.readInt();
        else
            reader.getStream().seek(4, 1);
        if (context.getVersion() >= 1300)
            reader.getStream().seek(4, 1);
        double offsetX = reader.readDouble();
        double offsetY = reader.readDouble();
        double x = reader.readCoordinate(context.getBitsPerPixel());
        double y = reader.readCoordinate(context.getBitsPerPixel());
        record.setGridColumns(gridColumns);
        record.setGridRows(gridRows);
        record.setOffsetX(offsetX);
        record.setOffsetY(offsetY);
        record.setTransform(new DoublePoint(x, y));
    }
}
