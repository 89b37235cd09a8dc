/*
 * Drives a single pass over path commands using a per-walk context. walk obtains the context from
 * createContext and dispatches each command by its type code to the move, line, quad or curve
 * handler. After the loop it calls finish and packs the context into a Result. Once a handler or
 * type code 10 sets finished, every later command is copied to the output unchanged. Subclasses
 * share the intersection and curve-parameter searches defined here.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommand;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommands;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.GeometryUtils;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.math.VectorMath;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;

import java.util.Iterator;

abstract class AbstractWalker<TCtx extends WalkContext> implements PathWalker {
    protected final StrokeContext span;
    /**
     * This is the span's pen, read once in the constructor; the stroke walkers scale their limits
     * by its width.
     */
    protected final Pen spanPath;
    protected final VectorMath flattener;

    protected AbstractWalker(StrokeContext span){
        this.span = span;
        this.spanPath = span.getPath();
        this.flattener = new VectorMath();
    }

    @Override
    public PathWalker.Result walk(PathCommands commands){
        // createContext is called once per walk, and in the stroke walkers it builds a new context
        // each time.
        TCtx ctx = this.createContext();

        Iterator iterator = commands.iterator();
        while (iterator.hasNext()){
            PathCommand command = (PathCommand)iterator.next();
            // Once finished, the remaining commands are copied unchanged.
            if (ctx.finished){
                ctx.output.add(command);
                continue;
            }

            // Handlers read the current command's coordinates from ctx.coords; type codes other
            // than those listed are skipped and produce no output.
            ctx.coords = command.getCoords();
            switch (command.getType()){
                case 2:
                    this.handleMove(ctx);
                    break;
                case 4:
                    this.handleLine(ctx);
                    break;
                case 6:
                    this.handleQuad(ctx);
                    break;
                case 8:
                    this.handleCurve(ctx);
                    break;
                case 10:
                    // This command itself is not added to the output; only the commands after it
                    // are copied.
                    ctx.finished = true;
                    break;
                default:
                    break;
            }
        }

        // finish also runs for an empty command list, so a stroke result still receives its
        // leading moveTo.
        this.finish(ctx);
        return this.buildResult(ctx);
    }

    protected abstract TCtx createContext();

    private PathWalker.Result buildResult(TCtx ctx){
        PathWalker.Result result = new PathWalker.Result();
        result.segments = ctx.output;
        result.style = ctx.resultStyle;
        result.startPoint = new FloatPoint(ctx.x, ctx.y);
        // endPoint carries the tangent computed in finish, not a position, and is null if no
        // tangent was set.
        result.endPoint = ctx.tangent;
        return result;
    }

    protected void handleMove(TCtx ctx){
        // A move resets both the subpath start (x, y) and the current point.
        ctx.x = ctx.coords[0];
        ctx.y = ctx.coords[1];
        this.setCurrent(ctx, ctx.coords[0], ctx.coords[1]);
    }

    protected abstract void handleLine(TCtx ctx);

    protected abstract void handleQuad(TCtx ctx);

    protected abstract void handleCurve(TCtx ctx);

    protected void finish(TCtx ctx){
    }

    protected void setCurrent(TCtx ctx, float x, float y){
        ctx.nextX = x;
        ctx.nextY = y;
    }

    // Of one or two intersection points, returns the one nearer to (nearX, nearY).
    protected FloatPoint solveIntersectionPoint(float p1, float p2, float p3, float p4, float p5, float nearX, float nearY){
        FloatPoint[] intersections = GeometryUtils.intersections(p1, p2, p3, p4, p5, nearX, nearY);
        // Because the comparison is strict, a tie goes to the second point.
        if (intersections.length == 1){
            return intersections[0];
        } else {
            return GeometryUtils.distance(intersections[0].getX(), intersections[0].getY(), nearX, nearY) < GeometryUtils.distance(intersections[1].getX(), intersections[1].getY(), nearX, nearY) ? intersections[0] : intersections[1];
        }
    }

    // Bisects t in [0, 1] until the quadratic curve point lies at the target distance from (px, py).
    protected float bisectCurveParameter(float target, float px, float py, float ax, float ay, float bx, float by, float cx, float cy){
        // Assumes that the distance from (px, py) grows with t. The interval halves each round, so
        // at most 7 curve evaluations occur before it drops below 0.01 (1/128 is about 0.0078). A
        // target beyond the curve's end drives t toward 1, returning about 0.996.
        float start = 0.0F;
        float end = 1.0F;

        while (true){
            float t = (start + end) / 2.0F;
            if (Math.abs(start - end) < 0.01F){
                return t;
            }

            FloatPoint curvePoint = GeometryUtils.quadraticPoint(t, ax, ay, bx, by, cx, cy);
            double distance = GeometryUtils.distance(px, py, curvePoint.getX(), curvePoint.getY());
            if (Math.abs(distance - (double)target) < 0.009999999776482582){
                return t;
            }

            if (distance < (double)target){
                start = t;
            } else {
                end = t;
            }
        }
    }

    // Steps along the cubic curve to bracket the target distance, then bisects within that step.
    protected float searchCurveParameter(float target, float px, float py, float ax, float ay, float bx, float by, float cx, float cy, float dx, float dy){
        // Coarse 0.1 steps first find the first step end whose point lies at least target away.
        // For example, a crossing between t = 0.3 and 0.4 leaves a 0.1 bracket that bisection
        // narrows in at most 4 evaluations.
        float step = 0.1F;
        float start = 0.0F;

        float end;
        // When the scan stops, the increment brings start to about end, so that t is returned at
        // once without bisecting.
        for (end = 1.0F; start < 1.0F - step / 2.0F; start += step){
            end = Math.min(start + step, 1.0F);
            FloatPoint curvePoint = GeometryUtils.cubicPoint(end, ax, ay, bx, by, cx, cy, dx, dy);
            if (GeometryUtils.distance(px, py, curvePoint.getX(), curvePoint.getY()) >= (double)target){
                break;
            }
        }

        while (true){
            float t = (start + end) / 2.0F;
            if (Math.abs(start - end) < 0.01F){
                return t;
            }

            FloatPoint curvePoint = GeometryUtils.cubicPoint(t, ax, ay, bx, by, cx, cy, dx, dy);
            double distance = GeometryUtils.distance(px, py, curvePoint.getX(), curvePoint.getY());
            if (Math.abs(distance - (double)target) < 0.009999999776482582){
                return t;
            }

            if (distance < (double)target){
                start = t;
            } else {
                end = t;
            }
        }
    }
}
