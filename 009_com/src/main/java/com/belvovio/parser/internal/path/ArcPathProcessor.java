/*
 * Clips a path at the circle of radius limit around its move point: lines ending inside it are
 * dropped, and the first line ending on or past it is written out and closes the context, so later
 * commands pass through unchanged. A line ending exactly on the circle replaces the last written
 * command. When the crossing line starts away from the centre, the cap's stroke path is rotated by
 * the crossing angle and reported as the result's stroke style.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommand;
import com.belvovio.parser.internal.c.a.e.i.drawing.CustomLineCap;
import com.belvovio.parser.internal.c.a.e.i.drawing.Matrix;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.GeometryUtils;
import com.belvovio.parser.internal.engine.render.graphics.core.painting.GraphicsState;

/**
 * Clips line commands against a custom line cap's stroke path
 *
 */
public class ArcPathProcessor extends OffsetPathProcessor<PathContext> {

    public ArcPathProcessor(GraphicsState source, CustomLineCap strokeStyle) {
        super(source, strokeStyle);
    }

    @Override
    protected Polygon createPath() {
        return strokeStyle.getStrokePath();
    }

    @Override
    protected PathContext newContext() {
        return new PathContext();
    }

    @Override
    protected void handleLine(PathContext ctx) {
        // args holds this line's end; nextX and nextY still hold the previous point, which is
        // where this line starts.
        float x1 = ctx.args[0];
        float y1 = ctx.args[1];
        float x2 = ctx.nextX;
        float y2 = ctx.nextY;

        double distance = GeometryUtils.distance(
                ctx.currentX,
                ctx.currentY,
                x1, y1);
        if (distance < strokeStyle.getWidthScale() * metrics.getWidth()) {
            // no offset
        } else if (distance == ctx.limit) {
            ctx.segments.removeLast();
            ctx.segments.add(PathCommand.lineTo(x1, y1));
            ctx.closed = true;
        } else if (distance > ctx.limit) {
            ctx.segments.add(PathCommand.lineTo(x1, y1));
            ctx.closed = true;
            // rotate the cap path by the angle at which the line crosses the limit circle
            if (ctx.currentX != x2 || ctx.currentY != y2) {
                // Measures the angle at the centre between this line's end and the point where the
                // line crosses the limit circle; 0 leaves the stroke path as it is.
                float angle = intersectLine(ctx, x2, y2, x1, y1);
                if (angle != 0.0F) {
                    Matrix matrix = new Matrix();
                    matrix.rotate((float) Math.toDegrees(angle));
                    strokeStyle.getStrokePath().transform(matrix);
                    ctx.strokeStyle = strokeStyle;
                }
            }
        }
        setPoint(ctx, x1, y1);
    }

}
