package com.aspose.email.internal.path;

import com.aspose.email.internal.common.DeepCloneable;
import com.aspose.email.internal.drawing.Brush;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.drawing.ShapeWrapper;
import com.aspose.email.internal.geometry.GeometryPoint;
import com.aspose.email.internal.geometry.GeometryUtils;
import com.aspose.email.internal.geometry.PathShape;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NullReferenceException;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;

/// <summary>
/// Encapsulates a series of connected lines and curves.
/// </summary>
public final class BezierPath extends ShapeWrapper implements DeepCloneable {
    /// <summary>
    /// Stores the current fill mode for this path.
    /// </summary>
    private int fillMode = 0;
    private boolean newFigure = true;

    public PathShape getCore() {
        return PathShape.class.cast(getShape());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="BezierPath"/> class with default winding rule.
    /// </summary>
    public BezierPath() {
        this(0);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="BezierPath"/> class with the specified fill mode.
    /// </summary>
    /// <param name="fillMode">The method used to determine how the interior of this path is filled.</param>
    public BezierPath(int fillMode) {
        this(new PathShape());
        if (fillMode == 0 || fillMode == 1) {
            getCore().setWindingRule(PathShape.toWindingRule(fillMode));
        }

        this.fillMode = fillMode;
        snapshot = new AlarmComponent(getCore());
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="BezierPath"/> class with the specified point. 
    /// </summary>
    /// <param name="points">The array of <see cref="PointF"/> that defines the path.</param>
    /// <param name="types">The array of bytes that specifies the type of each corresponding point in the pts array.</param>
    public BezierPath(PointF[] points, byte[] types) {
        this(points, types, 0);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="BezierPath"/> class with the specified point. And winding rule.
    /// </summary>
    /// <param name="points">The array of <see cref="PointF"/> that defines the path.</param>
    /// <param name="types">The array of bytes that specifies the type of each corresponding point in the pts array.</param>
    /// <param name="fillMode">Specifies how the interiors of shapes in this path are filled.</param>
    public BezierPath(PointF[] points, byte[] types, int fillMode) {
        this(GeometryPoint.fromPoints(points), types, fillMode);
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="BezierPath"/> class with the specified point. And winding rule.
    /// </summary>
    /// <param name="points">The array of points that defines the path.</param>
    /// <param name="types">The array of bytes that specifies the type of each corresponding point in the pts array.</param>
    /// <param name="fillMode">Specifies how the interiors of shapes in this path are filled.</param>
    BezierPath(GeometryPoint[] points, byte[] types, int fillMode) {
        this(new PathShape());
        getCore().setWindingRule(PathShape.toWindingRule(fillMode));
        this.fillMode = fillMode;
        setPathData(points, types);
        snapshot = new AlarmComponent(getCore());
    }

    private BezierPath(PathShape core) {
        super(core);
        snapshot = new AlarmComponent(core);
    }

    private BezierPath(GeneralPath path) {
        super(new PathShape(path));
        snapshot = new AlarmComponent(path);
    }

    /// <summary>
    /// Creates a deep copy of the current instance.
    /// </summary>
    @Override
    public Object deepClone() {
        // The copy's snapshot is rebuilt from the cloned core, and the flags are carried over so
        // that pending state matches.
        BezierPath copy = new BezierPath((PathShape) getCore().deepClone());
        copy.modified = this.modified;
        copy.fillMode = this.fillMode;
        copy.newFigure = this.newFigure;
        return copy;
    }

    /// <summary>
    /// Determines how the interior of a <see cref="BezierPath"/> is filled and how
    /// overlapping subpaths within the <see cref="BezierPath"/> are combined. 
    /// </summary>
    public int getFillMode() {
        // The stored field wins whenever it differs from the core. A value outside 0..1 that was
        // passed to the constructor is returned as given, even though the core's winding rule was
        // not set from it.
        int mode = getCore().getFillMode();
        if (mode != fillMode) {
            return fillMode;
        } else if (mode == 0) {
            return 0;
        } else if (mode == 1) {
            return 1;
        }

        return mode;
    }

    public void setFillMode(int value) {
        // Only 0 and 1 are accepted here. The constructor does not enforce this.
        if (!(value >= 0 && value <= 1)) {
            throw new InvalidEnumArgumentException("value");
        }

        getCore().setWindingRule(PathShape.toWindingRule(value));
        fillMode = value;
    }

    private AlarmComponent snapshot;

    /**
     * The snapshot is rebuilt only after a mutation. Callers always receive a deep clone, so
     * changes made to the returned arrays never reach the cached snapshot.
     */
    public AlarmComponent getSnapshot() {
        if (modified) {
            snapshot = new AlarmComponent(getCore());
            modified = false;
        }

        return (AlarmComponent) snapshot.deepClone();
    }

    /// <summary>
    /// Gets the array of <see cref="PointF"/> that define the current path.
    /// </summary>
    public PointF[] getPoints() {
        // An empty path throws rather than returning an empty array. Check getPointCount first.
        if (this.getPointCount() < 1) {
            throw new ArgumentException("Parameter is invalid");
        }

        return getSnapshot().getPoints();
    }

    /// <summary>
    /// Gets an array of bytes that specify the type of the corresponding point in the array returned by the <see cref="getPoints"/> property.
    /// </summary>
    public byte[] getPointTypes() {
        if (getSnapshot().getTypes().length < 1) {
            throw new ArgumentException("Parameter is invalid");
        }

        return getSnapshot().getTypes();
    }

    /// <summary>
    /// Gets an integer that represents the number of elements in the <see cref="getPoints"/> and <see cref="getPointTypes"/> arrays.
    /// </summary>
    public int getPointCount() {
        return getSnapshot().getPoints().length;
    }

    /// <summary>
    /// Adds an arc to the current <see cref="BezierPath"/> object.
    /// </summary>
    public void addArc(float x,
                       float y,
                       float width,
                       float height,
                       float startAngle,
                       float sweepAngle) {
        BezierPath path = createArc(x, y, width, height, startAngle, sweepAngle, false);

        // consumeNewFigure clears the pending flag, so only the first shape after construction or
        // a closed figure is appended with false. Every later add passes true.
        getCore().append(path, !consumeNewFigure());

        // For quarter arcs of a non-circular ellipse that start at 90 or 270, a zero-length cubic
        // is added at the current point. It adds three points to the point list without changing
        // the drawn outline. It is skipped when there is no current point.
        if ((width != height) &&
                ((startAngle == 270.0) || (startAngle == 90.0)) &&
                (sweepAngle == 90.0)) {
            PointF point = getCore().getCurrentPoint();
            if (point != null)
                getCore().curveTo(point.getX(), point.getY(), point.getX(), point.getY(),
                        point.getX(), point.getY());
        }

        modified = true;
    }

    /**
     * Converts a geometric angle (the direction from the ellipse centre to a point on it) into the
     * angle Arc2D expects, which is measured against the framing rectangle. ratioSquared is
     * (width/height)^2. For width 2, height 1 and angle 45: tan = 1, acos(1/sqrt(4*1+1)) = 63.43,
     * so the result is 63.43.
     */
    static double toArcAngle(double ratioSquared, double angle) {
        double tan = Math.tan(Math.toRadians(angle));
        double toDegrees = Math.toDegrees(Math.acos(1 / Math.sqrt(ratioSquared * (tan * tan) + 1)));

        // The acos term is always in [0, 90]. The quadrant of |angle| mirrors it into the full
        // turn. For 135 the index is 1, so the 63.43 from the example above becomes 180 - 63.43 =
        // 116.57.
        switch (Math.abs((int) angle) / 90 & 3) {
            case 1:
                toDegrees = 180 - toDegrees;
                break;
            case 2:
                toDegrees = 180 + toDegrees;
                break;
            case 3:
                toDegrees = 360 - toDegrees;
                break;
        }

        // Negative input is handled by mirroring the absolute angle. For example, -135 gives
        // -116.57.
        if (angle < 0)
            toDegrees = -toDegrees;

        // tan repeats every 180 degrees, so whole turns are lost above and are added back here.
        // The arithmetic is integer and truncates toward zero. For 450 this is 90 + 360 = 450.
        return toDegrees + (int) angle / 360 * 360;
    }

    /**
     * Builds a standalone arc path. The caller's angles go through toArcAngle first, so that
     * non-circular ellipses put the start and end points at the requested geometric directions.
     * Only the final piece uses Arc2D.PIE when pie is set; the earlier pieces are always open.
     */
    private static BezierPath createArc(float x, float y, float width,
                                        float height, float startAngle, float sweepAngle, boolean pie) {
        BezierPath path = new BezierPath();

        double ratio = width / height;
        double ratioSquared = ratio * ratio;
        double startAngleDeg = toArcAngle(ratioSquared, startAngle);
        // The sweep is the difference of two converted angles, not a conversion of the sweep
        // itself. Converting the sweep alone would be wrong for ellipses, where equal geometric
        // sweeps cover unequal arc angles.
        double sweep = toArcAngle(ratioSquared, startAngle + sweepAngle) - startAngleDeg;

        // This is tested before clamping. A sweep of 360 or more is drawn as exactly one turn and
        // then closed. Negative sweeps fall into the single-arc branch below.
        boolean wholeCircle = sweep >= 360.0;
        sweep = Math.min(sweep, 360.0);

        if (sweep <= 90.0) {
            // Arc2D treats positive angles as counterclockwise, so the start and the sweep are
            // both negated.
            Arc2D.Double arc = new Arc2D.Double(x, y, width,
                    height, -startAngleDeg, -sweep, pie ? Arc2D.PIE : Arc2D.OPEN);

            path.getCore().append((Shape) arc, false);
        } else {
            // Larger sweeps are built from arcs of at most 90 degrees each
            boolean first = true;
            double angle1 = startAngleDeg;
            final double CHUNK = 90.0f;
            // For example, a sweep of 250 produces two 90-degree pieces and a final 70-degree
            // piece. Each piece starts where the previous one ended, because angle1 advances by
            // the same CHUNK.
            while (sweep > CHUNK) {
                Arc2D.Double arc = new Arc2D.Double(x, y, width,
                        height, -angle1, -CHUNK, Arc2D.OPEN);

                // Only the first piece keeps its MOVETO. Later pieces drop theirs, so all pieces
                // stay one continuous subpath.
                appendShape(path, arc, first);

                angle1 += CHUNK;
                sweep -= CHUNK;

                first = false;
            }

            Arc2D.Double arc = new Arc2D.Double(x, y, width, height,
                    -angle1, -sweep, pie ? Arc2D.PIE : Arc2D.OPEN);

            appendShape(path, arc, first);
        }

        if (wholeCircle)
            path.closeFigure();

        path.modified = true;
        return path;
    }

    /**
     * Copies the segments of shape into path's core. MOVETO is kept only when moveTo is true, so
     * the copied segments continue from the core's current point. Unknown segment kinds are
     * ignored.
     */
    private static void appendShape(BezierPath path, Shape shape,
                                    boolean moveTo) {
        PathIterator path1 = shape.getPathIterator(null);
        double[] segment = new double[6];

        while (!path1.isDone()) {
            switch (path1.currentSegment(segment)) {
                case PathIterator.SEG_CLOSE:
                    path.getCore().closePath();
                    break;
                case PathIterator.SEG_CUBICTO:
                    path.getCore().curveTo(segment[0], segment[1], segment[2],
                            segment[3], segment[4], segment[5]);
                    break;
                case PathIterator.SEG_QUADTO:
                    path.getCore().quadTo(segment[0], segment[1], segment[2],
                            segment[3]);
                    break;
                case PathIterator.SEG_LINETO:
                    path.getCore().lineTo(segment[0], segment[1]);
                    break;
                case PathIterator.SEG_MOVETO:
                    if (moveTo)
                        path.getCore().moveTo(segment[0], segment[1]);
                    break;
            }

            path1.next();
        }

        path.modified = true;
    }

    /// <summary>
    /// Adds a cubic curve to the current <see cref="BezierPath"/>. 
    /// This method draws a curve that can be connected to a preceding line, arc, or curve or to start a new figure. 
    /// </summary>
    public void addCubic(float x1,
                         float y1,
                         float x2,
                         float y2,
                         float x3,
                         float y3,
                         float x4,
                         float y4) {
        CubicCurve2D.Float curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);

        getCore().append(curve, !consumeNewFigure());

        modified = true;
    }

    private void addCurves(GeometryPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        // The count must be 3n + 1 with n ≥ 1. For example, 7 points give two curves that share
        // point 3.
        if ((points.length < 4) || (points.length % 3) != 1) {
            throw new ArgumentException("points");
        }

        // The first curve goes through addCubic so that it honours a pending new figure. The rest
        // continue it with curveTo.
        addCubic(points[0].getX().floatValue(),
                points[0].getY().floatValue(),
                points[1].getX().floatValue(),
                points[1].getY().floatValue(),
                points[2].getX().floatValue(),
                points[2].getY().floatValue(),
                points[3].getX().floatValue(),
                points[3].getY().floatValue());

        for (int i = 4; i < points.length; i += 3) {
            getCore().curveTo(points[i].getX().floatValue(),
                    points[i].getY().floatValue(),
                    points[i + 1].getX().floatValue(),
                    points[i + 1].getY().floatValue(),
                    points[i + 2].getX().floatValue(),
                    points[i + 2].getY().floatValue());
        }
    }

    /// <summary>
    /// Adds a set of connected cubic curves to the current <see cref="BezierPath"/>.
    /// </summary>
    public void addCurves(PointF[] points) {
        addCurves(GeometryPoint.fromPoints(points));
    }

    /// <summary>
    /// Adds a rectangle to this path. 
    /// </summary>
    public void addRectangle(float x, float y, float width, float height) {
        // Unlike the RectangleF and Rectangle2 overloads, this one does not reject non-positive
        // sizes.
        com.aspose.email.internal.shapes.RectangleShape rect = new com.aspose.email.internal.shapes.RectangleShape(x, y, width, height);
        getCore().append(rect, false);
        newFigure = true;
        modified = true;
    }

    /// <summary>
    /// Adds a line segment to this path.
    /// </summary>
    /// <param name="x1">The x-coordinate of the starting point of the line.</param>
    /// <param name="y1">The y-coordinate of the starting point of the line.</param>
    /// <param name="x2">The x-coordinate of the endpoint of the line.</param>
    /// <param name="y2">The y-coordinate of the endpoint of the line.</param>
    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);

        getCore().append(line, !consumeNewFigure());
        modified = true;
    }

    /// <summary>
    /// Adds a line segment to this path.
    /// </summary>
    /// <param name="pt1">A point that represents the starting point of the line.</param>
    /// <param name="pt2">A point that represents the endpoint of the line.</param>
    public void addLine(PointF pt1, PointF pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    /// <summary>
    /// Adds a line segment to this path.
    /// </summary>
    /// <param name="x1">The x-coordinate of the starting point of the line.</param>
    /// <param name="y1">The y-coordinate of the starting point of the line.</param>
    /// <param name="x2">The x-coordinate of the endpoint of the line.</param>
    /// <param name="y2">The y-coordinate of the endpoint of the line.</param>
    public void addLine(int x1, int y1, int x2, int y2) {
        addLine(
                (float) x1,
                (float) y1,
                (float) x2,
                (float) y2);
    }

    private void addPolyline(GeometryPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        if (points.length == 0) {
            throw new ArgumentException("Value of 'points' cannot be empty");
        }

        // A new figure, or any existing curve, starts the polyline with a moveTo. Otherwise it
        // joins the current figure, with a line to the first point only if that point differs from
        // the current point.
        if (consumeNewFigure() || getCore().containsCurves()) {
            getCore().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        } else {
            if ((points[0].getX().floatValue() != getCurrentPoint().getX()) || (points[0].getY().floatValue() != getCurrentPoint().getY())) {
                getCore().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
            }
        }

        for (int i = 1; i < points.length; i++) {
            getCore().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }

        modified = true;
    }

    /// <summary>
    /// Adds a series of connected line segments to the current <see cref="BezierPath"/> object. 
    /// </summary>
    public void addPolyline(PointF[] points) {
        addPolyline(GeometryPoint.fromPoints(points));
    }

    /// <summary>
    /// Adds an elliptical arc in reversed drawing direction to the current <see cref="BezierPath"/> object. 
    /// </summary>
    public void addArcReversed(float x,
                               float y,
                               float width,
                               float height,
                               float startAngle,
                               float sweepAngle) {
        BezierPath path = createArc(x, y, width, height, startAngle, sweepAngle, true);

        PointF[] points = path.getPoints();
        byte[] types = path.getPointTypes();

        // Rotates the points one place to the right, so that the arc's last point becomes the
        // first and every other point shifts up by one index. The types array is not rotated; only
        // its second and last entries are rewritten below.
        PointF last = points[points.length - 1];
        for (int i = types.length - 1; i >= 1; i--) {
            points[i] = points[i - 1];
        }
        points[0] = last;

        // Line to the first arc point; the last point closes the figure (0x80 | 3)
        types[1] = 1;
        types[types.length - 1] = -125;

        // For a full-turn arc starting at 0, the first, second and last points are snapped to the
        // vertical centre. The centre is truncated to an int, so y = 10 and height = 5 give 12.
        if ((startAngle == 0) && (sweepAngle % 360 == 0)) {
            points[0].setY((int) (y + height / 2));
            points[1].setY(points[0].getY());
            points[points.length - 1].setY(points[0].getY());
        }

        // The rotated data is rebuilt as its own path and appended. The next add therefore starts
        // a new figure.
        path = new BezierPath(points, types);
        getCore().append(path.getCore(), false);
        newFigure = true;
        modified = true;
    }

    /// <summary>
    /// Adds a polygon to the current <see cref="BezierPath"/> object. 
    /// </summary>
    private void addPolygon(GeometryPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }

        if (points.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }

        // A polygon always starts its own subpath, whatever newFigure says.
        getCore().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());

        for (int i = 1; i < points.length; i++) {
            // A closing point equal to the first is dropped when there are more than three points,
            // because closePath draws that edge. A five-point square with a repeated corner
            // becomes four vertices.
            if (points.length > 3 && i == points.length - 1 &&
                    points[i].equalsPoint(points[0]))
                continue;

            getCore().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }

        getCore().closePath();

        newFigure = true;
        modified = true;
    }

    /// <summary>
    /// Adds a polygon to the current <see cref="BezierPath"/> object. 
    /// </summary>
    public void addPolygon(PointF[] points) {
        addPolygon(GeometryPoint.fromPoints(points));
    }

    /// <summary>
    /// Adds a rectangle to the current <see cref="BezierPath"/> object. 
    /// </summary>
    public void addClosedRectangle(float x, float y, float width,
                                   float height) {
        // Rectangles with zero, negative or NaN width or height are silently ignored.
        if (!((width > 0) && (height > 0))) {
            return;
        }

        getCore().moveTo(x, y);
        getCore().lineTo(x + width, y);
        getCore().lineTo(x + width, y + height);
        getCore().lineTo(x, y + height);
        getCore().closePath();

        newFigure = true;
        modified = true;
    }

    public void addRectangle(RectangleF rect) {
        addClosedRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addRectangle(Rectangle2 rect) {
        addClosedRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public PointF getCurrentPoint() {
        return getCore().getCurrentPoint();
    }

    public RectangleF getBounds2() {
        return computeBounds(null, null);
    }

    /// <summary>
    /// Returns the rectangle this path bounds.
    /// </summary>
    /// <param name="matrix">
    /// Transformation matrix.
    /// Can be <see langword="null"/>.
    /// </param>
    /// <param name="pen">
    /// Pen object used for computing region.
    /// Can be <see langword="null"/>.
    /// </param>
    /// <returns>Rectangle this path bounds.</returns>
    public RectangleF computeBounds(Matrix matrix, Brush pen) {
        // Bounds are taken over all stored points, including Bezier control points. They can
        // therefore exceed the drawn curve.
        PointF[] points = getSnapshot().getPoints();
        if (points.length > 0) {
            float minX = points[0].getX();
            float minY = points[0].getY();

            float maxX = minX;
            float maxY = minY;
            for (int i = 1; i < points.length; i++) {
                if (points[i].getX() < minX) {
                    minX = points[i].getX();
                }

                if (points[i].getY() < minY) {
                    minY = points[i].getY();
                }

                if (points[i].getX() > maxX) {
                    maxX = points[i].getX();
                }

                if (points[i].getY() > maxY) {
                    maxY = points[i].getY();
                }
            }

            if (pen != null) {
                // The pen width is raised to at least 1 before halving. A width of 0.5 adds 0.5 on
                // each side; a width of 4 adds 2.
                float halfPenThickness = Math.max(pen.getWidth(), 1) / 2.0f;
                minX -= halfPenThickness;
                minY -= halfPenThickness;

                maxX += halfPenThickness;
                maxY += halfPenThickness;
            }

            // The rectangle is transformed and then bounded again. The result is the axis-aligned
            // box around the transformed rectangle, not around the transformed points.
            if (matrix != null && !matrix.isIdentity()) {
                Shape region = new Rectangle2D.Float(minX, minY, maxX - minX, maxY - minY);
                region = matrix.toAffineTransform().createTransformedShape(region);

                Rectangle2D rect = region.getBounds2D();
                return new RectangleF(
                        (float) rect.getX(),
                        (float) rect.getY(),
                        (float) rect.getWidth(),
                        (float) rect.getHeight());
            } else {
                return RectangleF.fromLTRB(minX, minY, maxX, maxY);
            }
        } else {
            // A path with no points yields an empty rectangle, even when a pen or matrix is given.
            return RectangleF.empty.copy();
        }
    }

    /// <summary>
    /// Applies a transform matrix to this <see cref="BezierPath"/> object.
    /// </summary>
    /// <param name="matrix">
    /// Transformation matrix.
    /// Cannot be null.
    /// </param>
    public void transform(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }

        getCore().transform(matrix.toAffineTransform());
        modified = true;
    }


    private void addClosedCurve(GeometryPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        if (points.length < 3) {
            throw new ArgumentException("Value of 'points' is not valid");
        }

        // Layout of the closed-curve array: last point, all points in order, then the first two
        // points again, stored as x,y pairs. The wrapped neighbours give the first and last curves
        // their tangents. For three points this is p2 p0 p1 p2 p0 p1, which is 12 floats. It is
        // filled from the end toward the start.
        float[] array = new float[(points.length + 3) * 2];

        int offset = array.length;

        array[--offset] = points[1].getY().floatValue();
        array[--offset] = points[1].getX().floatValue();

        array[--offset] = points[0].getY().floatValue();
        array[--offset] = points[0].getX().floatValue();

        for (int i = points.length - 1; i >= 0; i--) {
            array[--offset] = points[i].getY().floatValue();
            array[--offset] = points[i].getX().floatValue();
        }

        array[--offset] = points[points.length - 1].getY().floatValue();
        array[--offset] = points[points.length - 1].getX().floatValue();

        // false makes addBezierChain begin with moveTo(p0). The chain then yields one curve per
        // point and ends back at p0 before the figure is closed.
        addBezierChain(array, false, tension);

        closeFigure();
        modified = true;
    }

    /// <summary>
    /// Adds a closed curve to this path. 
    /// </summary>
    public void addClosedCurve(PointF[] points, float tension) {
        addClosedCurve(GeometryPoint.fromPoints(points), tension);
    }

    private void addCardinalCurve(GeometryPoint[] points,
                                  int offset,
                                  int numberOfSegments,
                                  float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }

        if (points.length < 2) {
            throw new ArgumentException("Value of 'points' is not valid");
        }

        if (numberOfSegments <= 0) {
            throw new ArgumentException("Value of 'numberOfSegments' is not valid");
        }

        if (offset < 0) {
            throw new ArgumentException("Value of 'offset' is not valid");
        }

        if ((offset + numberOfSegments) >= points.length) {
            throw new ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        }

        // The array holds numberOfSegments + 1 curve points, plus one neighbour on each side for
        // tangents, as x,y pairs.
        float[] array = new float[(numberOfSegments + 1) * 2 + 4];

        // wrapCount is the index just past the last curve point. The check above guarantees it is
        // at most points.length.
        int wrapCount = offset + (numberOfSegments + 1);
        int arrayOffset = array.length;

        // When the curve runs to the final point, there is no following neighbour, so the final
        // point is stored twice.
        if (wrapCount == points.length) {
            wrapCount--;

            array[--arrayOffset] = points[wrapCount].getY().floatValue();
            array[--arrayOffset] = points[wrapCount].getX().floatValue();
        }

        for (int i = wrapCount; arrayOffset > 0 && i >= 0; i--) {
            array[--arrayOffset] = points[i].getY().floatValue();
            array[--arrayOffset] = points[i].getX().floatValue();
        }

        // When offset is 0, there is no preceding neighbour, so points[0] is stored twice. For
        // four points with offset 0 and 3 segments, the array reads p0 p0 p1 p2 p3 p3.
        if (arrayOffset > 0) {
            array[1] = points[0].getY().floatValue();
            array[0] = points[0].getX().floatValue();
        }

        // The spline continues the current figure only if no new figure is pending and the path
        // has no curves. In every other case it starts with a moveTo.
        addBezierChain(array, !consumeNewFigure() && !getCore().containsCurves(), tension);
    }

    /// <summary>
    /// Adds a cardinal spline to this path.
    /// </summary>
    public void addCardinalCurve(com.aspose.email.internal.drawing.Point[] points,
                                 int offset,
                                 int numberOfSegments,
                                 float tension) {
        addCardinalCurve(GeometryPoint.fromPoints(points), offset, numberOfSegments, tension);
    }

    public void addCardinalCurve(PointF[] points,
                                 int offset,
                                 int numberOfSegments,
                                 float tension) {
        addCardinalCurve(GeometryPoint.fromPoints(points), offset, numberOfSegments, tension);
    }

    /**
     * Draws a cardinal spline through the interior x,y pairs of array. The first and last pairs
     * only steer tangents. Each control point is P ± (tension/3)·(next − prev). When isReset is
     * true, a line joins the current point to the first curve point unless they already coincide.
     * When it is false, the spline starts a new subpath.
     */
    private void addBezierChain(float[] array, boolean isReset, float tension) {
        float tens = tension / 3.0f;
        float nextControl1X, nextControl1Y, control2X, control2Y;

        if (isReset) {
            if ((array[2] != getCurrentPoint().getX()) ||
                    (array[3] != getCurrentPoint().getY())) {
                getCore().lineTo(array[2], array[3]);
            }
        } else {
            getCore().moveTo(array[2], array[3]);
        }

        float dx = array[4] - array[0];
        float dy = array[5] - array[1];
        nextControl1X = array[2] + tens * dx;
        nextControl1Y = array[3] + tens * dy;

        // There is one cubic per interior pair after the first. The outgoing control point of each
        // curve is kept for the next iteration.
        for (int i = 2, length = array.length - 4; i < length; i += 2) {
            dx = array[i + 4] - array[i];
            dy = array[i + 5] - array[i + 1];

            control2X = array[i + 2] - tens * dx;
            control2Y = array[i + 3] - tens * dy;

            getCore().curveTo(nextControl1X,
                    nextControl1Y,
                    control2X,
                    control2Y,
                    array[i + 2],
                    array[i + 3]);

            nextControl1X = array[i + 2] + tens * dx;
            nextControl1Y = array[i + 3] + tens * dy;
        }

        modified = true;
    }

    /// <summary>
    /// Closes the current figure and starts a new figure. If the current
    /// figure contains a sequence of connected lines and curves, the method
    /// closes the loop by connecting a line from the endpoint to the
    /// starting point.
    /// </summary>
    public void closeFigure() {
        // closePath is issued only when the path has at least one point. The next add starts a new
        // figure either way.
        if (new AlarmComponent(getCore()).getTypes().length > 0) {
            getCore().closePath();
        }

        newFigure = true;
        modified = true;
    }

    /// <summary>
    /// Converts each curve in this path into a sequence of connected
    /// line segments. Uses default flatness value.
    /// </summary>
    public void flatten() {
        flatten(null, 0.25f);
    }

    /// <summary>
    /// Converts each curve in this path into a sequence of connected
    /// line segments.
    /// </summary>
    /// <param name="matrix">Transformation matrix. Can be <see langword="null"/>.</param>
    /// <param name="flatness">
    /// The maximum allowable error, expressed as a positive number.
    /// Smaller numbers produce line segments
    /// that more closely approximate the original curve but require more processing.
    /// </param>
    public void flatten(Matrix matrix, float flatness) {
        AffineTransform transform = null;
        if (matrix != null)
            transform = matrix.toAffineTransform();

        // An empty path is left untouched. Otherwise the core is replaced by the flattened copy,
        // and any matrix is baked into the coordinates.
        if (!getCore().hasSegments()) //Empty
            return;

        appendIterator(getCore().getPathIterator(transform, flatness));
        modified = true;
    }

    /// <summary>
    /// Resets the current <see cref="BezierPath"/> so that it does not contain any type of data.
    /// </summary>
    public void reset() {
        getCore().reset();
        newFigure = true;
        modified = true;
    }

    /**
     * Reports whether a new figure was pending, and clears that state.
     */
    private boolean consumeNewFigure() {
        boolean retval = newFigure;
        newFigure = false;
        return retval;
    }

    private void appendIterator(PathIterator iterator) {
        PathShape core = new PathShape();
        core.append(iterator, false);
        setShape(core);
    }

    /// <summary>
    /// Sets the points and types for this path.
    /// </summary>
    void setPathData(PointF[] points, byte[] types) {
        setPathData(GeometryPoint.fromPoints(points), types);
    }

    private void setPathData(GeometryPoint[] points, byte[] types) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }

        if (types == null) {
            throw new NullReferenceException("Value of 'types' cannot be null");
        }

        if (points.length != types.length) {
            throw new ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        }

        // The core is cleared before the data is read, so invalid data leaves an empty path.
        getCore().clear();

        // Graphics path must have at least MoveTo command.
        if ((types.length > 0) && (types[0] & 0xff & 7) != 0) {
            // This writes into the caller's types array.
            types[0] = 0;
        }

        for (int i = 0; i < points.length; i++) {
            // The low three bits select the command: 0 start, 1 line, 3 Bezier. Other values emit
            // no segment, but their flag bits are still applied below.
            switch (types[i] & 0xff & 7) {
                // Start path command
                case 0:
                    getCore().moveTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                // Line path command
                case 1:
                    getCore().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                // Bezier (third-order Bezier curve) path command
                case 3:
                    // Three consecutive Bezier points form one curve
                    if ((i + 2 < points.length) && ((types[i + 1] & 0xff & 7) == 3) &&
                            ((types[i + 2] & 0xff & 7) == 3)) {
                        float p1X = points[i].getX().floatValue();
                        float p1Y = points[i].getY().floatValue();
                        float p2X = points[++i].getX().floatValue();
                        float p2Y = points[i].getY().floatValue();
                        float p3X = points[++i].getX().floatValue();
                        float p3Y = points[i].getY().floatValue();

                        getCore().curveTo(p1X, p1Y, p2X, p2Y, p3X, p3Y);
                    } else {
                        // If path data is not consistent
                        setPathData(new PointF[0], new byte[0]);
                        modified = true;
                        return;
                    }
                    break;
            }

            // Close subpath flag
            if ((types[i] & 0xff & 0x80) != 0)
                getCore().closePath();

            if ((types[i] & 0xff & 4) != 0) {
                getCore().closePath();
            }

            if (i == points.length - 1 && points.length == types.length - 1) {
                if ((types[i + 1] & 0xff & 0x80) != 0) {
                    getCore().closePath();
                }
                if ((types[i + 1] & 0xff & 4) != 0) {
                    getCore().closePath();
                }

            }

            // The path marker flag (0x20) resets the path
            if ((types[i] & 0xff & 0x20) != 0) {
                reset();
            }
        }

        modified = true;
    }

    /// <summary>
    /// Splits this <see cref="BezierPath"/> into several sub paths.
    /// </summary>
    /// <param name="copyAttributes">If true, attributes are also copied to the resulting path instances.</param>
    /// <returns>An array of <see cref="BezierPath"/> instances.</returns>
    /// <exception cref="NotImplementedException">
    /// <paramref name="copyAttributes"/> is <see langword="true"/>.
    /// </exception>
    public BezierPath[] split(boolean copyAttributes) {
        // With fewer than two figures, a clone is returned and copyAttributes is not checked.
        if (getCore().getFigureCount() < 2) {
            return new BezierPath[]{
                    (BezierPath) deepClone()};
        }

        byte[] types = getPointTypes();

        int[] startIndexes = new int[types.length];
        int length = 0;
        int i;

        for (i = 0; i < types.length; i++) {
            // A figure starts only where the type byte is exactly 0. A start byte that carries
            // flag bits is not treated as a split point.
            if (types[i] == 0) {
                startIndexes[length++] = i;
            }
        }

        if (length == 1) {
            return new BezierPath[]{
                    (BezierPath) deepClone()};
        }

        PointF[] points = getPoints();
        ArrayList list = new ArrayList();

        for (i = 0; i < length; i++) {
            // Each piece runs from its start index to the next one, and the last piece runs to the
            // end of the arrays.
            int size = ((i == length - 1)
                    ? types.length
                    : startIndexes[i + 1]) - startIndexes[i];
            byte[] subTypes = new byte[size];
            PointF[] subPoints = new PointF[size];

            for (int k = 0; k < subPoints.length; k++) {
                subPoints[k] = points[startIndexes[i] + k].copy();
                subTypes[k] = types[startIndexes[i] + k];
            }

            BezierPath path = new BezierPath(subPoints, subTypes);

            if (copyAttributes) {
                throw new NotImplementedException();
            }

            list.add(path);
        }

        return (BezierPath[]) list.toArray(new BezierPath[list.size()]);
    }

    /// <summary>
    /// Gets a value specifying whether this path is open or closed.
    /// </summary>
    public boolean isOpenPath() {
        // A path without curves is always reported as open.
        if (!getCore().containsCurves()) {
            return true;
        }

        byte[] types = getPointTypes();
        for (int i = 1; i < types.length; i++) {
            // A figure is open when a start point follows a point that lacks the 0x80 close flag.
            if (types[i] == 0 &&
                    (types[i - 1] & 0xff & 0x80) == 0)
                return true;
        }

        return false;
    }

    /// <summary>
    /// Gets a value specifying whether this path contains any curves. 
    /// </summary>
    public boolean hasCurves() {
        if (getPointCount() == 0)
            return false;

        if (getCore().containsCurves())
            return true;

        byte[] types = getPointTypes();
        for (byte type : types) {

            // A close flag on any point also makes this return true.
            if ((type & 0x80) != 0) {
                return true;
            }
        }

        return false;

    }

    /// <summary>
    /// Checks whether a closed figure contains three consecutive points that are not collinear.
    /// </summary>
    boolean hasNonFlatCurves() {
        if (!getCore().containsCurves())
            return false;

        byte[] types = getPointTypes();
        PointF[] points = getPoints();
        int startIndex = 0;

        for (int i = 0; i < types.length; i++) {

            // Every closed figure with at least three points has each consecutive triple tested
            // against a 0.499 tolerance. Points after the last close flag are never tested.
            if ((types[i] & 0x80) != 0) {
                if (i - startIndex >= 2) {
                    for (int k = startIndex; k + 2 <= i; k++) {
                        if (!GeometryUtils.areCollinear(
                                points[k],
                                points[k + 1],
                                points[k + 2],
                                0.499f))
                            return true;
                    }
                }

                startIndex = i + 1;
            }
        }

        return false;
    }

    public static Shape toShape(BezierPath path) {
        if (path == null) {
            return null;
        }

        return path.getCore().toShape();
    }

    public static BezierPath fromObject(Object shape) {
        if (shape == null) {
            return null;
        }

        // A GeneralPath goes through the constructor that builds the snapshot from the path
        // itself. Objects that are not shapes yield null.
        if (shape instanceof GeneralPath) {
            return new BezierPath((GeneralPath) shape);
        }
        if (shape instanceof Shape) {
            return new BezierPath(new PathShape((Shape) shape));
        }

        return null;
    }
}
