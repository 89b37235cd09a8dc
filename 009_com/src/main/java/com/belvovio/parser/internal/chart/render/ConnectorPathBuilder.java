/*
 * Turns each shape's GraphicsPath into a hand-drawn-looking outline. buildPaths walks a shape's
 * point types and sends each point to one of three builders. A move point gets a straight segment.
 * A line becomes a wobbly chain of cubic pieces with random control points. A cubic run is
 * reshaped as a single cubic piece. All randomness flows through nextFloatInRange from the
 * caller's RandomGenerator, so a seeded generator reproduces the same outline. The arrowSize
 * picked from shapeType sets the piece length and several spreads in the builders.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.drawing.pen.PointF;
import com.belvovio.parser.internal.drawing.pen.RectangleF;
import com.belvovio.parser.internal.drawing.pen.ShapeContext;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.GraphicsPath;
import com.belvovio.parser.internal.c.a.s.internal.drawing2d.Matrix;
import com.belvovio.parser.internal.c.a.s.internal.geometry.PathGeometry;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.c.a.s.ms.System.MathUtil;
import com.belvovio.parser.internal.c.a.s.ms.System.RandomGenerator;

class ConnectorPathBuilder {
    /**
     * arrowSize is the integer conversion of the bounds height plus one when shapeType is 1, 45
     * when it is 2, and 35 otherwise. It drives the length of each wobble piece in
     * buildCurveSegment, the spread in buildArrowHead, and the offset limit in
     * computeControlPoints.
     */
    public static GeometryPathSegments[] buildPaths(RandomGenerator rnd, RectangleF bounds, ShapePart[] shapes, int shapeType) {
        GeometryPathSegments[] paths = new GeometryPathSegments[shapes.length];
        int arrowSize = shapeType == 1 ? TypeHelper.toInt(Float.valueOf(bounds.getHeight()), 13) + 1 : shapeType == 2 ? 45 : 35;
        for (int l = 0; l < shapes.length; l++) {
            GeometryPathSegments path = new GeometryPathSegments();
            GraphicsPath graphicsPath = shapes[l].getPath();
            PointF startPoint = PointF.EMPTY.copy();
            // n indexes point types and m indexes points; they advance together, and a cubic run
            // moves both two extra steps so its control points are not read again as separate
            // points.
            int n = 0;
            int m = 0;
            while (n < graphicsPath.getPointTypes().length) {
                // the low three bits hold the point type, bit 0x80 closes the figure
                int pt = graphicsPath.getPointTypes()[n] & 255;
                if ((pt & 7) == 0) {
                    // A move point starts a new figure, so its position is saved in startPoint for
                    // the closing curve that the 0x80 flag later draws back to it.
                    GeometryPathSegments segment = buildStraightSegment(graphicsPath.getPoints()[m].copy(), bounds.getBounds());
                    path.addSegment(segment.getTypes(), segment.getPoints());
                    graphicsPath.getPoints()[m].copyTo(startPoint);
                }
                if ((pt & 7) == 1) {
                    // Reads the point before m as the line's start, so a path whose first type is
                    // a line would index -1.
                    GeometryPathSegments segment = buildCurveSegment(rnd, graphicsPath.getPoints()[m - 1].copy(), graphicsPath.getPoints()[m].copy(), bounds.getBounds(), arrowSize);
                    path.addSegment(segment.getTypes(), segment.getPoints());
                }
                if ((pt & 7) == 3) {
                    // Passes the previous point and the three points of the cubic run to
                    // buildArrowHead, which rebuilds them as one cubic piece.
                    GeometryPathSegments segment = buildArrowHead(new PointF[]{graphicsPath.getPoints()[m - 1], graphicsPath.getPoints()[m], graphicsPath.getPoints()[m + 1], graphicsPath.getPoints()[m + 2]}, bounds.getBounds(), arrowSize);
                    path.addSegment(segment.getTypes(), segment.getPoints());
                    n += 2;
                    m += 2;
                }
                // Reads the type at n after a cubic run has moved n, so for a cubic run the close
                // flag is checked on the run's final point.
                if ((graphicsPath.getPointTypes()[n] & 255 & 128) != 0) {
                    GeometryPathSegments segment = buildCurveSegment(rnd, graphicsPath.getPoints()[m].copy(), startPoint.copy(), bounds.getBounds(), arrowSize);
                    path.addSegment(segment.getTypes(), segment.getPoints());
                    // After the closing curve back to startPoint, a segment with type 0 and no
                    // points is appended as a figure marker.
                    path.addSegment(new byte[]{0}, null);
                }
                n++;
                m++;
            }
            // The vertical position and height are stored scaled by 12700 and rounded; fill is on
            // only when the shape's fill mode is 1.
            path.setY(TypeHelper.toIntRounded(bounds.getY() * 12700.0f, 13));
            path.setHeight(TypeHelper.toIntRounded(bounds.getHeight() * 12700.0f, 13));
            path.setFilled(shapes[l].getFillMode() == 1);
            paths[l] = path;
        }
        return paths;
    }

    private static GeometryPathSegments buildStraightSegment(PointF endAnchor, RectangleF bounds) {
        GenericList<Byte> lstTypesTmp = new GenericList<>();
        GenericList<PointF> lstPointsTmp = new GenericList<>();
        lstTypesTmp.addItem((byte) 1);
        lstPointsTmp.addItem(endAnchor.copy());
        GenericList<PointF> pointsTmp = PathGeometry.buildPath((PointF[]) lstPointsTmp.toArray(new PointF[0]), bounds.getBounds(), new Matrix());
        return new GeometryPathSegments(lstTypesTmp, pointsTmp);
    }

    /**
     * Splits the span from startAnchor to endAnchor into cubic pieces of roughly arrowSize length,
     * scaled by a random factor between 0.8 and 1.0. Each piece adds type byte 5 and three points:
     * two control points and an end point. startAnchor is moved along as pieces are emitted, so
     * callers pass copies.
     */
    private static GeometryPathSegments buildCurveSegment(RandomGenerator rnd, PointF startAnchor, PointF endAnchor, RectangleF bounds, int arrowSize) {
        PointF[] anchors = null;
        Object p = null;
        GenericList<Byte> lstTypesTmp = new GenericList<>();
        GenericList<PointF> lstPointsTmp = new GenericList<>();
        float distance = PathGeometry.distance(startAnchor.copy(), endAnchor.copy());
        float step = arrowSize * nextFloatInRange(rnd, 0.8f, 1.0f);
        // Pieces are cut off while at least two steps of length remain; the rest, between one and
        // two steps or less, becomes the final piece.
        while (distance / step >= 2.0f) {
            float ratio = distance / step;
            // Moves forward by the span divided by the integer conversion of the ratio. For
            // example, distance 100 and step 30 give ratio 3.33; if it converts to 3, the new
            // point lies one third of the way, about 33 units on.
            float segmentX = startAnchor.getX() + ((endAnchor.getX() - startAnchor.getX()) / TypeHelper.toInt(ratio, 13));
            float segmentY = startAnchor.getY() + ((endAnchor.getY() - startAnchor.getY()) / TypeHelper.toInt(ratio, 13));
            PointF p1 = new PointF(segmentX, segmentY);
            PointF[] segmentAnchors = computeControlPoints(rnd, startAnchor.copy(), p1.copy(), arrowSize);
            if (anchors != null) {
                // mirror the previous control point so the pieces join smoothly
                segmentAnchors[0] = new PointF(startAnchor.getX() + (startAnchor.getX() - anchors[1].getX()), startAnchor.getY() + (startAnchor.getY() - anchors[1].getY()));
            }
            lstPointsTmp.addItem(segmentAnchors[0].copy());
            lstPointsTmp.addItem(segmentAnchors[1].copy());
            lstPointsTmp.addItem(p1.copy());
            p1.copyTo(startAnchor);
            lstTypesTmp.addItem((byte) 5);
            anchors = segmentAnchors;
            distance = PathGeometry.distance(startAnchor.copy(), endAnchor.copy());
            step = arrowSize * nextFloatInRange(rnd, 0.8f, 1.0f);
        }
        // The final piece always reaches endAnchor exactly, and a short span with no loop pass
        // gets just this one piece.
        PointF[] lastAnchors = computeControlPoints(rnd, startAnchor.copy(), endAnchor.copy(), arrowSize);
        if (anchors != null) {
            // Reflects the last control point through the join, as in the loop, so the final piece
            // also meets its neighbour without a corner.
            lastAnchors[0] = new PointF(startAnchor.getX() + (startAnchor.getX() - anchors[1].getX()), startAnchor.getY() + (startAnchor.getY() - anchors[1].getY()));
        }
        lstPointsTmp.addItem(lastAnchors[0].copy());
        lstPointsTmp.addItem(lastAnchors[1].copy());
        lstPointsTmp.addItem(endAnchor.copy());
        lstTypesTmp.addItem((byte) 5);
        GenericList<PointF> pointsTmp = PathGeometry.buildPath((PointF[]) lstPointsTmp.toArray(new PointF[0]), bounds.getBounds(), new Matrix());
        return new GeometryPathSegments(lstTypesTmp, pointsTmp);
    }

    /**
     * Builds one cubic piece from four points: anchors[1] and anchors[2] are the control points
     * and anchors[3] is the end. anchors[0] only supplies the first offset's size.
     */
    private static GeometryPathSegments buildArrowHead(PointF[] anchors, RectangleF bounds, int arrowSize) {
        GenericList<Byte> lstTypesTmp = new GenericList<>();
        GenericList<PointF> lstPointsTmp = new GenericList<>();
        lstTypesTmp.addItem((byte) 5);
        // The spread divisor is 6 for arrowSize 35, 8 for 45, and 10 for any other value, so a
        // smaller divisor pushes control points further out.
        float sizeSpread = 10.0f;
        if (arrowSize == 35) {
            sizeSpread = 6.0f;
        } else if (arrowSize == 45) {
            sizeSpread = 8.0f;
        }
        float dx1 = MathUtil.abs(anchors[1].getX() - anchors[0].getX()) / sizeSpread;
        float dy1 = MathUtil.abs(anchors[1].getY() - anchors[0].getY()) / sizeSpread;
        // Example: with anchors[0] at (0,0), anchors[1] at (12,6) and divisor 6, dx1 is 2 and dy1
        // is 1, so the control point is (14,5).
        lstPointsTmp.addItem(new PointF(anchors[1].getX() + dx1, anchors[1].getY() - dy1));
        float dx2 = MathUtil.abs(anchors[3].getX() - anchors[2].getX()) / sizeSpread;
        float dy2 = MathUtil.abs(anchors[3].getY() - anchors[2].getY()) / sizeSpread;
        lstPointsTmp.addItem(new PointF(anchors[2].getX() - dx2, anchors[2].getY() + dy2));
        lstPointsTmp.addItem(anchors[3].copy());
        GenericList<PointF> pointsTmp = PathGeometry.buildPath((PointF[]) lstPointsTmp.toArray(new PointF[0]), bounds.getBounds(), new Matrix());
        return new GeometryPathSegments(lstTypesTmp, pointsTmp);
    }

    /**
     * Returns two control points for a cubic from p1 to p2. Each starts a random fraction, between
     * 1/2 and 1/5 of the chord, in from its end. It is then moved by a curve context built from
     * p1, p2 and a random bend coefficient.
     */
    private static PointF[] computeControlPoints(RandomGenerator rnd, PointF p1, PointF p2, int arrowSize) {
        PointF[] anchors = (PointF[]) ArrayWrapper.unwrap(ArrayWrapper.newArrayInstance(TypeHelper.typeOf(PointF.class), 2));
        float quotient = nextFloatInRange(rnd, 2.0f, 5.0f);
        float stepX = (p2.getX() - p1.getX()) / MathUtil.abs(quotient);
        float stepY = (p2.getY() - p1.getY()) / MathUtil.abs(quotient);
        float offsetMiddleLimit = 10.0f;
        if (arrowSize == 45) {
            offsetMiddleLimit = 25.0f;
        }
        // The bend range grows with the chord but never shrinks below [-12, 12]. A 200-unit chord
        // with limit 10 gives offsetMiddle 20 and range [-20, 20]; a 50-unit chord gives 5, so
        // [-12, 12] holds.
        float offsetMiddle = PathGeometry.distance(p1.copy(), p2.copy()) / offsetMiddleLimit;
        float coeff = nextFloatInRange(rnd, MathUtil.min(-offsetMiddle, -12.0f), MathUtil.max(offsetMiddle, 12.0f));
        ShapeContext shapeBuilder = PathGeometry.curve(p1.copy(), p2.copy(), coeff).build();
        PointF anchorTmp = new PointF(p1.getX() + stepX, p1.getY() + stepY);
        PointF.transform(anchorTmp, shapeBuilder).copyTo(anchors[0]);
        float coeff2 = nextFloatInRange(rnd, MathUtil.min(-offsetMiddle, -12.0f), MathUtil.max(offsetMiddle, 12.0f));
        // A second curve with its own coefficient is attached to the same context before the
        // second control point is transformed, so the two points are bent differently.
        PathGeometry.curve(p1.copy(), p2.copy(), coeff2).attach(shapeBuilder);
        PointF anchorTmp2 = new PointF(p2.getX() - stepX, p2.getY() - stepY);
        PointF.transform(anchorTmp2, shapeBuilder).copyTo(anchors[1]);
        return anchors;
    }

    /**
     * Scales both bounds by 10000 and rounds them before calling nextInt, then divides back.
     * Results therefore have four decimal places; for example 0.8 and 1.0 become 8000 and 10000.
     */
    static float nextFloatInRange(RandomGenerator rnd, float min, float max) {
        return rnd.nextInt(TypeHelper.toInt(MathUtil.round(min * 10000.0d), 14), TypeHelper.toInt(MathUtil.round(max * 10000.0d), 14)) / 10000.0f;
    }
}
