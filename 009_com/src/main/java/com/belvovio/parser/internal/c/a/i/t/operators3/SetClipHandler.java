/*
 * Turns a Connector record into a fill of several rectangles. The brush comes from the record's
 * color value, either directly as an ARGB color or as the writer's BrushRecord at that index. The
 * connector target is converted to a rectangle array and passed to fillRects.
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
import com.belvovio.parser.internal.c.a.i.t.shapes3.Connector;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetClipHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Connector connector = (Connector) record;
        // The solid flag decides how the color value is read. With the flag cleared, a null from
        // getObject goes straight to BrushConverter.toBrush, and a non-brush object fails the
        // cast.
        if (connector.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(connector.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(connector.getColorValue()));
        }
        // One brush fills every rectangle in the converted array.
        recordWriter.getRenderContext().fillRects(brush, GeometryConverter.toRectangles(connector.getConnectorTarget()));
    }
}
