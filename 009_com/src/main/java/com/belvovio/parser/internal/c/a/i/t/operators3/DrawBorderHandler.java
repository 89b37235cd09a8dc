/*
 * Turns a Border record into a border-drawing call on the writer's render context. It first builds
 * a brush, then converts the record's style and line width to points and passes both to
 * drawBorder.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.coordinates.PointConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Border;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class DrawBorderHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Border border = (Border) record;
        // The same color value is read in two ways. When the solid flag is set, it is a packed
        // ARGB color. Otherwise it is the index of a BrushRecord that the writer already holds,
        // and any other object stored there fails the cast with a ClassCastException.
        if (border.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(border.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(border.getColorValue()));
        }
        recordWriter.getRenderContext().drawBorder(brush, PointConverter.toPoints(border.getBorderStyle(), border.getLineWidth(), false));
    }
}
