/*
 * Trims the start of a path against the shape returned by createStrokeShape. prepareContext
 * flattens a deep copy of that shape, records its subpaths and straight segments through
 * PathBuilder, and derives the distance limit and tangent scale from where the shape crosses the
 * vertical axis below the origin. The base walker's callbacks forward here, so setStrokeCurrent
 * ends the walk once the current point leaves the limit circle around the subpath start.
 * Subclasses emit lines in strokeLine and use intersectCircle to record where a segment leaves
 * that circle. finishStroke then measures the start tangent, pulls the start point toward the
 * first output point or the recorded intersection by the miter-based radius, and prepends a moveTo
 * there.
 */
package com.belvovio.parser.internal.c.a.i.t.pathwalk;

import com.belvovio.parser.internal.engine.graphics.rendering.vector.commands.PathCommand;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.GeometryUtils;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.Line;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.geometry.Segment;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.math.Vector2;
import com.belvovio.parser.internal.c.a.i.t.geometry2.FillStrokePath;
import com.belvovio.parser.internal.c.a.i.t.geometry2.GraphicsPath;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.PathEmitter;
import com.belvovio.parser.internal.core.rendering.imaging.system.stroking.StrokeContext;
import com.belvovio.parser.internal.engine.graphics.rendering.vector.transforms.DirectionTransforms;

import java.util.Iterator;
import java.util.List;

abstract class AbstractStrokeWalker<TCtx extends ShapeContext> extends AbstractWalker {
    /**
     * Holds the fill and line parameters: StrokeWalker takes the shape from its fill path, and its
     * line width and miter limit scale the limit, tangent scale and radius.
     */
    protected final FillStrokePath style;

    protected AbstractStrokeWalker(StrokeContext span, FillStrokePath style){
        super(span);
        this.style = style;
    }

    /**
     * Uses the span's original pen width, kept in getLength, rather than the copy widened to the
     * offset; for example, length 3 and line width 2 give 6.
     */
    protected float getScaledWidth(){
        return this.span.getLength() * this.style.getLineWidth();
    }

    protected abstract GraphicsPath createStrokeShape();

    protected abstract TCtx newContext();

    protected TCtx prepareContext(){
        ShapeContext ctx = this.newContext();
        ctx.shape = (GraphicsPath)this.createStrokeShape().deepClone();
        // Flattening comes before storeTopology so that the recorded subpaths and segments
        // describe the flattened shape.
        ctx.shape.flatten();
        this.storeTopology(ctx);

        // minDistance is the depth of the lowest axis crossing, and scaling it by the pen width
        // and stroke scale gives the limit. For example, depth 0.5, pen width 3 and line width 2
        // give limit 3; a shape that never crosses the axis below the origin gives limit 0.
        float minDistance = this.computeMinDistance(ctx);
        ctx.offset = -minDistance;

        float scale = this.getStrokeScale();
        ctx.limit = minDistance * this.spanPath.getWidth() * scale;

        // Doubles the tangent scale when the original width times the line width reaches the span
        // offset. With length 3 and line width 2 that product is 6, so offset 4 yields
        // tangentScale 4, while offset 7 keeps 2.
        if (this.getScaledWidth() >= this.span.getOffset()){
            scale *= 2.0F;
        }

        ctx.tangentScale = scale;
        return (TCtx)ctx;
    }

    protected float getStrokeScale(){
        float scale = this.style.getLineWidth();
        // A non-positive line width falls back to 1, so this factor is never 0 or negative; line
        // width 0 or -1 both scale by 1.
        if (scale <= 0.0F){
            scale = 1.0F;
        }

        return scale;
    }

    private float getStrokeRadius(){
        float scale = this.getStrokeScale();
        // This is the distance the start point is pulled in finishStroke: miter limit times
        // widened pen width times stroke scale, for example 4 x 3 x 2 = 24. A zero miter limit
        // gives 0, which skips the pull.
        return this.style.getMiterLimit() * this.spanPath.getWidth() * scale;
    }

    // Marks the walk finished once the current point moves beyond the limit from the start.
    protected void setStrokeCurrent(TCtx ctx, float x, float y){
        ctx.nextX = x;
        ctx.nextY = y;
        // Distance is measured from the subpath start (ctx.x, ctx.y), not from the previous point.
        // A limit of 0 turns this check off, and nothing here resets finished once it is set.
        if (!ctx.finished && ctx.limit != 0.0F && GeometryUtils.distance(ctx.x, ctx.y, x, y) > (double)ctx.limit){
            ctx.finished = true;
        }
    }

    protected boolean shouldProcess(TCtx ctx){
        return true;
    }

    protected void finishStroke(TCtx ctx){
        // Runs before resolveJoin can remove the first output command and before the moveTo is
        // prepended, so the tangent points from the start to the walk's first emitted point.
        this.computeStartTangent(ctx);
        FloatPoint point = new FloatPoint(ctx.x, ctx.y);

        float radius = this.getStrokeRadius();
        if (radius != 0.0F && this.shouldProcess(ctx)){
            // Without an intersection from intersectCircle, the start is pulled toward the point
            // of the first emitted command. With one, it is pulled toward the intersection, and no
            // command is removed because no iterator is passed.
            if (ctx.intersection == null){
                Iterator iterator = ctx.output.iterator();
                if (iterator.hasNext()){
                    PathCommand command = (PathCommand)iterator.next();
                    FloatPoint target = command.getPoint();
                    point = this.resolveJoin(radius, point, target, iterator);
                }
            } else {
                point = this.resolveJoin(radius, point, ctx.intersection, (Iterator<PathCommand>)null);
            }
        }

        // Prepending puts the moveTo first in the result, ahead of any emitted lines and copied
        // commands.
        ctx.output.prepend(PathCommand.moveTo(point.getX(), point.getY()));
    }

    private void computeStartTangent(TCtx ctx){
        Iterator iterator = ctx.output.iterator();
        if (iterator.hasNext()){
            PathCommand next = (PathCommand)iterator.next();
            FloatPoint target = next.getPoint();
            // If nothing was emitted, tangent keeps its earlier value, which is null on a fresh
            // context, so the result's endPoint is then null.
            float[] offset = this.flattener.direction(ctx.x, ctx.y, target.getX(), target.getY());
            ctx.tangent = new FloatPoint(offset[0], offset[1]);
        }
    }

    // Drops the command the iterator is on when the radius covers the whole distance to it.
    private FloatPoint resolveJoin(float radius, FloatPoint from, FloatPoint to, Iterator<PathCommand> iterator){
        // The iterator has been advanced only once, so a removal drops the first emitted command.
        // A negative radius or a null iterator leaves the output unchanged.
        FloatPoint joinPoint = GeometryUtils.pointAlong(new Line(from, to), from, to, radius);
        if (radius > 0.0F && radius >= GeometryUtils.distanceBetween(from, to) && iterator != null){
            iterator.remove();
        }

        return joinPoint;
    }

    protected abstract void strokeLine(TCtx ctx);

    protected final void strokeQuad(TCtx ctx){
    }

    protected final void strokeCurve(TCtx ctx){
    }

    private void storeTopology(ShapeContext ctx){
        PathBuilder builder = new PathBuilder();
        // PathEmitter feeds the flattened shape into the builder, and entry i of each of the three
        // stored lists describes subpath i.
        PathEmitter.emitShape(ctx.shape, builder);
        ctx.subpaths = builder.getPaths();
        ctx.segmentLists = builder.getSegments();
        ctx.closedFlags = builder.getClosedFlags();
    }

    // Returns the depth of the lowest point where the shape's segments cross the axis x = 0.
    private float computeMinDistance(ShapeContext ctx){
        // The axis is the infinite vertical line x = 0. Each straight segment's line is
        // intersected with it, and a hit counts only if it lies on the segment within 0.01.
        Line axis = new Line(new FloatPoint(0.0F, 0.0F), new FloatPoint(0.0F, 1.0F));
        // Starting at 0 means only crossings below the origin count. For example, a segment from
        // (-1, -2) to (1, -2) hits (0, -2), giving -2 and a returned depth of 2, while a shape
        // lying wholly above y = 0 returns 0.
        float minDistance = 0.0F;

        int subpathIndex;
        int size;
        for (size = ctx.segmentLists.size(), subpathIndex = 0; subpathIndex < size; ++subpathIndex){
            List<Segment> segments = (List)ctx.segmentLists.get(subpathIndex);
            Iterator segmentIterator = segments.iterator();

            while (segmentIterator.hasNext()){
                Segment segment = (Segment)segmentIterator.next();
                FloatPoint hit = axis.intersect(new Line(segment.getStart(), segment.getEnd()));
                if (hit != null && GeometryUtils.isValid(hit) && hit.getY() < minDistance && segment.contains(hit, 0.01F)){
                    minDistance = hit.getY();
                    // startClosed records whether the subpath holding the deepest crossing so far
                    // was closed.
                    ctx.startClosed = (Boolean)ctx.closedFlags.get(subpathIndex);
                }
            }

            // The gap between consecutive subpaths is checked as well.
            if (subpathIndex > 0){
                List<Segment> previousSegments = (List)ctx.segmentLists.get(subpathIndex - 1);
                if (!previousSegments.isEmpty() && !segments.isEmpty()){
                    Segment previous = (Segment)previousSegments.get(previousSegments.size() - 1);
                    Segment current = (Segment)segments.get(0);
                    // The connector runs from the end of the previous subpath's last segment to
                    // the start of this subpath's first segment. The deepest crossing landing on
                    // it sets startClosed to false.
                    Segment connector = new Segment(previous.getEnd(), current.getStart());
                    FloatPoint hit = axis.intersect(new Line(connector.getStart(), connector.getEnd()));
                    if (hit != null && GeometryUtils.isValid(hit) && hit.getY() < minDistance && connector.contains(hit, 0.01F)){
                        minDistance = hit.getY();
                        ctx.startClosed = false;
                    }
                }
            }
        }

        // Accepted hits are negative, so abs turns the deepest one into a positive depth.
        return Math.abs(minDistance);
    }

    protected FloatPoint getOffsetPoint(ShapeContext ctx, float toX, float toY, FloatPoint point){
        float fromX = ctx.x;
        float fromY = ctx.y;
        // The direction from the subpath start toward (toX, toY) is mapped through the span's
        // direction transform, then negated and scaled by tangentScale to become the multiplier
        // applied to point.
        float[] direction = this.flattener.direction(fromX, fromY, toX, toY);
        Vector2 normal = DirectionTransforms.of(this.span).map(direction[0], direction[1]);
        float offsetX = -normal.x * ctx.tangentScale;
        float offsetY = -normal.y * ctx.tangentScale;
        return new FloatPoint(this.rotateX(fromX, offsetX, offsetY, point.getX(), point.getY()), this.rotateY(fromY, offsetX, offsetY, point.getX(), point.getY()));
    }

    /**
     * rotateX and rotateY multiply (x, y) by (offsetX, offsetY) as complex numbers, which rotates
     * by the offset's angle and scales by its length, and then add the base. For example, offset
     * (0, 1) turns point (1, 0) into base + (0, 1).
     */
    private float rotateX(float base, float offsetX, float offsetY, float x, float y){
        return base + x * offsetX - y * offsetY;
    }

    private float rotateY(float base, float offsetX, float offsetY, float x, float y){
        return base + x * offsetY + y * offsetX;
    }

    // Intersects the segment with the circle of radius limit around the start point;
    // stores the hit and returns the angle between the segment end and the hit, or 0.
    protected float intersectCircle(ShapeContext ctx, float startX, float startY, float endX, float endY){
        // The circle is centred on the subpath start (ctx.x, ctx.y) with radius ctx.limit. Roots
        // are tried in the order solveQuadratic returns them, the first one on the segment within
        // 0.01 wins, and a null result means there is no real crossing.
        Line line = new Line(new FloatPoint(startX, startY), new FloatPoint(endX, endY));
        Segment segment = new Segment(startX, startY, endX, endY);
        double centerX = (double)ctx.x;
        double centerY = (double)ctx.y;
        double radius = (double)ctx.limit;
        // A vertical line has no slope, so the circle equation is solved for y at x = endX: y^2 -
        // 2*cy*y + cy^2 + (x - cx)^2 - r^2 = 0. For example, with centre (0, 0), radius 5 and a
        // segment from (3, 0) to (3, 10), the roots are 4 and -4, and only (3, 4) lies on the
        // segment.
        if (line.isVertical()){
            double x = (double)endX;
            double a = 1.0;
            double b = -2.0 * centerY;
            double c = centerY * centerY + x * x - 2.0 * x * centerX + centerX * centerX - radius * radius;
            double[] ys = GeometryUtils.solveQuadratic(a, b, c);
            if (ys == null){
                return 0.0F;
            }

            if (segment.contains(new FloatPoint((float)x, (float)ys[0]), 0.01F)){
                ctx.intersection = new FloatPoint((float)x, (float)ys[0]);
                // The angle is measured at the centre, from the direction of the segment end to
                // the direction of the hit; a hit in the end's own direction also yields 0.
                return GeometryUtils.angleBetween((float)((double)endX - centerX), (float)((double)endY - centerY), (float)(x - centerX), (float)((double)ys[0] - centerY));
            } else if (ys.length < 2){
                return 0.0F;
            } else if (segment.contains(new FloatPoint((float)x, (float)ys[1]), 0.01F)){
                ctx.intersection = new FloatPoint((float)x, (float)ys[1]);
                return GeometryUtils.angleBetween((float)((double)endX - centerX), (float)((double)endY - centerY), (float)(x - centerX), (float)((double)ys[1] - centerY));
            } else {
                return 0.0F;
            }
        } else {
            // Otherwise y = slope*x + intercept, taken from the line's a, b, c form, is
            // substituted into the circle, giving (1 + slope^2)x^2 + (2*slope*(intercept - cy) -
            // 2*cx)x + cx^2 + (intercept - cy)^2 - r^2 = 0.
            double slope = (double)(-line.a / line.b);
            double intercept = (double)(-line.c / line.b);
            double a = 1.0 + slope * slope;
            double b = 2.0 * slope * (intercept - centerY) - 2.0 * centerX;
            double c = centerX * centerX + (intercept - centerY) * (intercept - centerY) - radius * radius;
            double[] xs = GeometryUtils.solveQuadratic(a, b, c);
            if (xs == null){
                return 0.0F;
            } else {
                double x = xs[0];
                double y = (double)line.yAt((float)x);
                if (segment.contains(new FloatPoint((float)x, (float)y), 0.01F)){
                    ctx.intersection = new FloatPoint((float)x, (float)y);
                    return GeometryUtils.angleBetween((float)((double)endX - centerX), (float)((double)endY - centerY), (float)(x - centerX), (float)(y - centerY));
                } else if (xs.length < 2){
                    return 0.0F;
                } else {
                    x = xs[1];
                    y = (double)line.yAt((float)x);
                    if (segment.contains(new FloatPoint((float)x, (float)y), 0.01F)){
                        ctx.intersection = new FloatPoint((float)x, (float)y);
                        return GeometryUtils.angleBetween((float)((double)endX - centerX), (float)((double)endY - centerY), (float)(x - centerX), (float)(y - centerY));
                    } else {
                        return 0.0F;
                    }
                }
            }
        }
    }

    // The base walker's callbacks are forwarded to the stroke-specific methods.
    @Override
    protected void setCurrent(WalkContext ctx, float x, float y){
        this.setStrokeCurrent((TCtx)(ShapeContext)ctx, x, y);
    }

    @Override
    protected void finish(WalkContext ctx){
        this.finishStroke((TCtx)(ShapeContext)ctx);
    }

    @Override
    protected void handleCurve(WalkContext ctx){
        this.strokeCurve((TCtx)(ShapeContext)ctx);
    }

    @Override
    protected void handleQuad(WalkContext ctx){
        this.strokeQuad((TCtx)(ShapeContext)ctx);
    }

    @Override
    protected void handleLine(WalkContext ctx){
        this.strokeLine((TCtx)(ShapeContext)ctx);
    }

    @Override
    protected WalkContext createContext(){
        // Delegating to prepareContext means every walk starts from a newly built context with its
        // own limit, offset and tangent scale.
        return this.prepareContext();
    }
}
