/*
 * Writes every figure of a graphics path to an EMF writer between a BeginPath and an EndPathRecord
 * record and collects the bounds of what it writes. convert makes one instance per call,
 * convertRecords walks each figure's segments and sends each shape type to its own add method, and
 * the union of the gathered bounds goes back to the caller. Consecutive polylines are held back in
 * a list and written together by flushFigure. The closed field carries across segments whether the
 * last written segment ended closed, and the bezier and arc writers read it to decide how they
 * start.
 */
package com.belvovio.parser.internal.metafile.paths;

import com.belvovio.parser.internal.graphics.Figure;
import com.belvovio.parser.internal.graphics.GraphicsPath;
import com.belvovio.parser.internal.graphics.Matrix;
import com.belvovio.parser.internal.graphics.Point2;
import com.belvovio.parser.internal.core.lib.imaging.PointF;
import com.belvovio.parser.internal.graphics.Rectangle2;
import com.belvovio.parser.internal.graphics.RectangleF;
import com.belvovio.parser.internal.graphics.Shape2;
import com.belvovio.parser.internal.emf.records.BeginPath;
import com.belvovio.parser.internal.emf.records.EndPathRecord;
import com.belvovio.parser.internal.graphics.shapes.Anchor;
import com.belvovio.parser.internal.graphics.shapes.Box;
import com.belvovio.parser.internal.graphics.shapes.ClosedShape;
import com.belvovio.parser.internal.graphics.shapes.Polygon;
import com.belvovio.parser.internal.graphics.shapes.Polyline;
import com.belvovio.parser.internal.graphics.shapes.Quad;
import com.belvovio.parser.internal.graphics.shapes.Quadrilateral;
import com.belvovio.parser.internal.graphics.shapes.SmoothPolyline;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.arrays.PointArrays;
import com.belvovio.parser.internal.c.a.i.t.codec.EmfGraphicsWriter;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.conversion.BezierConverter;
import com.belvovio.parser.internal.core.lib.imaging.toolkit.conversion.CurveBuilder;
import com.belvovio.parser.internal.core.base.imaging.tools.convert.PointConverter;
import com.belvovio.parser.internal.imaging.pixels.AngleCalculator;
import com.belvovio.parser.internal.imaging.pixels.GeometryUtil;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.geometry2.BlackColor;
import com.belvovio.parser.internal.core.lib.imaging.runtime.collections.Generic.ItemList;

/**
 * Writes the figures of a graphics path as EMF path records and collects their bounds.
 */
public class PathConverter {
    /**
     * Bounds of each written shape, in write order; convert unions them, and because each call
     * uses a new converter the list starts empty.
     */
    private ItemList<RectangleF> shapes = new ItemList<RectangleF>();
    /**
     * True at the start of each figure and after any closed segment, rectangle, ellipse or
     * quadrilateral; false after an open bezier or arc, and polylines leave it unchanged.
     */
    private boolean closed;

    /**
     * Writes the specified path to the writer.
     *
     * @param path        The path.
     * @param writer      The writer.
     * @param resultShape Receives the union of the bounds of the written shapes.
     */
    public static void convert(GraphicsPath path, EmfGraphicsWriter writer, RectangleF[] resultShape) {
        // A new instance per call keeps the bounds list and the closed flag of an earlier path out
        // of this one.
        PathConverter converter = new PathConverter();
        converter.convertRecords(path, writer);
        // The union is copied into resultShape[0] rather than stored in the array, so the caller
        // must pass an array whose first element already holds a rectangle.
        GeometryUtil.unionRectangles(converter.shapes.toArray(new RectangleF[0])).copyTo(resultShape[0]);
    }

    /**
     * Derives the matrix from the top-left, top-right and bottom-left corners, using the six
     * returned values in order as matrix elements; null when the calculator returns an empty
     * result, and callers then draw with no transform pushed.
     */
    private static Matrix buildTransform(Quadrilateral quad) {
        BlackColor transformMatrixValues = AngleCalculator.calculateAngle(quad.getTopLeft(), quad.getTopRight(), quad.getBottomLeft());
        if (!transformMatrixValues.isEmpty()) {
            float[] f = transformMatrixValues.getValues();
            Matrix m = new Matrix(f[0], f[1], f[2], f[3], f[4], f[5]);
            return m;
        }
        return null;
    }


    private void convertRecords(GraphicsPath path, EmfGraphicsWriter writer) {
        writer.addRecord(new BeginPath());
        ItemList<Point2[]> figurePoints = new ItemList<Point2[]>();

        for (Figure figure : path.getFigures()) {

            closed = true;

            for (Shape2 shape : figure.getSegments()) {

                // Pending polylines are written before any other kind of segment, so a run of
                // consecutive polylines becomes one record and stays in order relative to the
                // shapes around it.
                if (!TypeHelper.isInstance(shape, Polyline.class) && !figurePoints.isEmpty())
                    flushFigure(figurePoints, writer);

                // An empty shape writes nothing, but it still flushes pending polylines if it is
                // not a polyline.
                if (!shape.isEmpty()) {
                    // The order of these checks decides which handler a shape gets if it matches
                    // more than one type.
                    if (TypeHelper.isInstance(shape, SmoothPolyline.class)) {
                        addPolygon(TypeHelper.cast(shape, SmoothPolyline.class), writer, closed);
                    } else if (TypeHelper.isInstance(shape, Polygon.class)) {
                        addBezierPath(TypeHelper.cast(shape, Polygon.class), writer, closed);
                    } else if (TypeHelper.isInstance(shape, Polyline.class)) {
                        // Polylines are only collected here, and they are drawn by flushFigure.
                        // Unlike the other shapes, bezier and smooth segments add nothing to the
                        // bounds list.
                        figurePoints.addItem(PointConverter.toPoint2s(TypeHelper.cast(shape, Polyline.class).getPoints()));
                    } else if (TypeHelper.isInstance(shape, ClosedShape.class)) {
                        ClosedShape closedShape = TypeHelper.cast(shape, ClosedShape.class);
                        shapes.addItem(closedShape.toRectangle());
                        addArcPath(closedShape, writer, closed);
                    } else if (TypeHelper.isInstance(shape, Anchor.class)) {
                        Anchor anchor = TypeHelper.cast(shape, Anchor.class);
                        shapes.addItem(anchor.toRectangle());
                        addRectangle(anchor, writer);
                    } else if (TypeHelper.isInstance(shape, Box.class)) {
                        Box box = TypeHelper.cast(shape, Box.class);
                        shapes.addItem(box.toRectangle());
                        addEllipse(box, writer);
                    } else if (TypeHelper.isInstance(shape, Quad.class)) {
                        Quad quad = TypeHelper.cast(shape, Quad.class);
                        shapes.addItem(quad.toRectangle());
                        addQuadrilateral(quad, writer);
                    }
                }
            }

            // Writes polylines left at the end of the figure before it is closed.
            if (!figurePoints.isEmpty())
                flushFigure(figurePoints, writer);

            // Closing resets the flag, so the first curve or arc of the next figure starts with a
            // move or a pie.
            if (figure.isClosed()) {
                writer.closeFigure();
                figurePoints.clear();
                closed = true;
            }
        }

        writer.addRecord(new EndPathRecord());
    }

    /**
     * Requires at least one pending polyline. Two polylines are written as one poly-polygon, and a
     * single one is written as a polyline; either way their combined bounds are recorded and the
     * list is emptied.
     */
    private void flushFigure(ItemList<Point2[]> figurePoints, EmfGraphicsWriter writer) {
        Rectangle2 polygonsBounds = GeometryUtil.getPolygonsBounds(figurePoints);
        shapes.addItem(RectangleF.fromRectangle(polygonsBounds));
        if (figurePoints.size() > 1)
            writer.drawPolyPolygon(figurePoints.toArray(new Point2[0][]), polygonsBounds);
        else
            writer.drawPolyline(figurePoints.get_Item(0), polygonsBounds);

        figurePoints.clear();
    }

    /**
     * Turns the smooth points into a curve with the shape's tension, with the curve builder's
     * closed flag passed as false. That curve is then converted to bezier control points and
     * written as a Polygon that keeps the source shape's closed flag.
     */
    private void addPolygon(SmoothPolyline smoothPolygon, EmfGraphicsWriter writer, boolean isPrevFigureClosed) {
        PointF[] points = BezierConverter.toBezierPoints(CurveBuilder.createCurve(PointArrays.toPointList(smoothPolygon.getPoints()),
                false, smoothPolygon.getTension()));
        Polygon polygon = new Polygon();
        polygon.setPoints(points);
        polygon.setClosed(smoothPolygon.isClosed());
        addBezierPath(polygon, writer, isPrevFigureClosed);
    }

    private void addBezierPath(Polygon polygon, EmfGraphicsWriter writer, boolean isPrevFigureClosed) {
        PointF[] points = polygon.getPoints();
        // Four points is the minimum: one start point plus one cubic segment. Below that nothing
        // is written and the closed flag keeps its value.
        if (points.length < 4) {
            return;
        }

        // An open polygon following an open segment joins it with a line; otherwise the first
        // point starts a new subpath.
        if (!polygon.isClosed() && !isPrevFigureClosed) {
            writer.lineToFloat(points[0].getX(), points[0].getY());
        } else {
            writer.moveToFloat(points[0].getX(), points[0].getY());
        }

        // Each step consumes three control points after the start point. With 7 points it writes
        // the curves (1,2,3) and (4,5,6); with 8 points the last point is ignored, because i = 7
        // fails the test i < 6.
        for (int i = 1; i < points.length - 2; i += 3) {
            writer.curveTo(new Point2[]{
                    PointConverter.toPoint2(points[i]),
                    PointConverter.toPoint2(points[i + 1]),
                    PointConverter.toPoint2(points[i + 2])
            });
        }

        if (polygon.isClosed()) {
            writer.closeFigure();
            closed = true;
        } else
            closed = false;
    }

    private void addArcPath(ClosedShape closedShape, EmfGraphicsWriter writer, boolean flipFigure) {
        // A pie is written when the previous segment ended closed or the shape itself is closed;
        // otherwise an open arc is written.
        boolean drawPie = flipFigure;
        if (closedShape.isClosed()) {
            drawPie = true;
        }

        Matrix transform = buildTransform(closedShape);

        if (transform != null) {
            // The transform is pushed before it is set, so the pop at the end restores the
            // writer's earlier transform and the rotation affects only this shape.
            writer.pushTransform();
            writer.setTransform(transform, 1);
        }

        Rectangle2 rectangle2 = new Rectangle2(TypeHelper.castToInt(closedShape.getTopLeft().getX()), TypeHelper.castToInt(closedShape.getTopLeft().getY()), TypeHelper.convertToInt(closedShape.getWidth()), TypeHelper.convertToInt(closedShape.getHeight()));
        // The shape's Y value is stored in the writer state as the angle before the call, and the
        // X and Y values are passed on to pie or arc.
        writer.getState().setAngle(closedShape.getY());
        if (drawPie) {
            writer.pie(rectangle2, closedShape.getX(), closedShape.getY());
        } else {
            writer.arc(rectangle2, closedShape.getX(), closedShape.getY());
        }

        if (closedShape.isClosed()) {
            writer.closeFigure();
            closed = true;
        } else
            closed = false;

        if (transform != null) {
            writer.popTransform();
        }
    }

    private void addRectangle(Anchor anchor, EmfGraphicsWriter writer) {
        Rectangle2 rectangle2 = new Rectangle2(TypeHelper.castToInt(anchor.getTopLeft().getX()), TypeHelper.castToInt(anchor.getTopLeft().getY()), TypeHelper.convertToInt(anchor.getWidth()), TypeHelper.convertToInt(anchor.getHeight()));
        Matrix transform = buildTransform(anchor);

        if (transform != null) {
            writer.pushTransform();
            writer.setTransform(transform, 1);
        }
        writer.getState().setAngle(anchor.getY());
        writer.drawArc(rectangle2, anchor.getX(), anchor.getY());

        if (transform != null) {
            writer.popTransform();
        }

        // Rectangles, ellipses and quadrilaterals always count as closed for the next segment.
        closed = true;
    }

    private void addEllipse(Box box, EmfGraphicsWriter writer) {
        Matrix transform = buildTransform(box);

        if (transform != null) {
            writer.pushTransform();
            writer.setTransform(transform, 1);
        }

        writer.drawRectangle(new Rectangle2(TypeHelper.castToInt(box.getTopLeft().getX()), TypeHelper.castToInt(box.getTopLeft().getY()), TypeHelper.convertToInt(box.getWidth()), TypeHelper.convertToInt(box.getHeight())));

        if (transform != null) {
            writer.popTransform();
        }

        closed = true;
    }

    private void addQuadrilateral(Quad quad, EmfGraphicsWriter writer) {
        Point2[] points = new Point2[5];
        points[0] = new Point2(TypeHelper.castToInt(quad.getTopLeft().getX()), TypeHelper.castToInt(quad.getTopLeft().getY()));
        points[1] = new Point2(TypeHelper.castToInt(quad.getTopRight().getX()), TypeHelper.castToInt(quad.getTopRight().getY()));
        points[2] = new Point2(TypeHelper.castToInt(quad.getBottomRight().getX()), TypeHelper.castToInt(quad.getBottomRight().getY()));
        points[3] = new Point2(TypeHelper.castToInt(quad.getBottomLeft().getX()), TypeHelper.castToInt(quad.getBottomLeft().getY()));
        // A copy of the first corner is added as a fifth point so the outline returns to its
        // start. The bounds passed to the writer are the quad's rectangle converted to integers.
        points[4] = points[0].copy();
        writer.drawPolygon(points, Rectangle2.fromRect(quad.toRectangle()));
        closed = true;
    }
}
