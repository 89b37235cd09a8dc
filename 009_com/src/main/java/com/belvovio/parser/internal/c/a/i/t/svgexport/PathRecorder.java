/*
 * Builds a GraphicsPath from visitor callbacks. Entering a composite path starts a new path with
 * its fill mode, each figure becomes a Figure added to that path, and polylines and beziers go to
 * the figure entered last. GraphicsRenderer and ClipRecorder read the result with getCurrentPath.
 * The composite path must be entered before its figures, because a figure entered with no current
 * path throws NullPointerException.
 */
package com.belvovio.parser.internal.c.a.i.t.svgexport;

import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.PointF;
import com.belvovio.parser.internal.imaging.pixels.DrawingConverters;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.CubicPoints;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.element.Visitor;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.graphics.shapes.Polygon;
import com.belvovio.parser.internal.graphics.shapes.Polyline;

public class PathRecorder extends Visitor {
    private GraphicsPath currentPath;
    /**
     * Points to the figure that new segments go to; the constructor's Figure belongs to no path,
     * so segments visited before any enterFigure never reach currentPath.
     */
    private Figure pathBuilder;

    public GraphicsPath getCurrentPath() {
        return currentPath;
    }

    protected void setCurrentPath(GraphicsPath value) {
        currentPath = value;
    }

    public PathRecorder() {
        pathBuilder = new Figure();
    }

    @Override
    public void enterCompositePath(CompositePath path) {
        currentPath = new GraphicsPath(path.getFillMode());
    }

    @Override
    public void enterFigure(FigurePath path) {
        pathBuilder = new Figure();

        // The figure is attached before its segments arrive, so the segments reach the path
        // through this shared Figure.
        currentPath.addFigure(pathBuilder);
    }

    @Override
    public void leaveFigure(FigurePath path) {
        // Only closed figures are marked; an open figure keeps its Figure's default state.
        if (path.isClosed()) {
            if (pathBuilder != null) {
                pathBuilder.setClosed(path.isClosed());
            }
        }
    }

    @Override
    public void visitPolyLine(PolyLineSegment segment) {
        PointF[] pol_points = DrawingConverters.toRectangles(segment.getPoints().toArray(new FloatPoint[0]));
        // Single-point polylines, and polylines with any differing point, are kept as given.
        // Example: (3, 4), (3, 4), (3, 4) becomes (3, 4), (3, 4), (3.5, 4).
        if (pol_points.length > 1) {
            boolean allEq = true;
            PointF pFirst = pol_points[0];
            for (int i = 1; i < pol_points.length; ++i) {
                if (PointF.notEqual(pFirst, pol_points[i])) {
                    allEq = false;
                    break;
                }
            }
            // A polyline whose points all coincide gets its last point shifted so it stays visible
            if (allEq)
                pol_points[pol_points.length - 1] = new PointF((pFirst.getX() + 0.5f), pFirst.getY());
        }
        pathBuilder.addSegment(new Polyline(pol_points));
    }

    @Override
    public void visitBezier(ColorElement bezier) {
        CubicPoints bezierPoints = bezier.getCubicPoints();

        // Each neighbouring pair P0–P1, P1–P2 and P2–P3 is compared on both coordinates after
        // MathHelper.round(..., 2). Only when all three pairs match is the curve recorded as a
        // two-point polyline from P0 to P3.
        if ((MathHelper.round(bezierPoints.getP0().getX(), 2) == MathHelper.round(bezierPoints.getP1().getX(), 2) &&
                MathHelper.round(bezierPoints.getP0().getY(), 2) == MathHelper.round(bezierPoints.getP1().getY(), 2)) &&
                (MathHelper.round(bezierPoints.getP1().getX(), 2) == MathHelper.round(bezierPoints.getP2().getX(), 2) &&
                        MathHelper.round(bezierPoints.getP1().getY(), 2) == MathHelper.round(bezierPoints.getP2().getY(), 2)) &&
                (MathHelper.round(bezierPoints.getP2().getX(), 2) == MathHelper.round(bezierPoints.getP3().getX(), 2) &&
                        MathHelper.round(bezierPoints.getP2().getY(), 2) == MathHelper.round(bezierPoints.getP3().getY(), 2))) {
            PointF[] pol_points = DrawingConverters.toRectangles(new FloatPoint[]{
                    bezierPoints.getP0(),
                    bezierPoints.getP3()
            });
            pathBuilder.addSegment(new Polyline(pol_points));
        } else {
            // Otherwise the four control points themselves are added as a Polygon segment, not as
            // a curve.
            PointF[] polygon_points = DrawingConverters.toRectangles(new FloatPoint[]{
                    bezierPoints.getP0(),
                    bezierPoints.getP1(),
                    bezierPoints.getP2(),
                    bezierPoints.getP3()
            });

            pathBuilder.addSegment(new Polygon(polygon_points));
        }
    }
}
