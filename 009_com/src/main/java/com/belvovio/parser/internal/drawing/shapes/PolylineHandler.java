package com.belvovio.parser.internal.drawing.shapes;

import com.belvovio.parser.internal.c.a.i.formats.opendocument.OdfNode;
import com.belvovio.parser.internal.components.imaging.graphics.core.paths.PathState;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.ElementRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.PageRenderer;
import com.belvovio.parser.internal.core.engine.graphics.render.odf.RenderContext;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.opendocument.objects.graphic.Curve;
import com.belvovio.parser.internal.components.imaging.graphics.runtime.collections.Generic.GenericList;

/**
 * Renders polyline.
 */
public class PolylineHandler extends ElementRenderer {
    @Override
    protected void renderSelf(RenderContext context, OdfNode node) {
        Curve c = TypeHelper.as(node, Curve.class);

        if (c == null) {
            return;
        }

        PointF[] pp = c.getPoints();
        PageRenderer pageRenderer = context.getPageRenderer();
        PathState pathState = pageRenderer.getPathState();
        // Works on a copy of the current point, so the path state changes only after a result is
        // accepted below.
        PointF p = new PointF(pathState.getCurrentPoint().getX(), pathState.getCurrentPoint().getY());

        // Relative curves are offset from the current point, absolute ones copied as given; both
        // continue from the context's previous points.
        if (!c.isAbsolute()) {
            pp = buildSmoothPoints(p, pp, context.getPoints());
        } else {
            pp = buildPlainPoints(p, pp, context.getPoints());
        }

        // The array holds (pp.length*3+1)/2+1 slots, so only an empty input gives one slot; that
        // result is discarded and all state stays unchanged.
        if (pp.length > 1) {
            context.setPoints(pp);
            pageRenderer.setPathPoints(pp);
            // The last array slot becomes the new current point.
            pathState.setCurrentPoint(pp[pp.length - 1]);
        }
    }

    /**
     * Converts an array of points, which denote a polyline, into an array of
     * control points, which denote a cubic spline. Each point is taken
     * relative to the current start point. At segment boundaries an extra
     * control point is extrapolated from the two preceding points.
     *
     * @param p Start point.
     * @param pp An array of relative points, which denote a polyline.
     * @param existingPoints Previously created points.
     * @return An array of control points. The first point is the start point.
     */
    private static PointF[] buildSmoothPoints(PointF p, PointF[] pp,
            PointF[] existingPoints) {
        // Example: 4 input points give (4*3+1)/2+1 = 7 slots, with slot 0 holding the start point.
        PointF[] np = (PointF[]) NetArray.toJavaArray(NetArray.createInstance(TypeHelper.typeOf(PointF.class),
                (pp.length * 3 + 1) / 2 + 1));

        p.copyTo(np[0]);

        int newIndex = 1;

        // No points.
        if (pp.length == 0) {
            // Only slot 0 exists here, so the caller discards this result.
            return np;
        }

        // First control point, extrapolated from previously created points.
        if (existingPoints != null && existingPoints.length > 1) {
            np[newIndex] = extrapolatePoint(NetArray.asGenericList(existingPoints),
                    existingPoints.length);
        } else {
            // Fewer than two earlier points give nothing to extrapolate from, so an empty point
            // fills slot 1.
            np[newIndex] = PointF.getEmpty();
        }

        newIndex++;

        // Start point.
        PointF startPoint = p.copy();
        int pointIndex = 0;

        while (pointIndex < pp.length) {
            PointF point = pp[pointIndex].copy();

            // Control point.
            np[newIndex] = new PointF(point.getX() + startPoint.getX(), point.getY() + startPoint.getY());

            // New start point.
            if (pointIndex > 0 && newIndex % 3 == 0 && newIndex < np.length - 1) {
                // From the second input point on, a slot at a multiple of three ends a segment and
                // becomes the origin for later relative points.
                np[newIndex].copyTo(startPoint);

                // Another control point.
                newIndex++;
                // The bound newIndex < np.length - 1 above keeps room for this extra slot, which
                // continues the line through the two slots before it.
                np[newIndex] = extrapolatePoint(NetArray.asGenericList(np), newIndex);
            }

            pointIndex++;
            newIndex++;
        }

        return np;
    }

    /**
     * Converts an array of points, which denote a polyline, into an array of
     * control points, which denote a cubic spline. The points are copied as
     * given. At segment boundaries an extra control point is extrapolated from
     * the two preceding points.
     *
     * @param p Start point.
     * @param pp An array of points, which denote a polyline.
     * @param existingPoints Previously created points.
     * @return An array of control points. The first point is the start point.
     */
    private static PointF[] buildPlainPoints(PointF p, PointF[] pp,
            PointF[] existingPoints) {
        // Same sizing as in buildSmoothPoints: 4 input points give 7 slots.
        PointF[] np = (PointF[]) NetArray.toJavaArray(NetArray.createInstance(TypeHelper.typeOf(PointF.class),
                (pp.length * 3 + 1) / 2 + 1));

        p.copyTo(np[0]);

        int newIndex = 1;

        // No points.
        if (pp.length == 0) {
            // Only slot 0 exists here, so the caller discards this result.
            return np;
        }

        // First control point, extrapolated from previously created points.
        if (existingPoints != null && existingPoints.length > 1) {
            np[newIndex] = extrapolatePoint(NetArray.asGenericList(existingPoints),
                    existingPoints.length);
        } else {
            // Fewer than two earlier points: slot 1 gets an empty point.
            np[newIndex] = PointF.getEmpty();
        }

        newIndex++;

        int pointIndex = 0;

        while (pointIndex < pp.length) {
            // Control point
            pp[pointIndex].copyTo(np[newIndex]);

            // Extrapolated control point
            if (pointIndex > 0 && newIndex % 3 == 0 && newIndex < np.length - 1) {
                newIndex++;
                // The extra control point continues the line through the two slots just before it.
                np[newIndex] = extrapolatePoint(NetArray.asGenericList(np), newIndex);
            }

            pointIndex++;
            newIndex++;
        }

        return np;
    }

    /**
     * Extrapolates a point from two consecutive points. The offset between
     * them is added to the second point.
     *
     * @param pl Points list.
     * @param startIndex Index following the two points; the points at
     * startIndex - 2 and startIndex - 1 are used.
     * @return Extrapolated point.
     */
    private static PointF extrapolatePoint(GenericList<PointF> pl, int startIndex) {
        // Start point index.
        startIndex -= 2;

        // startIndex must be 2 or more and no larger than the list size.
        PointF startPoint = pl.get_Item(startIndex);
        PointF endPoint = pl.get_Item(startIndex + 1);

        float dx = endPoint.getX() - startPoint.getX();
        float dy = endPoint.getY() - startPoint.getY();

        // Example: (1,2) then (4,6) give dx 3 and dy 4, and the result is (7,10).
        return new PointF(endPoint.getX() + dx, endPoint.getY() + dy);
    }
}
