/*
 * Fills and then outlines an elliptical arc whose box and end angles come from an eight-field
 * record. The box is built from x, y, width and the mode field. Start and end angles are taken
 * from two points (depth/weight and kind/y2) relative to the box centre.
 */
package com.belvovio.parser.internal.c.a.s.internal.render;

import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RenderContext;
import com.belvovio.parser.internal.core.graphics.runtime.internal.playback.DrawState;
import com.belvovio.parser.internal.chart.render.internal.records.EightFieldRecord;
import com.belvovio.parser.internal.chart.render.internal.records.Record;
import com.belvovio.parser.internal.core.graphics.runtime.ms.System.MathUtil;

public class ArcAngleHandler extends ShapeHandler {
    @Override
    public void draw(Record record, RenderContext context, DrawState state) {
        EightFieldRecord arcRecord = (EightFieldRecord) record;
        PointF begin = new PointF(arcRecord.getDepth(), arcRecord.getWeight());
        PointF end = new PointF(arcRecord.getKind(), arcRecord.getY2());
        // The same box is handed, through copy(), to both the fill and the outline call below, so
        // the two passes share identical bounds.
        ImageSource bounds = ImageSource.create(arcRecord.getX(), arcRecord.getY(), arcRecord.getWidth(), arcRecord.getMode()).copy();
        PointF center = new PointF(bounds.getLeft() + bounds.getWidth() / 2, bounds.getTop() + bounds.getHeight() / 2);
        // Note the argument order: atan2 receives the x offset first and the y offset second, and
        // the result is turned into degrees by multiplying by 180/π. A point 10 units right of the
        // centre gives atan2(10, 0) = π/2, so 90°.
        float startAngle = (float) (MathUtil.atan2(begin.getX() - center.getX(), begin.getY() - center.getY()) * 57.29577951308232);
        float endAngle = (float) (MathUtil.atan2(end.getX() - center.getX(), end.getY() - center.getY()) * 57.29577951308232);
        // Both angles are moved into [0, 360] so the sweep below can be a plain difference.
        if (startAngle < 0.0f) startAngle += 360.0f;
        if (endAngle < 0.0f) endAngle += 360.0f;
        float sweep = endAngle - startAngle;
        // A negative difference means the end lies counter to the start, so one turn is added.
        // Start 300° and end 30° give -270 + 360 = 90°. Equal angles give a sweep of 0.
        if (sweep < 0.0f) sweep += 360.0f;
        // Only the start is shifted by 90°, after the sweep has been computed, so the sweep is
        // unaffected. In the example above, 90° becomes 0°.
        startAngle -= 90.0f;
        // The fill runs before the outline so the pen is drawn on top, and each pass runs only if
        // its brush or pen is present.
        if (state.getBrush() != null)
            context.fillArc(state.getBrush(), bounds.copy(), startAngle, sweep);
        if (state.getPen() != null)
            context.drawArc(state.getPen(), bounds.copy(), startAngle, sweep);
    }
}
