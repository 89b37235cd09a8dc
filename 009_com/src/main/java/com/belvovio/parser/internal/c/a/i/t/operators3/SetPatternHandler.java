/*
 * Fills a stored path with a brush described by a Margin record. It builds the brush from the
 * record's color value and looks up the path in the writer at the low byte of the resource index.
 * The path is converted to a GraphicsPath, given fill mode 1, and handed to fillPath.
 */
package com.belvovio.parser.internal.c.a.i.t.operators3;

import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Brush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.bitmap.Color;
import com.belvovio.parser.internal.bitmap.SolidBrush;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.BrushConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.converters.GraphicsPathConverter;
import com.belvovio.parser.internal.core.drawing.imaging.vector.exceptions.FormatException2;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.drawing.imaging.vector.handlers.OperatorHandler;
import com.belvovio.parser.internal.metafile.Metafile;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.BrushRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.objects.PathRecord;
import com.belvovio.parser.internal.core.drawing.imaging.vector.playback.RecordWriter;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Margin;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;

public class SetPatternHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Margin margin = (Margin) record;
        // With the solid flag set, the color value is a packed ARGB color. Otherwise it is the
        // writer's index of a BrushRecord.
        if (margin.isSolidColor()) {
            brush = new SolidBrush(Color.fromArgbInt(margin.getColorValue()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(margin.getColorValue()));
        }
        PathRecord pathRecord = (PathRecord) recordWriter.getObject(margin.getResourceIndex() & 255);
        // A missing path ends the call with nothing drawn. The brush is built before this check,
        // so its lookup and cast still run and can still throw.
        if (pathRecord == null) {
            return;
        }
        GraphicsPath path = GraphicsPathConverter.toGraphicsPath(pathRecord);
        // The fill mode is set on the converted path just before filling, so the fill always uses
        // mode 1 whatever the stored record held.
        path.setFillMode(1);
        recordWriter.getRenderContext().fillPath(brush, path);
    }
}
