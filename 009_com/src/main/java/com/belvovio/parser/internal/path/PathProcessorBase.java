/*
 * Drives one pass over a command list. process gets a fresh context from the subclass and sends
 * each command to a handler by its type code; once the context is closed, it copies each remaining
 * command to the output unchanged. After the loop, finish runs, and the context's segments, stroke
 * style, current point and start point are packaged into a PathResult. Handlers share state only
 * through the context, while the circle and curve-parameter helpers work on their arguments.
 */
package com.belvovio.parser.internal.path;

import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommand;
import com.belvovio.parser.internal.engine.render.graphics.core.commands.PathCommands;
import com.belvovio.parser.internal.engine.render.graphics.core.geometry.GeometryUtils;
import com.belvovio.parser.internal.engine.render.graphics.core.painting.GraphicsState;
import com.belvovio.parser.internal.drawing.stroke.FloatPoint;
import com.belvovio.parser.internal.drawing.stroke.Pen;
import com.belvovio.parser.internal.engine.render.graphics.core.vectors.VectorMath;

import java.util.Iterator;

/**
 * Base implementation of path processing iteration
 */
abstract class PathProcessorBase<TCtx extends PathState> implements PathProcessor {
    protected final GraphicsState source;
    protected final Pen metrics;
    protected final VectorMath transformer;

    protected PathProcessorBase(GraphicsState source) {
        this.source = source;
        metrics = source.getPen();
        transformer = new VectorMath();
    }

    @Override
    public PathResult process(PathCommands pathData) {
        TCtx ctx = createContext();
        for (Iterator<PathCommand> it = pathData.iterator(); it.hasNext(); ) {
            PathCommand item = it.next();
            // once closed, the remaining commands are copied unchanged
            if (ctx.closed) {
                ctx.segments.add(item);
                continue;
            }
            ctx.args = item.getCoordinates();
            // Only handlers write output, so a command of an unlisted type is dropped while the
            // context is open, and a type 10 command closes the context without being copied
            // itself.
            switch (item.getType()) {
                case 2:
                    handleMove(ctx);
                    break;

                case 4:
                    handleLine(ctx);
                    break;

                case 6:
                    handleCurve(ctx);
                    break;

                case 8:
                    handleClose(ctx);
                    break;

                case 10: {
                    ctx.closed = true;
                    break;
                }
            }
        }
        // finish runs even for empty input, on the context as createContext built it.
        finish(ctx);
        return buildResult(ctx);
    }

    protected abstract TCtx createContext();

    /**
     * endPoint copies the current point set by handleMove; strokeStyle stays null unless a handler
     * assigns it.
     */
    private PathResult buildResult(TCtx ctx) {
        PathResult result = new PathResult();
        result.segments = ctx.segments;
        result.strokeStyle = ctx.strokeStyle;
        result.endPoint = new FloatPoint(ctx.currentX, ctx.currentY);
        result.startPoint = ctx.startPoint;
        return result;
    }

    /**
     * The move point becomes both the current point and, through setPoint, the next point, so an
     * overriding setPoint sees a zero-length step.
     */
    protected void handleMove(TCtx ctx) {
        ctx.currentX = ctx.args[0];
        ctx.currentY = ctx.args[1];
        setPoint(ctx, ctx.args[0], ctx.args[1]);
    }

    protected abstract void handleLine(TCtx ctx);

    protected abstract void handleCurve(TCtx ctx);

    protected abstract void handleClose(TCtx ctx);

    protected void finish(TCtx ctx) {
    }

    protected void setPoint(TCtx ctx, float x, float y) {
        ctx.nextX = x;
        ctx.nextY = y;
    }

    /**
     * Returns a single intersection as it is; otherwise it compares the first two by distance to
     * the clip point and returns the nearer one, or the second on a tie.
     */
    protected FloatPoint intersectCircle(
            float cx, float cy,
            float x1, float y1,
            float radius,
            float clipX, float clipY) {

        FloatPoint[] points = GeometryUtils.circleIntersections(
                cx, cy,
                x1, y1,
                radius, clipX, clipY);
        if (points.length == 1) {
            return points[0];
        }
        // pick the intersection closer to the clip point
        double d0 = GeometryUtils.distance(points[0].getX(), points[0].getY(), clipX, clipY);
        double d1 = GeometryUtils.distance(points[1].getX(), points[1].getY(), clipX, clipY);
        return d0 < d1 ? points[0] : points[1];
    }

    /**
     * Bisects t in [0, 1] on the quadratic Bézier to find the point at the given distance from
     * start, assuming that distance grows with t. It stops when the point is within 0.01 of the
     * target distance or the bracket is under 0.01 wide, which takes at most seven halvings (1/128
     * ≈ 0.0078).
     */
    protected float solveBisect(
            float distance,
            float startX, float startY,
            float ax, float ay,
            float bx, float by,
            float cx, float cy) {
        float leftT = 0.0F;
        float rightT = 1.0F;
        for (; ; ) {
            float iterT = (leftT + rightT) / 2.0F;
            if (Math.abs(leftT - rightT) < 0.01F) {
                return iterT;
            }
            FloatPoint pt = GeometryUtils.quadraticBezierPoint(
                    iterT,
                    ax, ay,
                    bx, by,
                    cx, cy);
            double ptDist = GeometryUtils.distance(
                    startX, startY,
                    pt.getX(), pt.getY());
            if (Math.abs(ptDist - distance) < 0.01F) {
                return iterT;
            }
            // A point that is too close means the target lies later on the curve, so the lower
            // bound moves up.
            if (ptDist < distance) {
                leftT = iterT;
            } else {
                rightT = iterT;
            }
        }
    }

    /**
     * Samples the cubic at t = 0.1, 0.2, ... to find the first point at least distance from the
     * start, then bisects that last step. If no sample gets that far, curT ends at about the last
     * nextT and that t is returned at once.
     */
    protected float searchParameter(
            float distance,
            float startX, float startY,
            float ax, float ay,
            float bx, float by,
            float cx, float cy,
            float dx, float dy) {
        float delta = 0.1F;
        float curT = 0.0F;
        float nextT = 1.0F;
        // The bound 1 − delta/2 gives samples at curT = 0, 0.1, …, 0.9 and keeps float rounding in
        // the repeated sum from adding an eleventh sample; nextT is clamped to 1.
        for (curT = 0.0F; curT < 1.0F - delta / 2.0F; curT += delta) {
            nextT = Math.min(curT + delta, 1.0F);
            FloatPoint pt = GeometryUtils.cubicBezierPoint(
                    nextT,
                    ax, ay,
                    bx, by,
                    cx, cy,
                    dx, dy);
            double ptDist = GeometryUtils.distance(
                    startX, startY,
                    pt.getX(), pt.getY());
            if (ptDist >= distance) {
                break;
            }
        }
        /* perform bisection within immediate range now */
        for (; ; ) {
            // The bracket starts 0.1 wide, so at most four halvings bring it under 0.01.
            float iterT = (curT + nextT) / 2.0F;
            if (Math.abs(curT - nextT) < 0.01F) {
                return iterT;
            }
            FloatPoint pt = GeometryUtils.cubicBezierPoint(
                    iterT,
                    ax, ay,
                    bx, by,
                    cx, cy,
                    dx, dy);
            double ptDist = GeometryUtils.distance(
                    startX, startY,
                    pt.getX(), pt.getY());
            if (Math.abs(ptDist - distance) < 0.01F) {
                return iterT;
            }
            if (ptDist < distance) {
                curT = iterT;
            } else {
                nextT = iterT;
            }
        }
    }

}
