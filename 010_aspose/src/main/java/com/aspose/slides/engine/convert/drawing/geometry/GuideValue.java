/*
 * Builds and edits a vector path for drawing. Lines, Bezier and cardinal curves, arcs, pies,
 * ellipses, polygons, rectangles and text outlines are appended to a PathIteratorBase that the
 * GraphicsObject base class holds as its native object. Public overloads funnel their int, float,
 * point and rectangle forms into one float method, and point arrays are turned into
 * GradientBrushFactory arrays before private helpers call moveTo, lineTo, cubicTo or appendShape.
 * Per-point type bytes hold the segment kind in their low three bits, with 0x80 or 4 closing a
 * figure and 0x20 setting a marker. Flattening, widening, warping and adding text build a new
 * native path and install it with setNativeObject, so every later call works on the replacement.
 */
package com.aspose.slides.engine.convert.drawing.geometry;

import com.aspose.slides.p6a2feef8.convert.DeepCloneable;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.p6a2feef8.convert.OutOfMemoryException;
import com.aspose.slides.internal.system.drawing.StringFormat;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>A path made of lines, curves, arcs and shapes, kept in a native path object.</p>
 */
public final class GuideValue extends com.aspose.slides.internal.system.drawing.GraphicsObject implements  DeepCloneable
{
    /**
     * Every operation in this class reaches the path through this cast, so after setNativeObject
     * installs a new object all later calls act on that new object.
     */
    public com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase getNative()
    {
        return (com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase)getNativeObject();
    }

    /**
     * Wraps an existing native path directly; deepClone uses this to give the clone its own cloned
     * native path.
     */
    private GuideValue(com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase nativePath)
    {
        super(nativePath);
    }

    private GuideValue(GeneralPath nativePath)
    {
        super(nativePath);
    }

    /**
     * Hands any java.awt Shape to the base class unchanged as the native object.
     */
    private GuideValue(Shape nativePath)
    {
        super(nativePath);
    }

    /**
     * Starts an empty path with fill mode 0, the value getFillMode reports for the even-odd
     * winding rule.
     */
    public  GuideValue()
    {
        this(0);
    }

    /**
     * Builds an empty native path first and only then sets its winding rule, because getNative
     * needs the native object to exist; unlike setFillMode, no range check is made on fillMode
     * here.
     */
    public  GuideValue(int fillMode)
    {
        this(new com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase());
        getNative().setWindingRule(com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase.toWindingRule(fillMode));
    }

    /**
     * Uses fill mode 0 for the rebuilt path.
     */
    public  GuideValue(com.aspose.slides.internal.system.drawing.Point2[] pathPoints, byte[] types)
    {
        this(pathPoints, types, 0);
    }

    /**
     * Uses fill mode 0 for the rebuilt path.
     */
    public  GuideValue(com.aspose.slides.internal.system.drawing.PointF[] pathPoints, byte[] types)
    {
        this(pathPoints, types, 0);
    }

    /**
     * Sets the winding rule on an empty path and then replays the point and type arrays through
     * applyPathData, which rejects null arrays or arrays of unequal length and may rewrite the
     * first type byte of the caller's array.
     */
    GuideValue(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] pathPoints, byte[] types, int fillMode)
    {
        this(new com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase());
        getNative().setWindingRule(com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase.toWindingRule(fillMode));
        applyPathData(pathPoints, types);
    }

    /**
     * Converts the integer points to GradientBrushFactory form before the shared constructor
     * replays them.
     */
    public  GuideValue(com.aspose.slides.internal.system.drawing.Point2[] pathPoints, byte[] types, int fillMode)
    {
        this(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(pathPoints), types, fillMode);
    }

    /**
     * Converts the float points to GradientBrushFactory form before the shared constructor replays
     * them.
     */
    public  GuideValue(com.aspose.slides.internal.system.drawing.PointF[] pathPoints, byte[] types, int fillMode)
    {
        this(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(pathPoints), types, fillMode);
    }

    @Override
    public Object deepClone()
    {
        // The copy wraps the result of the native path's own deepClone, so this instance and the
        // copy hold different native objects.
        return new GuideValue((com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase)getNative().deepClone());
    }

    /**
     * Translates the native winding rule back to a fill mode: even-odd gives 0, nonzero gives 1,
     * and any other rule value is returned as it stands.
     */
    public int getFillMode()
    {

        int mode = getNative().getWindingRule();
        if (mode == java.awt.geom.Path2D.WIND_EVEN_ODD)
            return 0;
        if (mode == java.awt.geom.Path2D.WIND_NON_ZERO)
            return 1;
        return mode;
    }

    public void setFillMode(int value)
    {

        // Only 0 and 1 are accepted; a value such as 2 throws before the native path is touched.
        if (value < 0 || value > 1)
            throw new com.aspose.slides.p6a2feef8.pbdb106a0.concurrency.ArgumentOutOfRangeException("value");
        getNative().setWindingRule(com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase.toWindingRule(value));
    }

    /**
     * Each call returns a new deep clone of the native path data, so getPoints, getPointTypeBytes
     * and getPointCount each do a full copy whenever they are called.
     */
    public PathData getPointTypes()
    {
        return (PathData)getNative().getPathData().deepClone();
    }

    public com.aspose.slides.internal.system.drawing.PointF[] getPoints()
    {
        // An empty path throws ArgumentException here instead of returning an empty array; callers
        // such as addPie and warp rely on the path having points.
        if (getPointCount() < 1)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Parameter is invalid");
        PathData data = getPointTypes();
        return data.getPoints();
    }

    public byte[] getPointTypeBytes()
    {
        // The emptiness check and the returned value come from two separate clones; the returned
        // array belongs to the second clone.
        if (getPointTypes().getPointTypes().length < 1)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Parameter is invalid");
        return getPointTypes().getPointTypes();
    }

    public int getPointCount()
    {
        // Counts points from a fresh clone of the path data, so calling this in a loop copies the
        // whole path on every pass; closeAllFigures loops on getNative().getPointCount() instead.
        return getPointTypes().getPoints().length;
    }

    public void addArc(com.aspose.slides.internal.system.drawing.Rectangle2 rect, float startAngle, float sweepAngle)
    {
        // Integer rectangles go through the float overload of addArc.
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(com.aspose.slides.internal.system.drawing.RectangleF rect, float startAngle, float sweepAngle)
    {
        addArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArc(int x, int y, int width, int height, float startAngle, float sweepAngle)
    {
        // Integer coordinates are widened to float so that only one overload does the work.
        addArc((float)x, (float)y, (float)width, (float)height, startAngle, sweepAngle);
    }

    public void addArc(float x, float y, float width, float height, float startAngle, float sweepAngle)
    {

        final java.lang.Object parentObject = null;
        RectangularShape arc;

        // A sweep of 360 degrees or more becomes a full ellipse, so any extra turns are dropped;
        // smaller sweeps, negative ones included, become an open arc.
        if (sweepAngle >= 360.0f)
        {
            arc = new Ellipse2D.Float(x, y, width, height);
        }
        else
        {
            // Adjust angular values, since arc ellipse may not be a circle
            double ratio = width / height;
            // The squared width to height ratio is what computeArcAngle needs to turn a true angle
            // into the angle measured against the framing rectangle that Arc2D uses.
            double ratioSquare = ratio * ratio;

            double startAngleAdj = computeArcAngle(ratioSquare, startAngle);
            double arcEndAngle = computeArcAngle(ratioSquare, startAngle + sweepAngle);
            // The sweep is taken from the two converted end angles, not converted on its own,
            // because the conversion is not linear; for a 2:1 ellipse, 0 to 45 degrees becomes 0
            // to about 63.43.
            double arcAngle = arcEndAngle - startAngleAdj;

            // Both angles are negated because Arc2D counts positive angles counterclockwise on
            // screen, while the values here run the other way; OPEN adds no chord or centre lines.
            arc = new Arc2D.Double(x, y, width, height, -startAngleAdj, -arcAngle, Arc2D.OPEN);
        }
        getNative().appendShape(arc);
    }

    /**
     * Converts an angle on an ellipse to the matching Arc2D angle: acos(1 / sqrt(r² tan²a + 1))
     * equals atan(ratio·|tan a|), a value from 0 to 90 that is then placed in the right quadrant.
     * With ratioSquare 4 and angle 45, tan is 1, 1/sqrt(5) is about 0.447 and acos gives about
     * 63.43 degrees.
     */
    static double computeArcAngle(double ratioSquare, double angle)
    {
        double angleRad = Math.tan(Math.toRadians(angle));
        double res = Math.toDegrees(Math.acos(1 / Math.sqrt(ratioSquare * (angleRad * angleRad) + 1)));
        // The quadrant comes from whole degrees of |angle| divided by 90, masked to 0..3 so it
        // wraps every 360; for 135 the quadrant is 1, giving 180 − 63.43 = 116.57 on a 2:1
        // ellipse.
        switch (Math.abs((int)angle) / 90 & 0x03)
        {
            case 0: break; // Do nothing
            case 1:
                res = 180.0 - res;
                break;
            case 2:
                res = 180.0 + res;
                break;
            case 3:
                res = 360.0 - res;
                break;
        }
        // Negative input is handled by computing on its magnitude and mirroring the sign, so -45
        // on a 2:1 ellipse gives -63.43.
        if (angle < 0.0)
            res = -res;
        // Whole turns are added back after the conversion; integer division truncates toward zero,
        // so 400 gives 59.2 + 360 = 419.2 and -400 gives -419.2 on a 2:1 ellipse.
        return res + ((int)angle / 360) * 360.0;
    }

    public void addBezier(com.aspose.slides.internal.system.drawing.Point2 pt1, com.aspose.slides.internal.system.drawing.Point2 pt2, com.aspose.slides.internal.system.drawing.Point2 pt3, com.aspose.slides.internal.system.drawing.Point2 pt4)
    {
        // Point coordinates pass straight to the float overload.
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(com.aspose.slides.internal.system.drawing.PointF pt1, com.aspose.slides.internal.system.drawing.PointF pt2, com.aspose.slides.internal.system.drawing.PointF pt3, com.aspose.slides.internal.system.drawing.PointF pt4)
    {
        addBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezier(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4)
    {
        // Integer coordinates are widened to float for the single working overload.
        addBezier((float)x1, (float)y1, (float)x2, (float)y2, (float)x3, (float)y3, (float)x4, (float)y4);
    }

    public void addBezier(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4)
    {
        // Each call appends a separate cubic shape through appendShape; addBezierSegments uses
        // cubicTo for the curves after the first so that they continue from its end.
        CubicCurve2D.Float bezier = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        getNative().appendShape(bezier);
    }

    /**
     * Needs 3n+1 points: the first four make one curve and each further three add a curve that
     * starts at the previous end point, so 7 points give two curves.
     */
    private void addBezierSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("points");
        // Counts of 4, 7 or 10 pass; 5 or 6 throw because a trailing curve would lack control
        // points.
        if (points.length < 4 || points.length % 3 != 1)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("points");

        addBezier(points[0].getXValue().floatValue(), points[0].getYValue().floatValue(), points[1].getXValue().floatValue(), points[1].getYValue().floatValue(), points[2].getXValue().floatValue(), points[2].getYValue().floatValue(), points[3].getXValue().floatValue(), points[3].getYValue().floatValue());

        // Each pass takes two control points and one end point, so i moves by three.
        for (int i = 4; i < points.length; i += 3)
        {
            getNative().cubicTo(points[i].getXValue().floatValue(), points[i].getYValue().floatValue(), points[i+1].getXValue().floatValue(), points[i+1].getYValue().floatValue(), points[i+2].getXValue().floatValue(), points[i+2].getYValue().floatValue());
        }
    }

    public void addBeziers(com.aspose.slides.internal.system.drawing.Point2[] points)
    {
        addBezierSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points));
    }

    public void addBeziers(com.aspose.slides.internal.system.drawing.PointF[] points)
    {
        addBezierSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points));
    }

    public void addEllipse(float x, float y, float width, float height)
    {
        // Passing false keeps the ellipse from being joined to the figure before it, the same flag
        // addPath passes when connect is false.
        Ellipse2D.Float ellipse = new Ellipse2D.Float(x, y, width, height);
        getNative().appendShapeJoined(ellipse, false);
    }

    public void addEllipse(com.aspose.slides.internal.system.drawing.RectangleF rect)
    {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addEllipse(com.aspose.slides.internal.system.drawing.Rectangle2 rect)
    {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addEllipse(int x, int y, int width, int height)
    {
        addEllipse((float)x, (float)y, (float)width, (float)height);
    }

    public void addLine(float x1, float y1, float x2, float y2)
    {
        // The segment is appended as a shape of its own, not continued from the current point with
        // lineTo.
        Line2D.Float line2d = new Line2D.Float(x1, y1, x2, y2);
        getNative().appendShape(line2d);
    }

    public void addLine(com.aspose.slides.internal.system.drawing.Point2 pt1, com.aspose.slides.internal.system.drawing.Point2 pt2)
    {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(com.aspose.slides.internal.system.drawing.PointF pt1, com.aspose.slides.internal.system.drawing.PointF pt2)
    {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(int x1, int y1, int x2, int y2)
    {
        addLine((float)x1, (float)y1, (float)x2, (float)y2);
    }

    private void addLinesPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points)
    {
        // A null array and an empty array are both rejected, because the first point is read
        // without a further check.
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'points' cannot be null");
        if (points.length == 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'points' cannot be empty");

        // When the native path reports an open path the first point starts a new figure with
        // moveTo; otherwise the lines carry on from the current point.
        if (getNative().isOpenPath())
            getNative().moveTo(points[0].getXValue().floatValue(), points[0].getYValue().floatValue());
        else
        {
            // Skip the line to the first point if it equals the current last point.
            if (points[0].getXValue().floatValue() != getLastPoint().getX() || points[0].getYValue().floatValue() != getLastPoint().getY())
                getNative().lineTo(points[0].getXValue().floatValue(), points[0].getYValue().floatValue());
        }

        // Each remaining point is joined to the one before it, so n points add n − 1 segments
        // after the first point is placed.
        for (int i = 1; i < points.length; i++)
        {
            getNative().lineTo(points[i].getXValue().floatValue(), points[i].getYValue().floatValue());
        }
    }

    public void addLines(com.aspose.slides.internal.system.drawing.Point2[] points)
    {
        // Integer points are converted before the shared line helper runs.
        addLinesPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points));
    }

    public void addLines(com.aspose.slides.internal.system.drawing.PointF[] points)
    {
        addLinesPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points));
    }

    /**
     * Builds the pie in a temporary path, then reorders its points so that the figure starts at
     * the point that was stored last, and appends the rebuilt figure to this path.
     */
    public void addPie(float x, float y, float width, float height, float startAngle, float sweepAngle)
    {
        final java.lang.Object parentObject = null;
        // Converts the angles just as addArc does; a 100 by 50 box has ratioSquare 4, so a start
        // of 45 becomes about 63.43.
        double ratio = width / height;
        double ratioSquare = ratio * ratio;
        double startAngleAdj = computeArcAngle(ratioSquare, startAngle);
        double arcAngle = computeArcAngle(ratioSquare, startAngle + sweepAngle) - startAngleAdj;
        // PIE closes the arc through the ellipse centre; the angles are negated for the same
        // reason as in addArc.
        Arc2D.Double pie = new Arc2D.Double(x, y, width, height, -startAngleAdj, -arcAngle, Arc2D.PIE);
        GuideValue piePath = new GuideValue();
        piePath.getNative().appendShapeJoined(pie, false);
        // Reading points from the temporary path throws if it is empty; the shift below needs at
        // least two points.
        com.aspose.slides.internal.system.drawing.PointF[] points = piePath.getPoints();
        byte[] types = piePath.getPointTypeBytes();
        // Move the last point to the front so the figure starts there
        com.aspose.slides.internal.system.drawing.PointF lastPoint = points[points.length - 1];
        // Shifts every point one place toward the end, overwriting the stored last point, which
        // has already been saved; the bound uses types.length, which equals the number of points.
        for (int i = types.length - 1; i >= 1; i--)
        {
            points[i] = points[i - 1];
        }
        points[0] = lastPoint;
        // The second point now follows the moved first point, so its type is set to 1, a straight
        // line.
        types[1] = 1;
        // As a signed byte -125 is 0x83: the low bits 3 mark the end point of a Bezier segment for
        // applyPathData, and bit 0x80 closes the figure.
        types[types.length - 1] = -125;
        // For a whole-circle pie starting at 0, the first, second and last points are put on the
        // integer centre line; y = 10 with height = 5 gives (int)12.5 = 12.
        if (startAngle == 0.0f && sweepAngle % 360.0f == 0.0f)
        {
            points[0].setY((int)(y + height / 2.0f));
            points[1].setY(points[0].getY());
            points[points.length - 1].setY(points[0].getY());
        }
        // The reordered arrays are replayed through applyPathData in a new path with fill mode 0,
        // and its native path is appended without joining it to earlier figures.
        getNative().appendShapeJoined(new GuideValue(points, types).getNative(), false);
    }

    public void addPie(com.aspose.slides.internal.system.drawing.Rectangle2 rect, float startAngle, float sweepAngle)
    {
        // Integer rectangle values are widened to float.
        addPie((float)rect.getX(), (float)rect.getY(), (float)rect.getWidth(), (float)rect.getHeight(), startAngle, sweepAngle);
    }

    public void addPie(int x, int y, int width, int height, float startAngle, float sweepAngle)
    {
        addPie((float)x, (float)y, (float)width, (float)height, startAngle, sweepAngle);
    }

    /**
     * Adds one closed figure from at least three points: a move to the first point, lines to the
     * rest, then closePath.
     */
    private void addPolygonPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("points");
        // Fewer than three points cannot enclose an area, so they are rejected.
        if (points.length < 3)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Invalid parameter used.");

        getNative().moveTo(points[0].getXValue().floatValue(), points[0].getYValue().floatValue());
        // A last point equal to the first one is not added again
        for (int i = 1; i < points.length && (points.length <= 3 || i != points.length - 1 || !points[i].isSameAs(points[0])); i++)
        {
            // With more than three points, a last point equal to the first is skipped; five points
            // ending where they began give lines to points 1, 2 and 3 only, and closePath closes
            // back to point 0.
            getNative().lineTo(points[i].getXValue().floatValue(), points[i].getYValue().floatValue());
        }
        // Closing here makes each polygon a closed figure, so a later addLines starts its own
        // figure with moveTo.
        getNative().closePath();
    }

    public void addPolygon(com.aspose.slides.internal.system.drawing.Point2[] points)
    {
        addPolygonPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points));
    }

    public void addPolygon(com.aspose.slides.internal.system.drawing.PointF[] points)
    {
        addPolygonPoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points));
    }

    public void addRectangle(float x, float y, float width, float height)
    {
        // A zero or negative width or height adds nothing and raises no error.
        if (width > 0.0f && height > 0.0f)
        {
            // Traces the corners right, down and left from (x, y), then closes; each rectangle
            // becomes a closed figure of its own.
            getNative().moveTo(x, y);
            getNative().lineTo(x + width, y);
            getNative().lineTo(x + width, y + height);
            getNative().lineTo(x, y + height);
            getNative().closePath();
        }
    }

    public void addRectangle(com.aspose.slides.internal.system.drawing.RectangleF rect)
    {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangle(com.aspose.slides.internal.system.drawing.Rectangle2 rect)
    {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangles(com.aspose.slides.internal.system.drawing.Rectangle2[] rects)
    {
        // The array is checked once, but each rectangle still goes through addRectangle, so
        // degenerate entries are skipped without error.
        if (rects == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'rects' cannot be null");
        if (rects.length == 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'rects' cannot be empty");
        for (com.aspose.slides.internal.system.drawing.Rectangle2 rect : rects)
        {
            addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void addRectangles(com.aspose.slides.internal.system.drawing.RectangleF[] rects)
    {
        // Same rules as the integer overload: null or empty throws, and degenerate entries add
        // nothing.
        if (rects == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'rects' cannot be null");
        if (rects.length == 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'rects' cannot be empty");
        for (com.aspose.slides.internal.system.drawing.RectangleF rect : rects)
        {
            addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
        }
    }

    public void addPath(GuideValue addingPath, boolean connect)
    {
        if (addingPath == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'addingPath' cannot be null");
        // Joining is turned off whenever either path reports itself open, so connect = true has
        // effect only when both paths report otherwise.
        if (getNative().isOpenPath() || addingPath.getNative().isOpenPath())
            connect = false;
        getNative().appendShapeJoined(addingPath.getNative(), connect);
    }

    public com.aspose.slides.internal.system.drawing.PointF getLastPoint()
    {
        // Reads the native path's current point, which addLinesPoints and addCurveCoordinates
        // compare against so they do not add a zero-length line.
        return getNative().getCurrentPoint();
    }

    public void reset()
    {
        getNative().reset();
    }

    public com.aspose.slides.internal.system.drawing.RectangleF getBounds()
    {
        // No matrix and no pen, so the bounds are those of the untransformed geometry.
        return getBounds(null, null);
    }

    public com.aspose.slides.internal.system.drawing.RectangleF getBounds(Matrix matrix)
    {
        return getBounds(matrix, null);
    }

    /**
     * tryGetBounds fills the Ref; when it reports failure an ArgumentException without a message
     * is thrown.
     */
    private com.aspose.slides.internal.system.drawing.RectangleF computeBounds(Matrix matrix, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        com.aspose.slides.engine.util.Ref bounds = new com.aspose.slides.engine.util.Ref<>(new com.aspose.slides.internal.system.drawing.RectangleF());
        if (getNative().tryGetBounds(bounds, matrix, pen))
            return (com.aspose.slides.internal.system.drawing.RectangleF)bounds.value;
        throw new com.aspose.slides.p6a2feef8.convert.ArgumentException();
    }

    public com.aspose.slides.internal.system.drawing.RectangleF getBounds(Matrix matrix, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        // The test below uses the raw bounds of the geometry, ignoring matrix and pen, against the
        // fixed maximum rectangle.
        com.aspose.slides.internal.system.drawing.RectangleF maxBounds = new com.aspose.slides.internal.system.drawing.RectangleF(com.aspose.slides.engine.convert.drawing.ShapeConstants.MAX_BOUNDS.getBounds());
        // Only a path whose raw bounds lie inside the maximum on all four tests gets real bounds
        // from computeBounds; any other path gets a copy of the maximum rectangle.
        com.aspose.slides.internal.system.drawing.RectangleF pathBounds = new com.aspose.slides.internal.system.drawing.RectangleF(getNative().getBounds2D());
        // Paths reaching the maximum bounds report the maximum bounds
        if (!(pathBounds.getX() <= maxBounds.getX()) && !(pathBounds.getY() <= maxBounds.getY()) && !(pathBounds.getWidth() >= maxBounds.getWidth())
                && !(pathBounds.getHeight() >= maxBounds.getHeight()))
            return computeBounds(matrix, pen);
        return maxBounds.copy();
    }

    public void transform(Matrix matrix)
    {
        // A null matrix is rejected instead of being treated as identity; the transform changes
        // this path in place.
        if (matrix == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("matrix");
        getNative().transform(matrix.toAffineTransform());
    }

    public boolean isVisible(com.aspose.slides.internal.system.drawing.Point2 point)
    {
        // Point forms pass null graphics to the float overload.
        return isVisible(point.getX(), point.getY(), null);
    }

    public boolean isVisible(com.aspose.slides.internal.system.drawing.PointF point)
    {
        return isVisible(point.getX(), point.getY(), null);
    }

    public boolean isVisible(int x, int y)
    {
        return isVisible(x, y, null);
    }

    public boolean isVisible(float x, float y)
    {
        return isVisible(x, y, null);
    }

    public boolean isVisible(com.aspose.slides.internal.system.drawing.Point2 point, com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        return isVisible(point.getX(), point.getY(), graphics);
    }

    public boolean isVisible(com.aspose.slides.internal.system.drawing.PointF point, com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        return isVisible(point.getX(), point.getY(), graphics);
    }

    public boolean isVisible(int x, int y, com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        // The integer form widens its coordinates and calls the float overload with null graphics.
        return isVisible((float)x, (float)y, null);
    }

    public boolean isVisible(float x, float y, com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        // The answer is the native path's own containment test; the graphics argument takes no
        // part in it.
        return getNative().contains(x, y);
    }

    public void clearMarkers()
    {
        // Clears the marker flags that setMarker and the 0x20 type bit set.
        getNative().clearMarkers();
    }

    public void addClosedCurve(com.aspose.slides.internal.system.drawing.Point2[] points)
    {
        // A tension of 0.5 is the default used by both addClosedCurve and addCurve.
        addClosedCurve(points, 0.5f);
    }

    public void addClosedCurve(com.aspose.slides.internal.system.drawing.PointF[] points)
    {
        addClosedCurve(points, 0.5f);
    }

    /**
     * Builds a closed cardinal spline through at least three points, joining the last point back
     * to the first with a curve.
     */
    private void addClosedCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points, float tension)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'points' cannot be null");
        if (points.length < 3)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'points' is not valid");

        // Coordinates: the last point, all points, then the first two points again
        int index = (points.length + 3) * 2;
        float[] coordinates = new float[index];
        index--;
        coordinates[index] = points[1].getYValue().floatValue();
        index--;
        coordinates[index] = points[1].getXValue().floatValue();
        index--;
        coordinates[index] = points[0].getYValue().floatValue();
        index--;
        coordinates[index] = points[0].getXValue().floatValue();
        for (int i = points.length - 1; i >= 0; i--)
        {
            index--;
            coordinates[index] = points[i].getYValue().floatValue();
            index--;
            coordinates[index] = points[i].getXValue().floatValue();
        }
        index--;
        coordinates[index] = points[points.length - 1].getYValue().floatValue();
        index--;
        coordinates[index] = points[points.length - 1].getXValue().floatValue();
        // Passing false starts the curve with moveTo at the first real point; with the padding
        // above, addCurveCoordinates draws A→B, B→C and C→A, each shaped by its neighbours.
        addCurveCoordinates(coordinates, false, tension);
        // closePath then closes the figure whose last curve has already returned to the first
        // point.
        closeFigure();
    }

    public void addClosedCurve(com.aspose.slides.internal.system.drawing.Point2[] points, float tension)
    {
        // Integer points are converted before the closed curve helper runs.
        addClosedCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points), tension);
    }

    public void addClosedCurve(com.aspose.slides.internal.system.drawing.PointF[] points, float tension)
    {
        addClosedCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points), tension);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.Point2[] points)
    {
        addCurve(points, 0.5f);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.PointF[] points)
    {
        addCurve(points, 0.5f);
    }

    private void addCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points, float tension)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'points' cannot be null");
        // Uses every point; an empty or one-point array makes the segment count 0 or -1, but the
        // length check in addCurveSegments throws first.
        addCurveSegments(points, 0, points.length - 1, tension);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.Point2[] points, float tension)
    {
        addCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points), tension);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.PointF[] points, float tension)
    {
        addCurvePoints(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points), tension);
    }

    /**
     * Draws numberOfSegments curve pieces starting at points[offset], using the points just
     * outside that range as tangent neighbours when they exist and repeating an end point when
     * they do not.
     */
    private void addCurveSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points, int offset, int numberOfSegments,
            float tension)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'points' cannot be null");
        if (points.length < 2)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'points' is not valid");
        if (numberOfSegments <= 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'numberOfSegments' is not valid");
        if (offset < 0)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'offset' is not valid");
        // The range must end before the last index, so with 3 points at offset 0 at most 2
        // segments are allowed.
        if (offset + numberOfSegments >= points.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");

        // The coordinate array holds pointCount + 2 points: one neighbour before the range, the
        // range itself and one neighbour after it.
        int pointCount = numberOfSegments + 1;
        int index = pointCount * 2 + 4;
        float[] coordinates = new float[index];
        int pointIndex = offset + pointCount;
        // Without a point after the range, the last point is repeated
        if (pointIndex == points.length)
        {
            pointIndex--;
            index--;
            coordinates[index] = points[pointIndex].getYValue().floatValue();
            index--;
            coordinates[index] = points[pointIndex].getXValue().floatValue();
        }
        // Copies points backward until the array is full or the input runs out, leaving room at
        // slot 0 when the range starts at index 0.
        for (; index > 0 && pointIndex >= 0; pointIndex--)
        {
            index--;
            coordinates[index] = points[pointIndex].getYValue().floatValue();
            index--;
            coordinates[index] = points[pointIndex].getXValue().floatValue();
        }
        // Only when the range starts at index 0 is there no earlier neighbour, so points[0]
        // repeats; the example above ends as P0, P0, P1, P2, P2.
        if (index > 0)
        {
            coordinates[1] = points[0].getYValue().floatValue();
            coordinates[0] = points[0].getXValue().floatValue();
        }
        // The curve joins the current figure by a line unless the native path reports an open
        // path, in which case it starts with moveTo.
        addCurveCoordinates(coordinates, !getNative().isOpenPath(), tension);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.Point2[] points, int offset, int numberOfSegments, float tension)
    {
        addCurveSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPoint2Array(points), offset, numberOfSegments, tension);
    }

    public void addCurve(com.aspose.slides.internal.system.drawing.PointF[] points, int offset, int numberOfSegments, float tension)
    {
        addCurveSegments(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points), offset, numberOfSegments, tension);
    }

    /**
     * Turns a padded point list into cubic Bezier segments of a cardinal spline: a segment from Pi
     * to Pi+1 gets control points Pi + s·(Pi+1 − Pi−1) and Pi+1 − s·(Pi+2 − Pi), with s = tension
     * / 3.
     */
    private void addCurveCoordinates(float[] coordinates, boolean connect, float tension)
    {
        // Tension 0.5 gives s = 1/6; with P0 = (0,0) and P2 = (12,6), the first control point
        // after P1 lies at P1 + (2,1).
        float scale = tension / 3.0f;
        if (connect)
        {
            // A line is added only when the first point differs from the current point, so the
            // join adds no zero-length segment.
            if (coordinates[2] != getLastPoint().getX() || coordinates[3] != getLastPoint().getY())
                getNative().lineTo(coordinates[2], coordinates[3]);
        }
        else
        {
            getNative().moveTo(coordinates[2], coordinates[3]);
        }
        // The first outgoing tangent uses the padding point at slot 0, which is a repeated point
        // or the true neighbour before the range.
        float tangentX = coordinates[4] - coordinates[0];
        float tangentY = coordinates[5] - coordinates[1];
        float controlX = coordinates[2] + scale * tangentX;
        float controlY = coordinates[3] + scale * tangentY;
        // The last two slots hold only the trailing neighbour, which shapes the final tangent but
        // is never a segment end.
        int end = coordinates.length - 4;
        // Each segment uses the previous and next points for its tangents
        for (int i = 2; i < end; i += 2)
        {
            int previousX = i;
            int previousY = i + 1;
            int pointX = i + 2;
            int pointY = i + 3;
            int nextX = i + 4;
            int nextY = i + 5;
            float nextTangentX = coordinates[nextX] - coordinates[previousX];
            float nextTangentY = coordinates[nextY] - coordinates[previousY];
            float control2X = coordinates[pointX] - scale * nextTangentX;
            float control2Y = coordinates[pointY] - scale * nextTangentY;
            // After each segment the outgoing control point reuses the same tangent on the far
            // side of the shared point, so adjacent segments meet smoothly.
            getNative().cubicTo(controlX, controlY, control2X, control2Y, coordinates[pointX], coordinates[pointY]);
            controlX = coordinates[pointX] + scale * nextTangentX;
            controlY = coordinates[pointY] + scale * nextTangentY;
        }
    }

    public void addString(String s, com.aspose.slides.internal.system.drawing.FontFamily family, int style, float emSize,
            com.aspose.slides.internal.system.drawing.Point2 origin, StringFormat format)
    {
        // A point origin passes positive infinity as layout width and height; unit 2 is passed for
        // every addString form.
        addStringCore(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void addString(String s, com.aspose.slides.internal.system.drawing.FontFamily family, int style, float emSize,
            com.aspose.slides.internal.system.drawing.PointF origin, StringFormat format)
    {
        addStringCore(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void addString(String s, com.aspose.slides.internal.system.drawing.FontFamily family, int style, float emSize,
            com.aspose.slides.internal.system.drawing.Rectangle2 layoutRect, StringFormat format)
    {
        // A layout rectangle passes its size as the layout width and height instead of infinity.
        addStringCore(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    public void addString(String s, com.aspose.slides.internal.system.drawing.FontFamily family, int style, float emSize,
            com.aspose.slides.internal.system.drawing.RectangleF layoutRect, StringFormat format)
    {
        addStringCore(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(), layoutRect.getWidth(), layoutRect.getHeight(), format);
    }

    /**
     * Lays text out into lines, appends each line's outline at (x, y) to a GeneralPath copy of the
     * current path, converts the result back to a native path and installs it, then applies the
     * layout transform to the new coordinates only.
     */
    private void addStringCore(String s, com.aspose.slides.internal.system.drawing.FontFamily family, float emSize, int style, int unit,
            float x, float y, float width, float height, StringFormat format)
    {
        if (s == null)
            throw new ArgumentNullException2("Value of 's' cannot be null");
        final java.lang.Object parentObject = null;
        com.aspose.slides.engine.convert.drawing.Font font;
        // Zero or negative sizes are replaced by 0.0001 before the Font is built.
        if (emSize <= 0.0f)
            font = new com.aspose.slides.engine.convert.drawing.Font(family, 0.0001f, style, unit);
        else
            font = new com.aspose.slides.engine.convert.drawing.Font(family, emSize, style, unit);
        com.aspose.slides.engine.convert.drawing.text.TextLayoutBuilder layout = new com.aspose.slides.engine.convert.drawing.text.TextLayoutBuilder(null,
                s, font, new FontRenderContext(null, true, true), format, width, height);
        // The coordinate count is recorded before the text is appended, so transformRange can
        // later act only on the text's coordinates.
        int startCoordinate = getNative().getCoordinateCount();
        // Mark the end of the existing points
        if (getNative().getPointCount() > 0)
            getNative().getTypes()[getNative().getPointCount() - 1] |= 0x20;
        // The pending figure state is read from the old native object now, because setNativeObject
        // replaces that object before the state is applied again.
        boolean newFigurePending = getNative().isNewFigurePending();
        GeneralPath path = com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(getNative());
        for (com.aspose.slides.engine.convert.drawing.text.TextLine line = layout.nextLine(); line != null; line = layout.nextLine())
        {
            // Passing false appends each line's outline without joining it to what comes before.
            path.append(line.getOutline(x, y), false);
        }
        com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase textPath = com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(path);
        // The last text point also gets the 0x20 bit, so the text's points end with a marker just
        // like the earlier points.
        if (textPath.getPointCount() > 0)
            textPath.getTypes()[textPath.getPointCount() - 1] |= 0x20;
        setNativeObject(textPath);
        // The saved figure state is applied to the new native path so the next added shape behaves
        // as it would have without the text.
        if (newFigurePending)
            getNative().startFigure();
        else
            getNative().continueFigure();
        AffineTransform transform = layout.getTransform();
        // transformRange touches only coordinates from startCoordinate on, so geometry that was in
        // the path before the text is not moved.
        if (transform != null)
            getNative().transformRange(transform, startCoordinate, getNative().getCoordinateCount() - startCoordinate);
    }

    public void reverse()
    {
        getNative().reverse();
    }

    public void closeAllFigures()
    {
        // An empty path has no figures to close, so nothing is done.
        if (getPointCount() < 1)
            return;
        // Works on the native type array returned by getTypes, not the clone that
        // getPointTypeBytes returns.
        byte[] types = getNative().getTypes();
        for (int i = 1; i < getNative().getPointCount(); i++)
        {
            // A move at index i starts a new figure, so the point before it, the end of the
            // previous figure, gets the 0x80 close bit.
            if (types[i] == 0)
                types[i - 1] |= 0x80;
        }
        // The last figure has no later move to mark it, so it is closed with closePath unless the
        // native path reports an open path.
        if (!getNative().isOpenPath())
            getNative().closePath();
    }

    public void closeFigure()
    {
        // Closes only the current figure through the native path.
        getNative().closePath();
    }

    public void flatten()
    {
        // Flatness 0.25 is the default tolerance for both parameterless forms.
        flatten(null, 0.25f);
    }

    public void flatten(Matrix matrix)
    {
        flatten(matrix, 0.25f);
    }

    public void flatten(Matrix matrix, float flatness)
    {
        AffineTransform transform = null;
        if (matrix != null)
            transform = matrix.toAffineTransform();
        // A path without curves is returned untouched, matrix included; flattenOrTransform still
        // applies the matrix in that case.
        if (!hasCurves())
            return;
        // The native iterator applies the transform and flattens curves to lines within the
        // tolerance, and setFromIterator copies the result into a new native path.
        setFromIterator((com.aspose.slides.engine.platform.graphics.shapes.paths.NativePathIterator)getNative()
                .getPathIterator(transform, flatness));
    }

    private void flattenPath(GeneralPath path, Matrix matrix, float flatness)
    {
        AffineTransform transform = null;
        if (matrix != null)
            transform = matrix.toAffineTransform();
        // Works like flatten, but reads from a GeneralPath converted to native form and always
        // replaces this path's geometry.
        setFromIterator((com.aspose.slides.engine.platform.graphics.shapes.paths.NativePathIterator)com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(path)
                .getPathIterator(transform, flatness));
    }

    private void flattenNative(com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase nativePath, Matrix matrix, float flatness)
    {
        AffineTransform transform = null;
        if (matrix != null)
            transform = matrix.toAffineTransform();
        // Same as flattenPath, but takes a native path directly.
        setFromIterator((com.aspose.slides.engine.platform.graphics.shapes.paths.NativePathIterator)nativePath.getPathIterator(transform, flatness));
    }

    /**
     * Copies the iterator into a new, empty native path with joining off and installs that path,
     * replacing the previous native object.
     */
    private void setFromIterator(com.aspose.slides.engine.platform.graphics.shapes.paths.NativePathIterator iterator)
    {
        com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase nativePath = new com.aspose.slides.engine.platform.graphics.shapes.paths.PathIteratorBase();
        nativePath.appendIterator(iterator, false);
        setNativeObject(nativePath);
    }

    public boolean isOutlineVisible(com.aspose.slides.internal.system.drawing.Point2 point, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        // Point and integer forms forward with null graphics, which makes the core test draw on a
        // 1 by 1 bitmap.
        return isOutlineVisible(point.getX(), point.getY(), pen, null);
    }

    public boolean isOutlineVisible(com.aspose.slides.internal.system.drawing.PointF point, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        return isOutlineVisible(point.getX(), point.getY(), pen, null);
    }

    public boolean isOutlineVisible(int x, int y, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        return isOutlineVisible(x, y, pen, null);
    }

    public boolean isOutlineVisible(float x, float y, com.aspose.slides.internal.system.drawing.Pen pen)
    {
        return isOutlineVisible(x, y, pen, null);
    }

    public boolean isOutlineVisible(com.aspose.slides.internal.system.drawing.Point2 point, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        return isOutlineVisible(point.getX(), point.getY(), pen, graphics);
    }

    public boolean isOutlineVisible(com.aspose.slides.internal.system.drawing.PointF point, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        return isOutlineVisible(point.getX(), point.getY(), pen, graphics);
    }

    public boolean isOutlineVisible(int x, int y, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        return isOutlineVisible((float)x, (float)y, pen, graphics);
    }

    /**
     * Tests whether the rounded point lies inside the outline that a pen slightly thinner than the
     * given one would stroke; a graphics object's state and smoothing mode are saved and put back
     * afterwards.
     */
    private static boolean isOutlineVisibleCore(GuideValue path, float x, float y, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        int constantThree = 3;
        int constantOne = 1;
        float halfPixel = 0.5f;
        int secondConstantOne = 1;
        final java.lang.Object parentObject = null;
        int smoothingMode = 2;
        if (path != null && pen != null)
        {
            GraphicsState state = null;
            com.aspose.slides.engine.convert.drawing.Graphics target;
            if (graphics != null)
            {
                target = graphics;
                // The graphics state and smoothing mode are saved before smoothing mode 2 is set,
                // so the caller's graphics is restored after the test.
                state = graphics.save();
                smoothingMode = target.getSmoothingMode();
            }
            else
            {
                target = com.aspose.slides.engine.convert.drawing.Graphics.fromImage(new com.aspose.slides.internal.system.drawing.Bitmap(1,
                        1));
            }
            target.setSmoothingMode(2);
            // The width is reduced by half a pixel, so a pen of width 3 tests against a stroke of
            // width 2.5.
            com.aspose.slides.internal.system.drawing.Pen outlinePen = new com.aspose.slides.internal.system.drawing.Pen(pen.getBrush(),
                    pen.getWidth() - halfPixel);
            // Drawing happens only on the private 1 by 1 bitmap, never on a caller's graphics.
            if (graphics == null)
                target.drawPath(outlinePen, path);
            // The point is rounded before the test, so (4.4, 7.6) is checked as (4, 8).
            boolean contains = outlinePen.createStrokedShape(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(path.getNative()))
                    .contains(Math.round(x), Math.round(y));
            if (graphics != null)
            {
                graphics.restore(state);
                target.setSmoothingMode(smoothingMode);
            }
            return contains;
        }
        // Both a null path and a null pen end here with ArgumentNullException3.
        throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3();
    }

    /**
     * Like isOutlineVisibleCore, but strokes with the full pen width and also requires the target
     * graphics to report the point visible.
     */
    private static boolean isOutlineVisibleInGraphics(GuideValue path, float x, float y, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        int constantThree = 3;
        int constantOne = 1;
        float halfPixel = 0.5f;
        int secondConstantOne = 1;
        final java.lang.Object parentObject = null;
        int smoothingMode = 2;
        if (path != null && pen != null)
        {
            GraphicsState state = null;
            com.aspose.slides.engine.convert.drawing.Graphics target;
            if (graphics != null)
            {
                target = graphics;
                state = graphics.save();
                smoothingMode = target.getSmoothingMode();
            }
            else
            {
                target = com.aspose.slides.engine.convert.drawing.Graphics.fromImage(new com.aspose.slides.internal.system.drawing.Bitmap(1,
                        1));
            }
            target.setSmoothingMode(2);
            // Both tests must pass: the rounded point lies inside the stroked outline and the
            // unrounded point is visible on the target.
            boolean visible = pen.createStrokedShape(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(path.getNative()))
                    .contains(Math.round(x), Math.round(y)) && target.isVisible(x, y);
            if (graphics != null)
            {
                graphics.restore(state);
                target.setSmoothingMode(smoothingMode);
            }
            return visible;
        }
        throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3();
    }

    public boolean isOutlineVisible(float x, float y, com.aspose.slides.internal.system.drawing.Pen pen,
            com.aspose.slides.engine.convert.drawing.Graphics graphics)
    {
        // The pen is checked here first so the error names the argument; the core still checks
        // both values.
        if (pen == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("pen");
        return isOutlineVisibleCore(this, x, y, pen, graphics);
    }

    public void setMarker()
    {
        getNative().setMarker();
    }

    public void startFigure()
    {
        getNative().startFigure();
    }

    public void warp(com.aspose.slides.internal.system.drawing.PointF[] destPoints,
            com.aspose.slides.internal.system.drawing.RectangleF srcRect)
    {
        // srcRect is copied, and warp mode 0 and flatness 0.25 are the defaults.
        warp(destPoints, srcRect.copy(), null, 0, 0.25f);
    }

    public void warp(com.aspose.slides.internal.system.drawing.PointF[] destPoints,
            com.aspose.slides.internal.system.drawing.RectangleF srcRect, Matrix matrix)
    {
        // With a matrix but no mode, warp mode 0 is used.
        warp(destPoints, srcRect.copy(), matrix, 0, 0.25f);
    }

    public void warp(com.aspose.slides.internal.system.drawing.PointF[] destPoints,
            com.aspose.slides.internal.system.drawing.RectangleF srcRect, Matrix matrix, int warpMode)
    {
        warp(destPoints, srcRect.copy(), matrix, warpMode, 0.25f);
    }

    public boolean hasCurves()
    {
        return getNative().hasCurves();
    }

    public boolean hasOpenFigures()
    {
        // A path whose native object does not report itself open is treated as having open figures
        // without scanning its types.
        if (!getNative().isOpenPath())
            return true;
        byte[] types = getPointTypeBytes();
        // A move whose preceding point lacks the 0x80 bit means the figure before it ended without
        // being closed; only figures followed by another figure are checked this way.
        for (int i = 1; i < types.length; i++)
        {
            if (types[i] == 0 && (types[i - 1] & 0x80) == 0)
                return true;
        }
        return false;
    }

    public boolean hasClosedFigures()
    {
        // An empty path has no closed figures; a path that reports itself open counts as having
        // one without a scan.
        if (getPointCount() == 0)
            return false;
        if (getNative().isOpenPath())
            return true;
        byte[] types = getPointTypeBytes();
        for (int i = 0; i < types.length; i++)
        {
            // Any point with the 0x80 bit ends a closed figure, so one such point is enough.
            if ((types[i] & 0x80) != 0)
                return true;
        }
        return false;
    }

    /**
     * Reports whether some figure ended by a 0x80 point has a triple of consecutive points that
     * are not collinear within a 0.499 tolerance; only paths reporting themselves open are
     * examined.
     */
    boolean hasNonCollinearClosedFigure()
    {
        if (!getNative().isOpenPath())
            return false;
        byte[] types = getPointTypeBytes();
        com.aspose.slides.internal.system.drawing.PointF[] points = getPoints();
        int figureStart = 0;
        for (int i = 0; i < types.length; i++)
        {
            if ((types[i] & 0x80) != 0)
            {
                // A figure needs at least three points to hold a triple; a figure of points 0 to 3
                // is tested as triples (0,1,2) and (1,2,3).
                if (i - figureStart >= 2)
                {
                    for (int j = figureStart; j + 2 <= i; j++)
                    {
                        if (!com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.areCollinear(points[j],
                                points[j + 1], points[j + 2], 0.499f))
                            return true;
                    }
                }
                // The next figure starts just after the closing point.
                figureStart = i + 1;
            }
        }
        return false;
    }

    private void flattenOrTransform(Matrix matrix, float flatness)
    {
        // Curved paths are flattened with the matrix applied during flattening, while a straight
        // path is only transformed, and is left alone when the matrix is identity.
        if (hasCurves())
            flatten(matrix, flatness);
        else if (!com.aspose.slides.engine.platform.graphics.shapes.paths.MatrixUtils.isIdentity(matrix))
            transform(matrix);
    }

    /**
     * Maps the path from srcRect onto the parallelogram built from destPoints, using a perspective
     * mapping in mode 0 or a bilinear-style WarpTransform in mode 1, and ends by flattening the
     * result.
     */
    public void warp(com.aspose.slides.internal.system.drawing.PointF[] destPoints,
            com.aspose.slides.internal.system.drawing.RectangleF srcRect, Matrix matrix, int warpMode, float flatness)
    {
        if (destPoints == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("destPoints");
        if (destPoints.length < 1)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("destPoints");
        if (getPointCount() == 0)
            return;
        // Modes other than 0 and 1, or a single-point path, leave the path empty.
        if (warpMode != 0 && warpMode != 1 || getPointCount() == 1)
        {
            reset();
            return;
        }
        // A srcRect with negative width or height leaves the path unchanged.
        if (!(srcRect.getWidth() < 0.0f) && !(srcRect.getHeight() < 0.0f))
        {
            // An empty source rectangle cannot be mapped, so every coordinate becomes NaN.
            if (srcRect.isEmpty())
            {
                for (int i = 0; i < getNative().getCoordinateCount(); i++)
                {
                    getNative().getCoordinates()[i] = Float.NaN;
                }
                return;
            }
            // One or two destination points collapse the path to the origin, after which the
            // matrix, if any, is still applied.
            if (destPoints.length < 3)
            {
                for (int i = 0; i < getNative().getCoordinateCount(); i++)
                {
                    getNative().getCoordinates()[i] = 0.0f;
                }
                if (matrix != null)
                    transform(matrix);
                return;
            }
            com.aspose.slides.internal.system.drawing.PointF[] corners = destPoints;
            if (destPoints.length >= 3)
            {
                // The first three points fix three corners and completeParallelogram supplies the
                // fourth before sortCorners orders them.
                corners = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.completeParallelogram(destPoints[0], destPoints[1],
                        destPoints[2]);
            }
            com.aspose.slides.internal.system.drawing.PointF[] orderedCorners = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.sortCorners(corners[0],
                    corners[1], corners[2], corners[3]);
            // The side lengths and edge angles of the sorted corners describe the target
            // quadrilateral for PerspectiveWarp.
            double width = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.distance(orderedCorners[0], orderedCorners[1]);
            double height = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.distance(orderedCorners[1], orderedCorners[2]);
            double firstAngle = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.angle(orderedCorners[0], orderedCorners[1]);
            double secondAngle = com.aspose.slides.engine.platform.graphics.shapes.paths.GeometryUtils.angle(orderedCorners[0], orderedCorners[3]);
            // A zero width or height in the path's bounds is replaced by 1, so the scale factors
            // below do not become zero and their inverses stay finite.
            com.aspose.slides.internal.system.drawing.RectangleF bounds = new com.aspose.slides.internal.system.drawing.RectangleF((float)getNativeObject()
                    .getBounds2D().getX(), (float)getNativeObject().getBounds2D().getY(),
                    (float)getNativeObject().getBounds2D().getWidth() == 0.0f ? 1.0f : (float)getNativeObject().getBounds2D().getWidth(),
                    (float)getNativeObject().getBounds2D().getHeight() == 0.0f ? 1.0f : (float)getNativeObject().getBounds2D().getHeight())
                    .copy();
            GuideValue boundsPath = new GuideValue();
            boundsPath.addRectangle(bounds);
            Matrix scaleMatrix = new Matrix();
            // The path bounds rectangle is scaled by srcRect size over bounds size and shifted;
            // with bounds (10,20,50,100) and srcRect (0,0,100,200) the scale is 2 and the shift
            // (-20,-40), giving (0,0,100,200), the srcRect itself.
            double scaleX = bounds.getWidth() / srcRect.getWidth();
            double scaleY = bounds.getHeight() / srcRect.getHeight();
            scaleMatrix.scale((float)(1.0 / scaleX), (float)(1.0 / scaleY));
            boundsPath.transform(scaleMatrix);
            Matrix translateMatrix = new Matrix();
            translateMatrix.translate(-(float)(bounds.getX() * 1.0f / scaleX), -(float)(bounds.getY() * 1.0f / scaleY));
            translateMatrix.translate(-(-srcRect.getX() * 1.0f), -(-srcRect.getY() * 1.0f));
            boundsPath.transform(translateMatrix);
            // Points are read after the path is known to have at least two points, so getPoints
            // does not throw here.
            com.aspose.slides.internal.system.drawing.PointF[] points = getPoints();
            if (warpMode == 0)
            {
                for (int i = 0; i < points.length; i++)
                {
                    // Each point is mapped from the adjusted source rectangle onto the target
                    // using the first corner, the two side lengths and the two edge angles.
                    points[i] = com.aspose.slides.engine.platform.graphics.shapes.paths.PerspectiveWarp.mapPoint(boundsPath.getBounds(),
                            orderedCorners[0], width, height, firstAngle, secondAngle, points[i]);
                }
                // The mapped points are written back with the existing type bytes, so the segment
                // structure is kept.
                setPathData(points, getPointTypeBytes());
                // The matrix is applied directly only when no curves remain; otherwise the
                // following flatten applies it during flattening.
                if (matrix != null && !hasCurves())
                    transform(matrix);
                // A flatness outside 0 to 1 is replaced by 0.5, so 1.5 becomes 0.5 and 0.25 is
                // kept.
                flatten(matrix, !(flatness < 0.0f) && !(flatness > 1.0f) ? flatness : 0.5f);
            }
            else
            {
                com.aspose.slides.internal.system.drawing.PointF[] warpedPoints = getPoints();
                // The transform is built from the source bounds' left, top, right and bottom and
                // the eight coordinates of the four ordered corners.
                com.aspose.slides.engine.platform.graphics.shapes.paths.WarpTransform warpTransform = new com.aspose.slides.engine.platform.graphics.shapes.paths.WarpTransform(boundsPath.getBounds()
                        .getLeft(), boundsPath.getBounds().getTop(), boundsPath.getBounds().getRight(), boundsPath.getBounds().getBottom(),
                        new float[]{orderedCorners[0].getX(), orderedCorners[0].getY(), orderedCorners[1].getX(), orderedCorners[1].getY(), orderedCorners[2].getX(),
                        orderedCorners[2].getY(), orderedCorners[3].getX(), orderedCorners[3].getY()});
                for (int i = 0; i < warpedPoints.length; i++)
                {
                    warpedPoints[i] = warpTransform.transform(warpedPoints[i]);
                }
                // Warped points replace the path's points while the type bytes are kept.
                setPathData(warpedPoints, getPointTypeBytes());
                if (matrix != null)
                    transform(matrix);
                // The matrix has already been applied, so flattening uses a new Matrix with the
                // same flatness clamp as mode 0.
                flatten(new Matrix(), !(flatness < 0.0f) && !(flatness > 1.0f) ? flatness : 0.5f);
            }
        }
    }

    public void widen(com.aspose.slides.internal.system.drawing.Pen pen)
    {
        widen(pen, null);
    }

    public void widen(com.aspose.slides.internal.system.drawing.Pen pen, Matrix matrix)
    {
        // The default flatness for widening is 0.6666667, coarser than the 0.25 used by flatten.
        widen(pen, matrix, 0.6666667f);
    }

    /**
     * Splits the path at each move into separate paths that share no points; a path with fewer
     * than two figures comes back as a single deep clone.
     */
    public GuideValue[] splitFigures(boolean strict)
    {
        if (getNative().getFigureCount() < 2)
            return new GuideValue[]{(GuideValue)deepClone()};
        byte[] types = getPointTypeBytes();
        int[] figureStarts = new int[types.length];
        int figureCount = 0;
        for (int i = 0; i < types.length; i++)
        {
            // A type byte of exactly 0 marks a move, so types [0,1,1,0,1] give figure starts 0 and
            // 3.
            if (types[i] == 0)
                figureStarts[figureCount++] = i;
        }
        // Only one move was found even though the native path counts more figures, so the whole
        // path is returned as a clone.
        if (figureCount == 1)
            return new GuideValue[]{(GuideValue)deepClone()};
        com.aspose.slides.internal.system.drawing.PointF[] points = getPoints();
        List list = new ArrayList<>();
        for (int figure = 0; figure < figureCount; figure++)
        {
            // Each figure runs to the next start, and the last runs to the end; the example above
            // gives lengths 3 and 2.
            int length = (figure == figureCount - 1 ? types.length : figureStarts[figure + 1]) - figureStarts[figure];
            byte[] figureTypes = new byte[length];
            com.aspose.slides.internal.system.drawing.PointF[] figurePoints = new com.aspose.slides.internal.system.drawing.PointF[length];
            for (int i = 0; i < length; i++)
            {
                // Points are copied one by one so the new figures do not share PointF objects with
                // this path.
                figurePoints[i] = points[figureStarts[figure] + i].copy();
                figureTypes[i] = types[figureStarts[figure] + i];
            }
            // Each figure is rebuilt through applyPathData with fill mode 0.
            GuideValue figurePath = new GuideValue(figurePoints, figureTypes);
            // In strict mode the call throws as soon as the first figure has been built, so no
            // array is returned.
            if (strict)
                throw new NotSupportedException2();
            list.add(figurePath);
        }
        return (GuideValue[])list.toArray(new GuideValue[list.size()]);
    }

    /**
     * Strokes one figure with the pen and returns the outline as a new path; the input figure is
     * left unchanged because the work is done on a clone.
     */
    private static GuideValue widenFigure(GuideValue figure, com.aspose.slides.internal.system.drawing.Pen pen, Matrix matrix, float flatness)
    {
        GuideValue source = (GuideValue)figure.deepClone();
        GuideValue result = new GuideValue();
        if (matrix != null)
        {
            // With a matrix, the figure is flattened after transforming so the flatness tolerance
            // applies in transformed units, then brought back with the inverse, stroked, and
            // transformed again.
            source.transform(matrix);
            source.flatten(null, flatness);
            Matrix inverse = matrix.copy();
            inverse.invert();
            source.transform(inverse);
            result.setNativeObject(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(pen.strokePath(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(source.getNative()))));
            result.transform(matrix);
        }
        else
        {
            // Without a matrix the figure is flattened and stroked in its own coordinates.
            source.flatten(null, flatness);
            result.setNativeObject(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(pen.strokePath(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(source.getNative()))));
        }
        return result;
    }

    public void widen(com.aspose.slides.internal.system.drawing.Pen pen, Matrix matrix, float flatness)
    {
        // A null pen throws, an empty path is left as is, and a one-point path throws
        // OutOfMemoryException.
        if (pen == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("pen");
        if (getPointCount() == 0)
            return;
        if (getPointCount() <= 1)
            throw new OutOfMemoryException("Path count must be greater than 1");
        // Custom caps apply only to open paths with several figures
        CustomLineCap[] caps = hasOpenFigures() && getNative().getFigureCount() >= 2 ? pen.getCustomCaps() : new CustomLineCap[]{null, null};
        // Caps are in use when either the start or the end entry is set.
        boolean hasCaps = !(caps[0] == null && caps[1] == null);
        GuideValue trimmed = (GuideValue)deepClone();
        // Trimming makes room at the path's ends for the caps, and index 1 of trimPath's result is
        // kept as the remaining path.
        if (caps[0] != null)
            trimmed = CustomLineCap.trimPath(trimmed, pen.getCapWidth(), caps[0], true)[1];
        if (caps[1] != null)
            trimmed = CustomLineCap.trimPath(trimmed, pen.getCapWidth(), caps[1], false)[1];
        // Each figure is widened separately, so strokes of separate figures are not joined.
        GuideValue[] figures = trimmed.splitFigures(false);
        GuideValue outline = new GuideValue();
        for (GuideValue figure : figures)
        {
            // Each widened figure has all its figures closed before it is appended unjoined to the
            // outline.
            GuideValue widened = widenFigure(figure, pen, matrix, flatness);
            widened.closeAllFigures();
            if (!figure.getNative().isOpenPath())
                widened.getPointTypeBytes()[widened.getPointCount() - 1] &= ~0x80;
            outline.addPath(widened, false);
        }
        // The cap pen is a clone with line join 0 and caps 0 while keeping the dash cap, so the
        // original pen is not changed.
        com.aspose.slides.internal.system.drawing.Pen capPen = (com.aspose.slides.internal.system.drawing.Pen)pen.deepClone();
        capPen.setLineJoin(0);
        capPen.setLineCap(0, 0, capPen.getDashCap());
        GuideValue result = new GuideValue();
        Matrix[] capTransforms = {new Matrix(), new Matrix()};
        if (hasCaps)
        {
            // Cap transforms are computed from the untrimmed path, so each cap is placed at the
            // original end points.
            CustomLineCap.computeTransforms(capPen, com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(getNative()), caps[0],
                    caps[1], capTransforms);
        }
        GuideValue capPath = null;
        float capScale = 1.0f;
        if (hasCaps)
        {
            for (int i = 0; i < 2; i++)
            {
                if (caps[i] != null)
                {
                    // A stroke path is preferred over a fill path, and capPath refers to the cap's
                    // own path object, so the transform below changes that object itself.
                    if (caps[i].strokePath != null)
                        capPath = caps[i].strokePath;
                    else if (caps[i].fillPath != null)
                        capPath = caps[i].fillPath;
                    // The start cap is added before the outline and the end cap after it, so the
                    // result runs start cap, outline, end cap.
                    if (i == 0)
                    {
                        if (caps[i].strokePath != null)
                        {
                            capPath.transform(capTransforms[0]);
                            // A stroked cap is widened with the cap pen like any figure, while a
                            // filled cap is only transformed.
                            capPath = widenFigure(capPath, capPen, matrix, flatness);
                        }
                        else
                        {
                            // capScale is 1, so this scale leaves the transform as it was.
                            capTransforms[0].scale(capScale, capScale);
                            capPath.transform(capTransforms[0]);
                        }
                        result.addPath(capPath, false);
                        result.addPath(outline, false);
                    }
                    else
                    {
                        if (caps[i].strokePath != null)
                        {
                            capPath.transform(capTransforms[1]);
                            capPath = widenFigure(capPath, capPen, matrix, flatness);
                        }
                        else
                        {
                            capTransforms[1].scale(capScale, capScale);
                            capPath.transform(capTransforms[1]);
                        }
                        // When only an end cap exists, the outline is added first so the cap still
                        // follows it.
                        if (result.getPointCount() <= 0)
                            result.addPath(outline, false);
                        result.addPath(capPath, false);
                    }
                }
            }
        }
        // Without caps the result is still empty, so the outline alone is added, this time with
        // joining allowed.
        if (result.getPointCount() <= 0)
            result.addPath(outline, true);
        // The widened outline replaces this path's geometry, and fill mode 1 is the value
        // getFillMode reports for the nonzero winding rule.
        setNativeObject(result.getNative());
        setFillMode(1);
    }

    private void widenWithCustomCaps(com.aspose.slides.internal.system.drawing.Pen pen, Matrix matrix, float flatness)
    {
        // Same argument rules as widen: null pen throws, an empty path does nothing, a single
        // point throws.
        if (pen == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("pen");
        if (getPointCount() == 0)
            return;
        if (getPointCount() <= 1)
            throw new OutOfMemoryException("Path count must be greater than 1");
        GuideValue combined = new GuideValue();
        CustomLineCap[] caps = {null, null};
        // Reading each custom cap inside its own try means a failure leaves that cap null without
        // stopping the other.
        try
        {
            caps[0] = pen.getCustomStartCap();
        }
        catch (Exception e) {}
        try
        {
            caps[1] = pen.getCustomEndCap();
        }
        catch (Exception e) {}
        Matrix[] capTransforms = {new Matrix(), new Matrix()};
        CustomLineCap.computeTransforms(pen, com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(getNative()), caps[0],
                caps[1], capTransforms);
        if (pen.getCompoundArray() != null) {}
        GuideValue capPath = null;
        // Caps are added only when the native path does not report an open path and holds at least
        // two figures.
        if (!getNative().isOpenPath() && getNative().getFigureCount() >= 2)
        {
            for (int i = 0; i < 2; i++)
            {
                if (caps[i] != null)
                {
                    if (caps[i].strokePath != null)
                        capPath = caps[i].strokePath;
                    else if (caps[i].fillPath != null)
                        capPath = caps[i].fillPath;
                    // The start cap goes before this path and the end cap after it, each moved by
                    // its computed transform.
                    if (i == 0)
                    {
                        capPath.transform(capTransforms[0]);
                        combined.addPath(capPath, false);
                        combined.addPath(this, false);
                    }
                    else
                    {
                        capPath.transform(capTransforms[1]);
                        if (combined.getPointCount() <= 0)
                            combined.addPath(this, false);
                        combined.addPath(capPath, false);
                    }
                }
            }
        }
        // Without caps the path is copied in as it stands, with joining allowed.
        if (combined.getPointCount() <= 0)
            combined.addPath(this, true);
        // As in widenFigure, flattening happens in transformed space, then the combined path is
        // brought back, stroked and the result transformed again.
        if (matrix != null)
        {
            combined.transform(matrix);
            combined.flatten(null, flatness);
            Matrix inverse = matrix.copy();
            inverse.invert();
            combined.transform(inverse);
            setNativeObject(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(pen.strokePath(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(combined.getNative()))));
            transform(matrix);
        }
        else
        {
            combined.flatten(null, flatness);
            setNativeObject(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toNativePath(pen.strokePath(com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(combined.getNative()))));
        }
    }

    /**
     * Checks whether three points lie on one line: exact vertical or horizontal lines count,
     * otherwise the slopes may differ by less than 0.01.
     */
    private static boolean areCollinear(com.aspose.slides.internal.system.drawing.PointF first,
            com.aspose.slides.internal.system.drawing.PointF second,
            com.aspose.slides.internal.system.drawing.PointF third)
    {
        float firstDy = second.getY() - first.getY();
        float firstDx = second.getX() - first.getX();
        float secondDy = third.getY() - second.getY();
        float secondDx = third.getX() - second.getX();
        // A zero-length step has no slope, so such a triple counts only when all three points are
        // equal.
        if (firstDx == 0.0f && firstDy == 0.0f || secondDx == 0.0f && secondDy == 0.0f)
            return first.equals(third) && second.equals(third);
        if (first.getX() == second.getX() && first.getX() == third.getX())
            return true;
        if (first.getY() == second.getY() && first.getY() == third.getY())
            return true;
        // Points (0,0), (1,2), (2,4.005) have slopes 2 and 2.005, which differ by 0.005 and so
        // count as collinear.
        return Math.abs(firstDy / firstDx - secondDy / secondDx) < 0.01f;
    }

    private void removeCollinearPoints()
    {
        // Fewer than three points leave nothing to compare, so the path is left as is.
        com.aspose.slides.internal.system.drawing.PointF[] points = getPoints();
        if (points.length < 3)
            return;
        byte[] types = getPointTypeBytes();
        LinkedList pointList = new LinkedList<>();
        LinkedList typeList = new LinkedList<>();
        for (com.aspose.slides.internal.system.drawing.PointF point : points)
        {
            pointList.add(point);
        }
        for (byte type : types)
        {
            // Types are stored unsigned through & 0xff so that the 0x80 test works on the Integer
            // values.
            typeList.add(Integer.valueOf(type & 0xff));
        }
        // Drop a closing marked point of three collinear points
        for (int i = 2; i < pointList.size(); i++)
        {
            if (areCollinear((com.aspose.slides.internal.system.drawing.PointF)pointList.get(i),
                    (com.aspose.slides.internal.system.drawing.PointF)pointList.get(i - 1),
                    (com.aspose.slides.internal.system.drawing.PointF)pointList.get(i - 2)))
            {
                // Of the three points, the middle one is removed first, then the earlier, then the
                // later, and only a point with both the 0x80 and 0x20 bits qualifies.
                if (((Integer)typeList.get(i - 1)).intValue() != 0
                        && (((Integer)typeList.get(i - 1)).intValue() & 0x80) != 0
                        && (((Integer)typeList.get(i - 1)).intValue() & 0x20) != 0)
                {
                    pointList.remove(i - 1);
                    typeList.remove(i - 1);
                }
                else if (((Integer)typeList.get(i - 2)).intValue() != 0
                        && (((Integer)typeList.get(i - 2)).intValue() & 0x80) != 0
                        && (((Integer)typeList.get(i - 2)).intValue() & 0x20) != 0)
                {
                    pointList.remove(i - 2);
                    typeList.remove(i - 2);
                }
                else if (((Integer)typeList.get(i)).intValue() != 0
                        && (((Integer)typeList.get(i)).intValue() & 0x80) != 0
                        && (((Integer)typeList.get(i)).intValue() & 0x20) != 0)
                {
                    pointList.remove(i);
                    typeList.remove(i);
                }
            }
        }
        com.aspose.slides.internal.system.drawing.PointF[] newPoints = new com.aspose.slides.internal.system.drawing.PointF[pointList.size()];
        byte[] newTypes = new byte[typeList.size()];
        for (int i = 0; i < typeList.size(); i++)
        {
            newPoints[i] = (com.aspose.slides.internal.system.drawing.PointF)pointList.get(i);
            // byteValue narrows the unsigned values back into signed type bytes.
            newTypes[i] = ((Integer)typeList.get(i)).byteValue();
        }
        // The filtered arrays are replayed through applyPathData, replacing the path's contents.
        setPathData(newPoints, newTypes);
    }

    void setPathData(com.aspose.slides.internal.system.drawing.PointF[] points, byte[] types)
    {
        // Converts the float points before the shared replay, which clears and rebuilds the native
        // path.
        applyPathData(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory.fromPointFArray(points), types);
    }

    /**
     * Rebuilds the native path from parallel point and type arrays: the low three bits choose
     * move, line or Bezier, while the 0x80 and 4 bits close the figure and the 0x20 bit sets a
     * marker.
     */
    private void applyPathData(com.aspose.slides.engine.platform.graphics.shapes.paths.GradientBrushFactory[] points, byte[] types)
    {
        if (points == null)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentNullException3("Value of 'pts' cannot be null");
        if (types == null)
            throw new ArgumentNullException2("Value of 'types' cannot be null");
        // Each point needs exactly one type byte, so arrays of unequal length throw before the
        // path is cleared.
        if (points.length != types.length)
            throw new com.aspose.slides.p6a2feef8.convert.ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        // The current contents are cleared first, so a later failure leaves the path empty.
        getNative().clear();
        // A path always starts with a move
        if (types.length > 0 && (types[0] & 0xff & 7) != 0)
            types[0] = 0;
        for (int i = 0; i < points.length; i++)
        {
            // Low bits 0 give a move and 1 a line; values such as 2 add no segment, but their
            // flags are still read below.
            switch (types[i] & 0xff & 7)
            {
                case 0:
                    getNative().moveTo(points[i].getXValue().floatValue(), points[i].getYValue().floatValue());
                    break;
                case 1:
                    getNative().lineTo(points[i].getXValue().floatValue(), points[i].getYValue().floatValue());
                    break;
                case 3:
                    // Three consecutive type-3 points form one cubic; for types [0,1,3,3,0x83] the
                    // third, fourth and fifth points give one curve.
                    if (i + 2 < points.length && (types[i + 1] & 0xff & 7) == 3 && (types[i + 2] & 0xff & 7) == 3)
                    {
                        float x1 = points[i].getXValue().floatValue();
                        float y1 = points[i].getYValue().floatValue();
                        // i is advanced past the control points, so the flag checks below read the
                        // curve's end point, which in the example carries 0x80 and closes the
                        // figure.
                        i++;
                        float x2 = points[i].getXValue().floatValue();
                        float y2 = points[i].getYValue().floatValue();
                        i++;
                        float x3 = points[i].getXValue().floatValue();
                        float y3 = points[i].getYValue().floatValue();
                        getNative().cubicTo(x1, y1, x2, y2, x3, y3);
                        break;
                    }
                    // An incomplete Bezier segment empties the path
                    setPathData(new com.aspose.slides.internal.system.drawing.PointF[0], new byte[0]);
                    return;
                default:
                    break;
            }
            // Both the 0x80 bit and the 4 bit call closePath.
            if ((types[i] & 0xff & 0x80) != 0)
                getNative().closePath();
            if ((types[i] & 0xff & 4) != 0)
                getNative().closePath();
            if (i == points.length - 1 && points.length == types.length - 1)
            {
                if ((types[i + 1] & 0xff & 0x80) != 0)
                    getNative().closePath();
                if ((types[i + 1] & 0xff & 4) != 0)
                    getNative().closePath();
            }
            // A 0x20 bit on a point sets a marker after that point's segment and any closing.
            if ((types[i] & 0xff & 0x20) != 0)
                getNative().setMarker();
        }
    }

    public static GeneralPath toGeneralPath(GuideValue path)
    {
        // A null path gives null, not an exception.
        if (path == null)
            return null;
        return com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.toGeneralPath(path.getNative());
    }

    public static GuideValue fromGeneralPath(GeneralPath path)
    {
        // A null GeneralPath gives null; otherwise PathConverter.createPath builds the new
        // instance.
        if (path == null)
            return null;
        return com.aspose.slides.engine.platform.graphics.shapes.paths.PathConverter.createPath(path);
    }
}
