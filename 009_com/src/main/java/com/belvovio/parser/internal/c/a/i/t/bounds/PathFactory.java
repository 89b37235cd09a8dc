/*
 * Builds CompositePath outlines for shapes: polylines, polygons, arcs, ellipses, pies, chords and
 * rounded rectangles. Each method creates a new CompositePath and returns it. createPolylines adds
 * one figure per point array. The other methods add a single figure; the curve-based ones first
 * attach an empty FigurePath and then append arc segments and PolyLineSegments to it in drawing
 * order. The class keeps no state, so calls do not affect each other.
 */
package com.belvovio.parser.internal.c.a.i.t.bounds;

import com.belvovio.parser.internal.common.rendering.imaging.drawing.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.element.ArcBuilder;
import com.belvovio.parser.internal.c.a.i.t.element.CompositePath;
import com.belvovio.parser.internal.c.a.i.t.element.EllipticalArc;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;

final class PathFactory {
    /**
     * Wraps one point array as a single figure, passing the closed flag to FigurePath.fromPoints
     * unchanged.
     */
    static CompositePath createPolyline(FloatPoint[] floatPointArr, boolean closed) {
        CompositePath compositePath = new CompositePath();
        compositePath.addChild(FigurePath.fromPoints(floatPointArr, closed));
        return compositePath;
    }

    /**
     * Adds one figure per inner array, in array order, all with the same closed flag; an empty
     * outer array gives a CompositePath with no figures.
     */
    static CompositePath createPolylines(FloatPoint[][] floatPointArr, boolean closed) {
        CompositePath compositePath = new CompositePath();
        for (FloatPoint[] points : floatPointArr) {
            compositePath.addChild(FigurePath.fromPoints(points, closed));
        }
        return compositePath;
    }

    /**
     * Unlike createPolyline this takes no closed flag; its single figure comes from
     * FigurePath.fromOpenPoints.
     */
    static CompositePath createPolygon(FloatPoint[] floatPointArr) {
        CompositePath compositePath = new CompositePath();
        compositePath.addChild(FigurePath.fromOpenPoints(floatPointArr));
        return compositePath;
    }

    static CompositePath createArc(Rectangle3 rectangle3, FloatPoint floatPoint, FloatPoint floatPoint2) {
        CompositePath compositePath = new CompositePath();
        FigurePath figurePath = new FigurePath();
        // The figure is attached to the composite before it is filled, and it holds only the
        // segments that ArcBuilder.create returns for the rectangle and the two points.
        compositePath.addChild(figurePath);
        figurePath.addSegments(new ArcBuilder().create(rectangle3, floatPoint, floatPoint2));
        return compositePath;
    }

    static CompositePath createEllipse(Rectangle3 rectangle3) {
        CompositePath compositePath = new CompositePath();
        FigurePath figurePath = new FigurePath();
        compositePath.addChild(figurePath);
        // The ellipse is built from rectangle3 alone, with no start or end point.
        figurePath.addSegments(new EllipticalArc(rectangle3));
        return compositePath;
    }

    // Arc closed by lines to the center and back to the start point.
    static CompositePath createPie(Rectangle3 rectangle3, FloatPoint floatPoint, FloatPoint floatPoint2) {
        CompositePath compositePath = new CompositePath();
        FigurePath figurePath = new FigurePath();
        compositePath.addChild(figurePath);
        // The arc is kept in a local so that its center and start point can be read back for the
        // closing lines below.
        EllipticalArc arc = ArcBuilder.createArc(rectangle3, floatPoint, floatPoint2, 1);
        figurePath.addSegments(arc);
        PolyLineSegment polyLineSegment = new PolyLineSegment();
        // Center comes before start point, so the outline runs from the arc's end to the center
        // and then back to the arc's start.
        polyLineSegment.getPoints().addItem(arc.getCenter());
        polyLineSegment.getPoints().addItem(arc.getStartPoint());
        figurePath.addChild(polyLineSegment);
        return compositePath;
    }

    // Arc closed by a straight line back to the start point.
    static CompositePath createChord(Rectangle3 rectangle3, FloatPoint floatPoint, FloatPoint floatPoint2) {
        CompositePath compositePath = new CompositePath();
        FigurePath figurePath = new FigurePath();
        compositePath.addChild(figurePath);
        EllipticalArc arc = ArcBuilder.createArc(rectangle3, floatPoint, floatPoint2, 1);
        figurePath.addSegments(arc);
        PolyLineSegment polyLineSegment = new PolyLineSegment();
        // A single point is enough: the straight chord goes from wherever the arc ends back to its
        // start.
        polyLineSegment.getPoints().addItem(arc.getStartPoint());
        figurePath.addChild(polyLineSegment);
        return compositePath;
    }

    static CompositePath createRoundRect(Rectangle3 rectangle3, Bounds bounds) {
        CompositePath compositePath = new CompositePath();
        FigurePath figurePath = new FigurePath();
        compositePath.addChild(figurePath);
        // Half the corner size is the inset of each straight edge from the corners. Example: a
        // rectangle from left 0, top 0 to right 100, bottom 50 with bounds 20 x 10 gives 10 x 5,
        // so the top edge runs from (10,0) to (90,0).
        Bounds bounds2 = new Bounds(bounds.getWidth() / 2.0f, bounds.getHeight() / 2.0f);
        PolyLineSegment polyLineSegment = new PolyLineSegment();
        polyLineSegment.getPoints().addItem(new FloatPoint(rectangle3.getLeft() + bounds2.getWidth(), rectangle3.getTop()));
        polyLineSegment.getPoints().addItem(new FloatPoint(rectangle3.getRight() - bounds2.getWidth(), rectangle3.getTop()));
        figurePath.addChild(polyLineSegment);
        // Segments are added clockwise around the rectangle: top edge, top-right corner, right
        // edge, bottom-right corner, bottom edge, bottom-left corner, left edge and top-left
        // corner. Each piece starts where the previous one ends, so reordering these calls would
        // join the wrong points.
        ArcBuilder arcBuilder = new ArcBuilder();
        // Top-right corner. In the example its arc sits in the 20 x 10 box at (80,0) and runs from
        // (90,0) to (100,5), where the right edge begins.
        figurePath.addSegments(arcBuilder.create(new Rectangle3(rectangle3.getRight() - bounds.getWidth(), rectangle3.getTop(), bounds.getWidth(), bounds.getHeight()), new FloatPoint(rectangle3.getRight() - bounds2.getWidth(), rectangle3.getTop()), new FloatPoint(rectangle3.getRight(), rectangle3.getTop() + bounds2.getHeight())));
        PolyLineSegment polyLineSegment2 = new PolyLineSegment();
        // Only the end of the right edge, (100,45) in the example, is listed; the edge begins
        // where the preceding arc ended.
        polyLineSegment2.getPoints().addItem(new FloatPoint(rectangle3.getRight(), rectangle3.getBottom() - bounds2.getHeight()));
        figurePath.addChild(polyLineSegment2);
        // Bottom-right corner: box at (80,40), from (100,45) to (90,50) in the example.
        figurePath.addSegments(arcBuilder.create(new Rectangle3(rectangle3.getRight() - bounds.getWidth(), rectangle3.getBottom() - bounds.getHeight(), bounds.getWidth(), bounds.getHeight()), new FloatPoint(rectangle3.getRight(), rectangle3.getBottom() - bounds2.getHeight()), new FloatPoint(rectangle3.getRight() - bounds2.getWidth(), rectangle3.getBottom())));
        PolyLineSegment polyLineSegment3 = new PolyLineSegment();
        polyLineSegment3.getPoints().addItem(new FloatPoint(rectangle3.getLeft() + bounds2.getWidth(), rectangle3.getBottom()));
        figurePath.addChild(polyLineSegment3);
        // Bottom-left corner: box at (0,40), from (10,50) to (0,45) in the example.
        figurePath.addSegments(arcBuilder.create(new Rectangle3(rectangle3.getLeft(), rectangle3.getBottom() - bounds.getHeight(), bounds.getWidth(), bounds.getHeight()), new FloatPoint(rectangle3.getLeft() + bounds2.getWidth(), rectangle3.getBottom()), new FloatPoint(rectangle3.getLeft(), rectangle3.getBottom() - bounds2.getHeight())));
        PolyLineSegment polyLineSegment4 = new PolyLineSegment();
        polyLineSegment4.getPoints().addItem(new FloatPoint(rectangle3.getLeft(), rectangle3.getTop() + bounds2.getHeight()));
        figurePath.addChild(polyLineSegment4);
        // Top-left corner: box at (0,0), from (0,5) to (10,0) in the example, which is the start
        // of the top edge, so the outline meets itself.
        figurePath.addSegments(arcBuilder.create(new Rectangle3(rectangle3.getLeft(), rectangle3.getTop(), bounds.getWidth(), bounds.getHeight()), new FloatPoint(rectangle3.getLeft(), rectangle3.getTop() + bounds2.getHeight()), new FloatPoint(rectangle3.getLeft() + bounds2.getWidth(), rectangle3.getTop())));
        return compositePath;
    }
}
