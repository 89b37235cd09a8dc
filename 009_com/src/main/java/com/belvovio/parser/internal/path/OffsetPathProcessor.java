/*
 * Shortens a stroke at a custom line cap. createContext measures how far the cap outline reaches
 * below its origin and turns that into a limit radius. setPoint closes the context once a point
 * lies beyond that radius from the move point. finish shifts the start along the first output
 * segment by the cap's base inset and then prepends a move. Subclasses supply the outline, the
 * context and line handling; curves and closes are ignored.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommand;
import com.belvovio.parser.internal.c.a.e.i.drawing.CustomLineCap;
import com.belvovio.parser.internal.c.a.e.i.drawing.Polygon;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.GeometryUtils;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.Line;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.LineSegment;
import com.belvovio.parser.internal.engine.render.graphics.core.painting.GraphicsState;
import com.belvovio.parser.internal.engine.render.graphics.core.painting.PathTraverser;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.engine.render.graphics.core.transform.DeviceTransforms;
import com.belvovio.parser.internal.engine.render.graphics.core.vectors.Vector2;

import java.util.Iterator;
import java.util.List;

/**
 * Base implementation of stroke offset generator
 */
abstract class OffsetPathProcessor<TCtx extends PathContext> extends PathProcessorBase<TCtx> {
    protected final CustomLineCap strokeStyle;

    protected OffsetPathProcessor(GraphicsState source, CustomLineCap strokeStyle) {
        super(source);
        this.strokeStyle = strokeStyle;
    }

    /**
     * Device scale times the cap's width scale; createContext compares it with the state's width
     * threshold to choose halfWidth.
     */
    protected float getScaledWidth() {
        float scaleX = source.getScale();
        return scaleX * strokeStyle.getWidthScale();
    }

    protected abstract Polygon createPath();

    protected abstract TCtx newContext();

    @Override
    protected TCtx createContext() {
        PathContext ctx = newContext();
        // The clone is normalized before traversal, so the segments and the minimum distance come
        // from the normalized outline.
        ctx.path = (Polygon) createPath().deepClone();
        ctx.path.normalize();

        collectPaths(ctx);
        // The limit is that reach scaled by pen width and step: a reach of 3, pen width 2 and step
        // 1.5 give a limit of 9. offset keeps the reach negated.
        float minDistance = findMinimumDistance(ctx);
        ctx.offset = -minDistance;

        float lineScale = getStep();
        ctx.limit = (minDistance * metrics.getWidth()) * lineScale;
        float scaledWidth = getScaledWidth();
        // A NaN scaled width or threshold fails both tests below and keeps this initial value.
        float scaleFactor = lineScale;
        // the offset is doubled when the scaled width reaches the threshold
        if (scaledWidth < source.getWidthThreshold()) scaleFactor = 1.0F * lineScale;
        else if (scaledWidth >= source.getWidthThreshold()) scaleFactor = 2.0F * lineScale;
        ctx.halfWidth = scaleFactor;

        return (TCtx) ctx;
    }

    /**
     * The width scale used as a multiplier; a zero or negative scale becomes 1, so on its own it
     * does not zero the limit or the tolerance.
     */
    protected float getStep() {
        float width = strokeStyle.getWidthScale();
        if (width <= 0.0F) width = 1.0F;
        return width;
    }

    /**
     * How far finish moves the start point, e.g. base inset 0.5 × pen width 4 × step 1 = 2; a zero
     * result skips the move.
     */
    private float getTolerance() {
        float lineStep = getStep();
        return strokeStyle.getBaseInset() * metrics.getWidth() * lineStep;
    }

    @Override
    protected void setPoint(TCtx ctx, float x, float y) {
        ctx.nextX = x;
        ctx.nextY = y;

        // Only an open context with a non-zero limit is checked; a point farther than limit from
        // the current point closes it, after which process copies every later command unchanged.
        if (!ctx.closed && ctx.limit != 0.0F) {
            double lineLength = GeometryUtils.distance(
                    ctx.currentX,
                    ctx.currentY,
                    x, y);
            if (lineLength > ctx.limit)
                ctx.closed = true;
        }
    }

    protected boolean isActive(TCtx ctx) {
        return true;
    }

    @Override
    protected void finish(TCtx ctx) {
        updateStartPoint(ctx);

        FloatPoint part = new FloatPoint(ctx.currentX, ctx.currentY);
        float tolerance = getTolerance();
        // Without an intersection only the first segment is used, and it may be consumed; with an
        // intersection the move heads toward it and no command is removed.
        if (tolerance != 0.0F && isActive(ctx)) {
            if (ctx.intersection == null) {
                for (Iterator<PathCommand> it = ctx.segments.iterator(); it.hasNext(); ) {
                    PathCommand command = it.next();
                    FloatPoint end = command.getEndPoint();
                    part = advanceTo(tolerance, part, end, it);
                    break;
                }
            } else {
                part = advanceTo(tolerance, part, ctx.intersection, null);
            }
        }

        // prepend a move to the (possibly shifted) start point
        ctx.segments.addFirst(PathCommand.moveTo(part.getX(), part.getY()));
    }

    /**
     * Saves, as startPoint, the direction values from the current point toward the first segment's
     * end; with no segments startPoint keeps its earlier value.
     */
    private void updateStartPoint(TCtx ctx) {
        for (Iterator<PathCommand> it = ctx.segments.iterator(); it.hasNext(); ) {
            PathCommand command = it.next();

            FloatPoint end = command.getEndPoint();
            float[] points = transformer.direction(
                    ctx.currentX, ctx.currentY,
                    end.getX(), end.getY());
            ctx.startPoint = new FloatPoint(points[0], points[1]);

            break;
        }
    }

    /**
     * Returns the point lineSpan along the line from start toward end. The iterator must be the
     * one that just returned this segment's command, since remove drops that command; a span of 3
     * on a segment of length 2 removes it. A null iterator means there is nothing to remove.
     */
    private FloatPoint advanceTo(
            float lineSpan,
            FloatPoint start, FloatPoint end,
            Iterator<PathCommand> it) {
        Line line = new Line(start, end);
        FloatPoint iter = GeometryUtils.pointAtDistance(line, start, end, lineSpan);
        // drop the command when the whole segment is consumed
        if (lineSpan > 0.0F && lineSpan >= GeometryUtils.segmentLength(start, end))
            if (it != null) it.remove();
        return iter;
    }

    @Override
    protected abstract void handleLine(TCtx ctx);

    /**
     * Curves and closes met while the context is open add nothing to segments and leave the
     * current point unchanged; both methods are final.
     */
    @Override
    protected final void handleCurve(TCtx ctx) {
    }

    @Override
    protected final void handleClose(TCtx ctx) {
    }

    /**
     * Keeps, for each subpath, its polygon, its straight LineSegments and whether it returned to
     * its start; quadratic and cubic pieces add no LineSegment.
     */
    private void collectPaths(PathContext ctx) {
        PathCollector collector = new PathCollector();
        PathTraverser.traverse(ctx.path, collector);
        ctx.paths = collector.toPaths();
        ctx.segmentLines = collector.getSegmentLines();
        ctx.closedFlags = collector.getClosedFlags();
    }

    /**
     * Looks for crossings of the axis x = 0 by each straight segment and by each gap between one
     * subpath's last segment and the next subpath's first. It counts only crossings on the
     * segment, within 0.01, that lie below y = 0, and keeps the lowest. A square with corners
     * (-1,-3) and (1,1) crosses at y = -3, giving 3; with no such crossing the result is 0.
     */
    private float findMinimumDistance(PathContext ctx) {
        FloatPoint start = new FloatPoint(0.0F, 0.0F);
        FloatPoint end = new FloatPoint(0.0F, 1.0F);
        Line axis = new Line(start, end);
        float result = 0.0F;
        for (int i = 0; i < ctx.segmentLines.size(); i++) {
            List<LineSegment> currentLines = ctx.segmentLines.get(i);
            for (LineSegment segment : currentLines) {
                Line line = new Line(segment.getStart(), segment.getEnd());
                FloatPoint pnt = axis.intersect(line);
                if (pnt == null || !GeometryUtils.isValid(pnt)) continue;
                if (pnt.getY() < result) {
                    if (segment.contains(pnt, 0.01F)) {
                        result = pnt.getY();
                        ctx.flipped = (boolean) ctx.closedFlags.get(i);
                    }
                }
            }
            if (i > 0) {
                List<LineSegment> prevLines = ctx.segmentLines.get(i - 1);
                if (prevLines.isEmpty() || currentLines.isEmpty()) continue;
                LineSegment line1 = prevLines.get(prevLines.size() - 1);
                LineSegment line2 = currentLines.get(0);
                // segment joining the end of the previous subpath to the start of this one
                LineSegment link = new LineSegment(
                        line1.getEnd(),
                        line2.getStart());
                FloatPoint pnt = axis.intersect(new Line(link.getStart(), link.getEnd()));
                if (pnt == null || !GeometryUtils.isValid(pnt)) continue;
                if (pnt.getY() < result) {
                    if (link.contains(pnt, 0.01F)) {
                        result = pnt.getY();
                        ctx.flipped = false;
                    }
                }
            }
        }
        return Math.abs(result);
    }

    /**
     * Takes the direction from the current point toward (x, y), maps it through the state's device
     * transform, negates it and multiplies it by halfWidth. It then rotates and scales that vector
     * by offset and adds the current point. Offset (1, 0) gives current + (newX, newY); offset (0,
     * 1) gives current + (-newY, newX), a quarter turn.
     */
    protected FloatPoint offsetPoint(PathContext ctx,
                                     float x, float y,
                                     FloatPoint offset) {
        float x0 = ctx.currentX;
        float y0 = ctx.currentY;
        float[] points = transformer.direction(x0, y0, x, y);
        Vector2 vec = DeviceTransforms.forState(source).transformVector(points[0], points[1]);

        float newX = -vec.x * ctx.halfWidth;
        float newY = -vec.y * ctx.halfWidth;

        return new FloatPoint(
                rotateX(x0, newX, newY, offset.getX(), offset.getY()),
                rotateY(y0, newX, newY, offset.getX(), offset.getY()));
    }

    private float rotateX(
            float x0,
            float x, float y, float nx, float ny) {
        return x0 + nx * x - ny * y;
    }

    private float rotateY(
            float y0,
            float x, float y, float nx, float ny) {
        return y0 + nx * y + ny * x;
    }

    /**
     * Stores in ctx.intersection the point of the first root that lies on the segment within 0.01,
     * and returns the angle between the vectors from the centre to (x1, y1) and to that point. A
     * null root set, or no root on the segment, returns 0 and leaves intersection unchanged. For
     * centre (0, 0), limit 5 and a vertical segment at x = 3, the equation is y² − 16 = 0, with
     * roots ±4.
     */
    protected float intersectLine(
            PathContext ctx,
            float x0, float y0,
            float x1, float y1) {
        Line line = new Line(
                new FloatPoint(x0, y0),
                new FloatPoint(x1, y1));

        // intersect the segment with the circle of radius limit around the current point
        LineSegment bottomLine = new LineSegment(x0, y0, x1, y1);
        double cx = ctx.currentX;
        double cy = ctx.currentY;
        double distance = (double) ctx.limit;
        float rightAngle = 0.0F;
        if (line.isVertical()) {
            // vertical line: x is fixed, solve the circle equation for y
            double t1 = x1;
            double[] t2 = GeometryUtils.solveQuadratic(1.0, -2.0 * cy,
                    cy * cy + t1 * t1 - 2.0 * t1 * cx + cx * cx - distance * distance);
            if (t2 == null) return 0.0F; // no intersection
            double t = t2[0];
            FloatPoint intersection = new FloatPoint((float) t1, (float) t);
            if (bottomLine.contains(intersection, 0.01F)) {
                ctx.intersection = new FloatPoint((float) t1, (float) t);
                rightAngle = GeometryUtils.angleBetween(
                        (float) (x1 - cx), (float) (y1 - cy),
                        (float) (t1 - cx), (float) (t - cy));
            } else {
                // otherwise try the second root
                if (t2.length < 2) return 0.0F;
                t1 = x1;
                t = t2[1];
                intersection = new FloatPoint((float) t1, (float) t);
                if (bottomLine.contains(intersection, 0.01F)) {
                    ctx.intersection = new FloatPoint((float) t1, (float) t);
                    rightAngle = GeometryUtils.angleBetween(
                            (float) (x1 - cx), (float) (y1 - cy),
                            (float) (t1 - cx), (float) (t - cy));
                } else return 0.0F;
            }
        } else {
            // line as y = m * x + c, shifted by the circle centre, substituted into the circle equation
            double m = -line.a / line.b;
            double _c = -line.c / line.b - cy;
            double[] t4 = GeometryUtils.solveQuadratic(1 + m * m, 2 * m * _c - 2 * cx, cx * cx + _c * _c - distance * distance);
            if (t4 == null) return 0.0F; // no intersection
            double x = t4[0];
            double y = line.yAt((float) x);
            FloatPoint intersection = new FloatPoint((float) x, (float) y);
            if (bottomLine.contains(intersection, 0.01F)) {
                ctx.intersection = new FloatPoint((float) x, (float) y);
                rightAngle = GeometryUtils.angleBetween(
                        (float) (x1 - cx), (float) (y1 - cy),
                        (float) (x - cx), (float) (y - cy));
            } else {
                // otherwise try the second root
                if (t4.length < 2) return 0.0F;
                x = t4[1];
                y = line.yAt((float) x);
                intersection = new FloatPoint((float) x, (float) y);
                if (bottomLine.contains(intersection, 0.01F)) {
                    ctx.intersection = new FloatPoint((float) x, (float) y);
                    rightAngle = GeometryUtils.angleBetween(
                            (float) (x1 - cx), (float) (y1 - cy),
                            (float) (x - cx), (float) (y - cy));
                } else return 0.0F;
            }
        }
        return rightAngle;
    }
}
