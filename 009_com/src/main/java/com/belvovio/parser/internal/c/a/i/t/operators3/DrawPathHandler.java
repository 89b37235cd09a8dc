/*
 * Turns a Stroke2 record into a path-drawing call. It picks a brush, converts the record's color
 * and point flags to points, and passes the closed flag and the stroke width along with them.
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
import com.belvovio.parser.internal.c.a.i.t.shapes3.Shape2;
import com.belvovio.parser.internal.c.a.i.t.shapes3.Stroke2;

public class DrawPathHandler implements OperatorHandler {
    @Override
    public void apply(Shape2 record, RecordWriter recordWriter, Metafile metafile) throws FormatException2 {
        Brush brush;
        Stroke2 stroke = (Stroke2) record;
        // Here the dashed flag, not a solid-color flag, decides how the style value is read. When
        // the flag is set, the value is a packed ARGB color. Otherwise it is the writer's index of
        // a stored BrushRecord.
        if (stroke.isDashed()) {
            brush = new SolidBrush(Color.fromArgbInt(stroke.getStrokeStyle()));
        } else {
            brush = BrushConverter.toBrush((BrushRecord) recordWriter.getObject(stroke.getStrokeStyle()));
        }
        // The closed flag reaches drawPath as the int 1 when set and 0 otherwise. The third
        // argument to toPoints is true here, where the border handler passes false.
        recordWriter.getRenderContext().drawPath(brush, PointConverter.toPoints(stroke.getStrokeColor(), stroke.getPointFlags(), true), stroke.isClosed() ? 1 : 0, stroke.getStrokeWidth());
    }
}
