/*
 * Plots one pixel in the state bitmap, in the colour of the record's resource, at the point given
 * by the weight and kind fields. The point is mapped through the state's own transform, not the
 * context matrix.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.OperationHandler;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.chart.render.internal.records.ResourceRecord;
import com.belvovio.parser.internal.core.graphics.runtime.internal.util.TypeHelper;

public class PointHandler extends OperationHandler {
    @Override
    public void execute(Record record, RenderContext context, DrawState state) {
        ResourceRecord markerRecord = (ResourceRecord) record;
        Matrix transform = state.getTransform();
        PointF[] points = new PointF[]{new PointF(markerRecord.getWeight(), markerRecord.getKind())};
        transform.transform(points);
        // The bounds are half-open: x must lie in [0, width) and y in [0, height). With a width of
        // 100, x = 99.6 is plotted but x = 100 is skipped. A NaN coordinate fails every
        // comparison, so it is skipped too.
        if (points[0].getX() < state.getBitmap().getWidth() && points[0].getX() >= 0.0F && points[0].getY() < state.getBitmap().getHeight() && points[0].getY() >= 0.0F) {
            // The colour is written as ARGB, and points that fall outside the bitmap are dropped
            // without any effect.
            state.getBitmap().setPixel(TypeHelper.toFixed(Float.valueOf(points[0].getX()), 0xd), TypeHelper.toFixed(Float.valueOf(points[0].getY()), 0xd),
                    markerRecord.getResource().getColor().toArgb());
        }
    }
}
