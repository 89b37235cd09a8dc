/*
 * Turns a Size2 record into a rounded-rectangle drawing call. It chooses a brush from the record's
 * color value, converts the record's bounds to a rectangle, and hands that rectangle's x, y, width
 * and height to drawRoundRect with the corner width and height.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.coordinates.GeometryConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Size2;

public class DrawTextHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Size2 size = (Size2) record;
        // With the solid flag set, the color value is a packed ARGB int. With it cleared, the
        // value is the index under which the writer holds a BrushRecord.
        if (size.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(size.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(size.getColorValue()));
        }
        // drawRoundRect takes separate coordinates, so the converted rectangle is unpacked into
        // four numbers.
        Rectangle3 rect = GeometryConverter.toRectangle(size.getRectBounds());
        recordWriter.getRenderContext().drawRoundRect(brush, rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), size.getCornerWidth(), size.getCornerHeight());
    }
}
