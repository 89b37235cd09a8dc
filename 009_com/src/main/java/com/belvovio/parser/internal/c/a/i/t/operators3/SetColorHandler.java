/*
 * Turns an Outline record into one filled rectangle. It picks a brush from the record's color
 * value, converts the outline rectangle, and passes both to fillRect.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.coordinates.GeometryConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Outline;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetColorHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Outline outline = (Outline) record;
        // When the solid flag is set, the color value is a packed ARGB color. Otherwise it is the
        // index of a BrushRecord held by the writer, cast before conversion.
        if (outline.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(outline.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(outline.getColorValue()));
        }
        // Only a single rectangle is built from the outline, which is why fillRect is called here
        // rather than fillRects.
        recordWriter.getRenderContext().fillRect(brush, GeometryConverter.toRectangle(outline.getOutlineRect()));
    }
}
