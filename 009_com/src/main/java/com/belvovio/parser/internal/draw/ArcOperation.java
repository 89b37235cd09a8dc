/*
 * Turns an arc record into a bounding square and a point on its circle, then hands them to the
 * clip object when a clip is active or to a subclass's drawArc otherwise. The whole of execute is
 * skipped when the context has no pen. The arc's bounds position is used as the circle's centre
 * and its radius is read as an unsigned 32-bit value. isApplicable reports false under a clip,
 * while execute still clips in that case.
 */
package com.belvovio.parser.internal.draw;

import com.belvovio.parser.internal.c.a.s.internal.metafile.DeviceContext;
import com.belvovio.parser.internal.drawing.pen.ImageSource;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.ArcObject;
import com.belvovio.parser.internal.chart.render.shared.internal.objects.DrawObject;
import com.belvovio.parser.internal.chart.render.shared.ms.System.MathUtil;

public abstract class ArcOperation extends com.belvovio.parser.internal.chart.render.shared.internal.operations.Operation {
    protected ArcOperation(
            com.belvovio.parser.internal.chart.render.shared.internal.operations.OperationSettings data) {
        super(data);
    }

    @Override
    public void execute(DrawObject operation, DeviceContext context) {
        ArcObject arc = (ArcObject) operation;
        if (context.getPen() != null) {
            // This is the square of side 2r, shifted r up and to the left of the arc's position,
            // with each value wrapped back into 32 bits; position (10,20) with radius 4 gives
            // (6,16,8,8).
            ImageSource rect = new ImageSource((int)((long)arc.getBounds().getX() - (arc.getRadius() & 4294967295L) & 4294967295L), (int)((long)arc.getBounds().getY() - (arc.getRadius() & 4294967295L) & 4294967295L), (int)((arc.getRadius() & 4294967295L) * 2L), (int)((arc.getRadius() & 4294967295L) * 2L));
            float startAngle = arc.getStartAngle();
            float sweepAngle = arc.getSweepAngle();
            // The end angle is mirrored around 360 and the sweep is kept, so start 30 with sweep
            // 60 gives 360 - 90 = 270.
            float correctStart = 360.0F - (startAngle + sweepAngle);
            // This is the point at correctStart degrees on the circle, using sine for x and cosine
            // for y; at 270 degrees with radius 4 it lies at (x - 4, y).
            float centerX = (float)(arc.getBounds().getX() + (arc.getRadius() & 4294967295L) * MathUtil.sin((double)(correctStart / 180.0F) * Math.PI));
            float centerY = (float)(arc.getBounds().getY() + (arc.getRadius() & 4294967295L) * MathUtil.cos((double)(correctStart / 180.0F) * Math.PI));
            PointF center = new PointF(centerX, centerY);
            if (context.hasClip())
                context.getClipObject().clipArc(rect.copy(), correctStart, sweepAngle);
            else {
                drawArc(rect.copy(), center.copy(), correctStart, sweepAngle, context);
            }
        }
    }

    protected abstract void drawArc(ImageSource rect, PointF center, float startAngle, float sweepAngle, DeviceContext context);


    @Override
    public boolean isApplicable(DrawObject operation, DeviceContext context) {
        return !context.hasClip();
    }
}
