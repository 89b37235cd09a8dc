package com.belvovio.parser.internal.c.a.i.t.geometry2;

import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.bitmap.StringFormat;
import com.belvovio.parser.internal.bitmap.Font2;
import com.belvovio.parser.internal.bitmap.FontFamily;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.shared.imaging.system.bitmap.Point2;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.bitmap.PathData;
import com.belvovio.parser.internal.bitmap.Pen;
import com.belvovio.parser.internal.bitmap.ShapeDelegate;
import com.belvovio.parser.internal.core.shared.imaging.system.geom.NativePath;
import com.belvovio.parser.internal.core.shared.imaging.system.geom.NativePathIterator;
import com.belvovio.parser.internal.core.shared.imaging.system.geom.PathPoint;
import com.belvovio.parser.internal.core.shared.imaging.system.geom.PathCurveHelper;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.NullReferenceException;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.shared.imaging.system.Exceptions.ComponentModel.InvalidEnumArgumentException;
import com.belvovio.parser.internal.core.shared.imaging.system.utils.OutHolder;
import com.belvovio.parser.internal.core.shared.imaging.system.fonts.FontResolver;
import com.belvovio.parser.internal.core.shared.imaging.system.converters.FontConverter;
import com.belvovio.parser.internal.core.shared.imaging.system.layout.TextLayout;
import com.belvovio.parser.internal.core.shared.imaging.system.layout.GlyphRun;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a geometric path.
 */
public final class GraphicsPath extends ShapeDelegate implements IDeepCloneable {

    private int fillMode = 0;
    private boolean startNewFigure = true;

    public NativePath getNativePath() {
        return (NativePath) getShape();
    }

    private GraphicsPath(NativePath path) {
        super(path);
    }

    private GraphicsPath(GeneralPath path) {
        super(new NativePath(path));
    }

    public GraphicsPath() {
        this(0);
    }

    public GraphicsPath(int fillMode) {
        this(new NativePath());
        if (fillMode == 0 || fillMode == 1) {
            getNativePath().setFillRule(NativePath.toFillRule(fillMode));
        }
        this.fillMode = fillMode;
    }

    public GraphicsPath(FloatPoint[] points, byte[] types) {
        this(points, types, 0);
    }

    GraphicsPath(PathPoint[] points, byte[] types, int fillMode) {
        this(new NativePath());
        getNativePath().setFillRule(NativePath.toFillRule(fillMode));
        this.fillMode = fillMode;
        setPathDataInternal(points, types);
    }

    public GraphicsPath(FloatPoint[] points, byte[] types, int fillMode) {
        this(PathPoint.fromFloatPoints(points), types, fillMode);
    }

    @Override
    public Object deepClone() {
        GraphicsPath copy = new GraphicsPath((NativePath) getNativePath().deepClone());
        copy.fillMode = fillMode;
        copy.startNewFigure = startNewFigure;
        return copy;
    }

    public int getFillMode() {
        int fillRule = getNativePath().getFillModeValue();
        if (fillRule != fillMode) {
            return fillMode;
        } else if (fillRule == 0) {
            return 0;
        } else if (fillRule == 1) {
            return 1;
        }
        return fillRule;
    }

    public void setFillMode(int fillMode) {
        if (fillMode < 0 || fillMode > 1) {
            throw new InvalidEnumArgumentException("value");
        }
        getNativePath().setFillRule(NativePath.toFillRule(fillMode));
        this.fillMode = fillMode;
    }

    public PathSegments getSegments() {
        return new PathSegments(getNativePath());
    }

    public FloatPoint[] getPoints() {
        if (getPointCount() < 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        return getSegments().getPointArray();
    }

    public byte[] getTypes() {
        if (getSegments().getTypeArray().length < 1) {
            throw new ArgumentException("Parameter is invalid");
        }
        return getSegments().getTypeArray();
    }

    public int getPointCount() {
        return getSegments().getPointArray().length;
    }

    public void addArc(Rectangle3 rect, float startAngle, float sweepAngle) {
        addArcSegment(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
    }

    public void addArcSegment(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratioSq = ratio * ratio;
        double angle = arcAngle(ratioSq, startAngle);
        double sweep = arcAngle(ratioSq, startAngle + sweepAngle) - angle;
        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -angle, -sweep, Arc2D.OPEN);
        getNativePath().appendShape(arc, !consumeStartFlag());

        if (width != height) {
            if ((startAngle == 270 || startAngle == 90) && sweepAngle == 90) {
                // Add a degenerate curve segment at the last point.
                FloatPoint last = getNativePath().getLastPoint();
                if (last != null) {
                    getNativePath().curveTo(last.getX(), last.getY(), last.getX(), last.getY(), last.getX(), last.getY());
                }
            }
        }
    }

    static double arcAngle(double ratioSq, double degrees) {
        double tan = Math.tan(Math.toRadians(degrees));
        double toDegrees = Math.toDegrees(Math.acos(1 / Math.sqrt((ratioSq * (tan * tan)) + 1)));
        switch ((Math.abs((int) degrees) / 90) & 3) {
            case 0:
                break;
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
        if (degrees < 0) {
            toDegrees = -toDegrees;
        }
        return toDegrees + (((int) degrees / 360) * 360);
    }

    public void addBezier(FloatPoint pt1, FloatPoint pt2, FloatPoint pt3, FloatPoint pt4) {
        addBezierSegment(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(), pt4.getX(), pt4.getY());
    }

    public void addBezierSegment(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
        CubicCurve2D.Float curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);
        getNativePath().appendShape(curve, !consumeStartFlag());
    }

    private void addCurvesInternal(PathPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 4 || (points.length % 3) != 1) {
            throw new ArgumentException("points");
        }
        addBezierSegment(points[0].getX().floatValue(), points[0].getY().floatValue(), points[1].getX().floatValue(), points[1].getY().floatValue(), points[2].getX().floatValue(), points[2].getY().floatValue(), points[3].getX().floatValue(), points[3].getY().floatValue());
        for (int i = 4; i < points.length; i += 3) {
            getNativePath().curveTo(points[i].getX().floatValue(), points[i].getY().floatValue(), points[i + 1].getX().floatValue(), points[i + 1].getY().floatValue(), points[i + 2].getX().floatValue(), points[i + 2].getY().floatValue());
        }
    }

    public void addCurves(FloatPoint[] points) {
        addCurvesInternal(PathPoint.fromFloatPoints(points));
    }

    public void addEllipse(float x, float y, float width, float height) {
        Ellipse2D.Float ellipse = new Ellipse2D.Float(x, y, width, height);
        getNativePath().appendShape(ellipse, false);
        startNewFigure = true;
    }

    public void addEllipse(Rectangle3 rect) {
        addEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addLine(float x1, float y1, float x2, float y2) {
        Line2D.Float line = new Line2D.Float(x1, y1, x2, y2);
        getNativePath().appendShape(line, !consumeStartFlag());
    }

    public void addLine(FloatPoint pt1, FloatPoint pt2) {
        addLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        addLine((float) x1, (float) y1, (float) x2, (float) y2);
    }

    private void addLinesInternal(PathPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length == 0) {
            throw new ArgumentException("Value of 'points' cannot be empty");
        }
        if (consumeStartFlag() || getNativePath().hasPathTypes()) {
            getNativePath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        } else if (points[0].getX().floatValue() != getLastPoint().getX() || points[0].getY().floatValue() != getLastPoint().getY()) {
            getNativePath().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        }
        for (int i = 1; i < points.length; i++) {
            getNativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
    }

    public void addLines(FloatPoint[] points) {
        addLinesInternal(PathPoint.fromFloatPoints(points));
    }

    public void addArcPath(float x, float y, float width, float height, float startAngle, float sweepAngle) {
        double ratio = width / height;
        double ratioSq = ratio * ratio;
        double angle = arcAngle(ratioSq, startAngle);
        double sweep = arcAngle(ratioSq, startAngle + sweepAngle) - angle;
        Arc2D.Double arc = new Arc2D.Double(x, y, width, height, -angle, -sweep, Arc2D.PIE);
        GraphicsPath arcPath = new GraphicsPath();
        arcPath.getNativePath().appendShape(arc, false);
        FloatPoint[] points = arcPath.getPoints();
        byte[] types = arcPath.getTypes();
        // The path must start from the last point.
        FloatPoint tmp = points[points.length - 1];
        for (int i = types.length - 1; i >= 1; i--) {
            points[i] = points[i - 1];
        }
        points[0] = tmp;
        types[1] = 1;
        types[types.length - 1] = -125;
        if (startAngle == 0.0F && sweepAngle % 360.0F == 0.0F) {
            // Snap the start and end points of a full ellipse to its horizontal center line.
            points[0].setY((int) (y + height / 2));
            points[1].setY(points[0].getY());
            points[points.length - 1].setY(points[0].getY());
        }
        getNativePath().appendPath(new GraphicsPath(points, types).getNativePath(), false);
        startNewFigure = true;
    }

    private void addPolygonInternal(PathPoint[] points) {
        if (points == null) {
            throw new ArgumentNullException("points");
        }
        if (points.length < 3) {
            throw new ArgumentException("Invalid parameter used.");
        }
        getNativePath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
        for (int i = 1; i < points.length; i++) {
            // Skip the last point if it repeats the starting point.
            if (points.length > 3 && i == points.length - 1 && points[i].isSamePoint(points[0])) {
                break;
            }
            getNativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
        }
        getNativePath().closeFigure();
        startNewFigure = true;
    }

    public void addPolygon(FloatPoint[] points) {
        addPolygonInternal(PathPoint.fromFloatPoints(points));
    }

    public void addRectangle(float x, float y, float width, float height) {
        if (width > 0 && height > 0) {
            getNativePath().moveTo(x, y);
            getNativePath().lineTo(x + width, y);
            getNativePath().lineTo(x + width, y + height);
            getNativePath().lineTo(x, y + height);
            getNativePath().closeFigure();
            startNewFigure = true;
        }
    }

    public void addRectangle(Rectangle3 rect) {
        addRectangle(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    public void addPath(GraphicsPath path, boolean connect) {
        if (path == null) {
            throw new ArgumentNullException("Value of 'addingPath' cannot be null");
        }
        if (consumeStartFlag() || getNativePath().hasPathTypes() || path.getNativePath().hasPathTypes()) {
            connect = false;
        }
        getNativePath().appendPath(path.getNativePath(), connect);
    }

    public FloatPoint getLastPoint() {
        return getNativePath().getLastPoint();
    }

    public Rectangle3 getBounds3() {
        return getBoundsWithTransform(null, null);
    }

    public Rectangle3 getBounds2(Matrix transform) {
        return getBoundsWithTransform(transform, null);
    }

    private Rectangle3 getBoundsInternal(Matrix matrix, Pen pen) {
        OutHolder<Rectangle3> bounds = new OutHolder<>(new Rectangle3());
        if (getNativePath().getBounds(bounds, matrix, pen)) {
            return bounds.value;
        }
        throw new ArgumentException();
    }

    public Rectangle3 getBoundsWithTransform(Matrix matrix, Pen pen) {
        Rectangle3 boundsOfExtremePoints = new Rectangle3(new PathData().getBounds());
        Rectangle3 regularBounds = new Rectangle3(getNativePath().getBounds2D());

        if (!(regularBounds.getX() <= boundsOfExtremePoints.getX()) &&
                !(regularBounds.getY() <= boundsOfExtremePoints.getY()) &&
                !(regularBounds.getWidth() >= boundsOfExtremePoints.getWidth()) &&
                !(regularBounds.getHeight() >= boundsOfExtremePoints.getHeight())) {
            return getBoundsInternal(matrix, pen);
        }

        return boundsOfExtremePoints.normalize();
    }

    public void transform(Matrix matrix) {
        if (matrix == null) {
            throw new ArgumentNullException("matrix");
        }
        getNativePath().transform(matrix.toAffineTransform());
    }

    private void addClosedCurveInternal(PathPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        if (points.length < 3) {
            throw new ArgumentException("Value of 'points' is not valid");
        }
        float[] resultPoints = new float[(points.length + 3) * 2];

        int i = resultPoints.length - 1;

        resultPoints[i--] = points[1].getY().floatValue();
        resultPoints[i--] = points[1].getX().floatValue();
        resultPoints[i--] = points[0].getY().floatValue();
        resultPoints[i--] = points[0].getX().floatValue();
        for (int j = points.length - 1; j >= 0; j--) {
            resultPoints[i--] = points[j].getY().floatValue();
            resultPoints[i--] = points[j].getX().floatValue();
        }
        resultPoints[i--] = points[points.length - 1].getY().floatValue();
        resultPoints[i--] = points[points.length - 1].getX().floatValue();

        appendCurveSegments(resultPoints, /*connect = */false, tension);
        closeIfOpen();
    }

    public void addClosedCurve(FloatPoint[] points, float tension) {
        addClosedCurveInternal(PathPoint.fromFloatPoints(points), tension);
    }

    private void addCurveInternal(PathPoint[] points, float tension) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'points' cannot be null");
        }
        addCardinalSplineInternal(points, 0, points.length - 1, tension);
    }

    public void addCurve(FloatPoint[] points, float tension) {
        addCurveInternal(PathPoint.fromFloatPoints(points), tension);
    }


    private void addCardinalSplineInternal(PathPoint[] points, int offset, int numberOfSegments, float tension) {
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
        if (offset + numberOfSegments >= points.length) {
            throw new ArgumentException("Value of 'offset' or 'numberOfSegments' is not valid");
        }
        float[] resultPoints = new float[(numberOfSegments + 1) * 2 + 4];
        int i = offset + numberOfSegments + 1;
        int j = resultPoints.length - 1;

        // If segments goes over input array boundaries:
        // add duplicate last point to handle endpoint
        if (i == points.length) {
            i--;
            resultPoints[j--] = points[i].getY().floatValue();
            resultPoints[j--] = points[i].getX().floatValue();
        }
        // Add points
        while (j > 0 && i >= 0) {
            resultPoints[j--] = points[i].getY().floatValue();
            resultPoints[j--] = points[i].getX().floatValue();
            i--;
        }
        // If leading slots remain unfilled, use the first point as the lead point
        if (j > 0) {
            resultPoints[1] = points[0].getY().floatValue();
            resultPoints[0] = points[0].getX().floatValue();
        }
        appendCurveSegments(resultPoints, !consumeStartFlag() && !(getNativePath().hasPathTypes()), tension);
    }

    public void addCardinalSpline(Point2[] points, int offset, int numberOfSegments, float tension) {
        addCardinalSplineInternal(PathPoint.fromIntPoints(points), offset, numberOfSegments, tension);
    }

    public void addCardinalSpline(FloatPoint[] points, int offset, int numberOfSegments, float tension) {
        addCardinalSplineInternal(PathPoint.fromFloatPoints(points), offset, numberOfSegments, tension);
    }

    private void appendCurveSegments(float[] resultPoints, boolean connect, float tension) {
        float divisor = tension / 3;
        // Draw path
        if (connect) {
            if (resultPoints[2] != getLastPoint().getX() || resultPoints[3] != getLastPoint().getY()) {
                getNativePath().lineTo(resultPoints[2], resultPoints[3]);
            }
        } else {
            getNativePath().moveTo(resultPoints[2], resultPoints[3]);
        }

        float dx1 = resultPoints[4] - resultPoints[0];
        float dy1 = resultPoints[5] - resultPoints[1];
        float x3 = resultPoints[2] + divisor * dx1;
        float y3 = resultPoints[3] + divisor * dy1;
        for (int i = 2, len = resultPoints.length - 4; i < len; i += 2) {
            int j = i;
            float x1 = resultPoints[j++];
            float y1 = resultPoints[j++];
            float x2 = resultPoints[j++];
            float y2 = resultPoints[j++];
            float x3Tmp = resultPoints[j++];
            float y3Tmp = resultPoints[j++];

            // All next handle points
            float dx2 = x3Tmp - x1;
            float dy2 = y3Tmp - y1;
            float x2Tmp = x2 - divisor * dx2;
            float y2Tmp = y2 - divisor * dy2;

            getNativePath().curveTo(x3, y3, x2Tmp, y2Tmp, x2, y2);

            x3 = x2 + divisor * dx2;
            y3 = y2 + divisor * dy2;
        }
    }

    public void addString(String s, FontFamily family, int style, float emSize, FloatPoint origin, StringFormat format) {
        layoutString(s, family, emSize, style, 2, origin.getX(), origin.getY(), Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
    }

    public void addString(String s, FontFamily family, int style, float emSize, Rectangle3 layoutRect, StringFormat format) {
        layoutString(s, family, emSize, style, 2,
                layoutRect.getX(),
                layoutRect.getY(),
                layoutRect.getWidth(),
                layoutRect.getHeight(), format);
    }

    private void layoutString(String s, FontFamily family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat format) {
        layoutStringInternal(s, family, emSize, style, unit, x, y, width, height, format, /*normalizeFont = */false);
    }

    private void layoutStringInternal(String s, FontFamily family, float emSize, int style, int unit, float x, float y, float width, float height, StringFormat format, boolean normalizeFont) {
        if (s == null) {
            throw new NullReferenceException("Value of 's' cannot be null");
        }
        if (family == null) {
            throw new ArgumentException("Value of 'family' cannot be null");
        }

        s = s.replaceAll("\u0000", "");

        Font2 desiredFont;
        Font2 desiredFontHighRes = null;
        Font2 renderFont;
        Font2 renderFontHighRes = null;
        String text;

        // Scale factor for laying out glyphs at a higher resolution
        int highResFactor = 128;

        if (emSize <= 0.0F) {
            // Non-positive sizes are laid out with a tiny size instead.
            desiredFont = new Font2(family, 0.0001f, style, unit);
            text = FontResolver.adaptText(desiredFont, FontResolver.prepareText(desiredFont.getName(), s));
            renderFont = FontResolver.resolveFont(desiredFont, text);
        } else {
            desiredFont = new Font2(family, emSize, style, unit);
            text = FontResolver.adaptText(desiredFont, FontResolver.prepareText(desiredFont.getName(), s));
            renderFont = FontResolver.resolveFont(desiredFont, text);
            emSize = renderFont.getSize();

            renderFontHighRes = new Font2(renderFont.getFamily(), emSize * highResFactor, style, unit);
            desiredFontHighRes = new Font2(desiredFont.getFamily(), desiredFont.getSize() * highResFactor, style, unit);
        }

        // use high res layout only for emSize < 80
        if (renderFontHighRes != null && emSize < 80) {
            GraphicsPath path = new GraphicsPath();
            path.appendGlyphs(null, FontConverter.convert(renderFontHighRes, format, 4), desiredFontHighRes, text, x * highResFactor, y * highResFactor, width * highResFactor, height * highResFactor, format);
            path.transform(new Matrix(1 / (float) highResFactor, 0, 0, 1 / (float) highResFactor, 0, 0));

            replaceWithPath(path);
        } else {
            appendGlyphs(null, FontConverter.convert(renderFont, format, 4), desiredFont, text, x, y, width, height, format);
        }
    }

    private void appendGlyphs(GraphicsPath contour, Font2 font, Font2 desiredFont, String s, float x, float y, float width, float height, StringFormat format) {
        buildGlyphPath(false, contour, font, desiredFont, s, x, y, width, height, format);
    }

    private GraphicsPath buildGlyphPath(boolean isContour, GraphicsPath contour, Font2 font, Font2 desiredFont, String s, float x, float y, float width, float height, StringFormat format) {
        GraphicsPath path = isContour ? new GraphicsPath() : this;
        FontRenderContext frc = new FontRenderContext(null, true, true);
        TextLayout accent = new TextLayout(null,
                s, font, desiredFont, frc, format,
                width, height, false);

        int pointCount = path.getNativePath().getPointCount();
        if (pointCount * 2 > 0) {
            path.getNativePath().trimPoints(pointCount);
        }

        if (contour == null) {
            // Use the font-aware outline for italic fonts without an italic angle
            boolean useWholeGlyphShape = font.isItalic2() && font.getNativeFont().getItalicAngle() == 0;

            GlyphRun run = accent.nextRun();
            while (run != null) {
                Shape shape;
                if (useWholeGlyphShape) {
                    shape = run.getOutline(x, y, font);
                } else {
                    shape = run.getOutline(x, y);
                }
                path.getNativePath().appendShape(shape, /*connect = */false);

                run = accent.nextRun();
            }
        } else {
            path.addPath(contour, /*connect = */false);
        }

        path.reset();
        // Apply the layout transform to the newly added segments
        AffineTransform transform = accent.getTransform();
        if (transform != null) {
            path.getNativePath().transformSegments(
                    transform,
                    pointCount * 2,
                    path.getNativePath().getSegmentCount() - pointCount * 2);
        }
        return path;
    }

    private void replaceWithPath(GraphicsPath path) {
        GraphicsPath tmp = new GraphicsPath();
        int pointCount = getNativePath().getPointCount();
        if (pointCount * 2 > 0) {
            getNativePath().trimPoints(pointCount);
        }
        tmp.addPath(path, /*connect = */false);
        addPath(tmp, /*connect = */false);
        reset();
    }

    public void closeIfOpen() {
        PathSegments pathSegments = new PathSegments(getNativePath());
        if (pathSegments.getTypeArray().length > 0) {
            getNativePath().closeFigure();
        }
        startNewFigure = true;
    }

    public void flatten() {
        flattenPath(null, 0.25f);
    }

    public void flattenPath(Matrix matrix, float flatness) {
        AffineTransform transform = null;
        if (matrix != null) {
            transform = matrix.toAffineTransform();
        }
        if (!isFlattenable()) {
            return;
        }
        NativePathIterator iterator = (NativePathIterator) getNativePath().getPathIterator(transform, flatness);
        appendPathIterator(iterator);
    }

    private void appendPathIterator(NativePathIterator iterator) {
        NativePath path = new NativePath();
        path.appendPathIterator(iterator, false);
        setShape(path);
    }

    public void reset() {
        getNativePath().resetState();
    }

    public void markNewFigure() {
        startNewFigure = true;
    }

    public boolean isFlattenable() {
        return getNativePath().isFlattenable();
    }

    public boolean hasOpenFigure() {
        if (!getNativePath().hasPathTypes()) {
            return true;
        }

        byte[] segments = getTypes();
        for (int i = 1; i < segments.length; i++) {
            if (segments[i] == 0 &&
                    ((segments[i - 1] & 0x80) == 0)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasClosedFigure() {
        if (getPointCount() == 0) {
            return false;
        }
        if (getNativePath().hasPathTypes()) {
            return true;
        }
        byte[] segments = getTypes();
        for (int i = 0; i < segments.length; i++) {
            if ((segments[i] & 0x80) != 0) {
                return true;
            }
        }
        return false;
    }

    boolean hasCurvedSegments() {
        if (!getNativePath().hasPathTypes()) {
            return false;
        }

        byte[] types = getTypes();
        FloatPoint[] points = getPoints();
        int startIndex = 0;
        for (int i = 0; i < types.length; i++) {
            if ((types[i] & 0x80) != 0) {
                if (i - startIndex < 2) {
                    startIndex = i + 1;
                    continue;
                }
                // A closed figure is curved if any three consecutive points are not flat within the tolerance
                for (int j = startIndex; j + 2 <= i; j++) {
                    if (!PathCurveHelper.isFlat(points[j], points[j + 1], points[j + 2], 0.499f)) {
                        return true;
                    }
                }
                startIndex = i + 1;
            }
        }
        return false;
    }

    public GraphicsPath[] split(boolean subdivide) {
        if (getNativePath().getFigureCount() < 2) {
            return new GraphicsPath[]{(GraphicsPath) deepClone()};
        }
        byte[] types = getTypes();
        int[] startIndexes = new int[types.length];
        int count = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == 0) {
                startIndexes[count++] = i;
            }
        }
        if (count == 1) {
            return new GraphicsPath[]{(GraphicsPath) deepClone()};
        }

        FloatPoint[] points = getPoints();
        List<GraphicsPath> paths = new ArrayList<GraphicsPath>();
        for (int i = 0; i < count; i++) {
            int endIndex = i == count - 1 ? types.length : startIndexes[i + 1];
            int size = endIndex - startIndexes[i];
            byte[] subtypes = new byte[size];
            FloatPoint[] subpoints = new FloatPoint[size];
            for (int j = 0; j < size; j++) {
                subpoints[j] = points[startIndexes[i] + j].copy();
                subtypes[j] = types[startIndexes[i] + j];
            }

            GraphicsPath path = new GraphicsPath(subpoints, subtypes);
            if (subdivide) {
                throw new NotImplementedException();
            }

            paths.add(path);
        }
        return paths.toArray(new GraphicsPath[0]);
    }

    void setPathData(FloatPoint[] points, byte[] types) {
        setPathDataInternal(PathPoint.fromFloatPoints(points), types);
    }

    private void setPathDataInternal(PathPoint[] points, byte[] types) {
        if (points == null) {
            throw new ArgumentNullException("Value of 'pts' cannot be null");
        }
        if (types == null) {
            throw new NullReferenceException("Value of 'types' cannot be null");
        }
        if (points.length != types.length) {
            throw new ArgumentException("Value of 'pts.length' must be equal to 'types.length'");
        }

        getNativePath().clearPath();
        if (types.length > 0 && (types[0] & 0xff & 7) != 0) {
            types[0] = 0;
        }
        for (int i = 0; i < points.length; i++) {
            switch (types[i] & 0xff & 7) {
                case 0:
                    getNativePath().moveTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                case 1:
                    getNativePath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
                    break;
                case 3:
                    // 3 points are required for a bezier segment.
                    if (i + 2 >= points.length ||
                            (types[i + 1] & 0xff & 7) != 3 ||
                            (types[i + 2] & 0xff & 7) != 3) {
                        setPathData(new FloatPoint[0], new byte[0]);
                        return;
                    }
                    float x1 = points[i].getX().floatValue();
                    float y1 = points[i].getY().floatValue();
                    float x2 = points[++i].getX().floatValue();
                    float y2 = points[i].getY().floatValue();
                    float x3 = points[++i].getX().floatValue();
                    float y3 = points[i].getY().floatValue();
                    getNativePath().curveTo(x1, y1, x2, y2, x3, y3);
                    break;
            }

            if ((types[i] & 0xff & 0x80) != 0) {
                getNativePath().closeFigure();
            }
            if ((types[i] & 0xff & 4) != 0) {
                getNativePath().closeFigure();
            }
            if (i == points.length - 1 && points.length == types.length - 1) {
                if ((types[i + 1] & 0xff & 0x80) != 0) {
                    getNativePath().closeFigure();
                }
                if ((types[i + 1] & 0xff & 4) != 0) {
                    getNativePath().closeFigure();
                }
            }
            if ((types[i] & 0xff & 0x20) != 0) {
                reset();
            }
        }
    }

    private boolean consumeStartFlag() {
        boolean flag = startNewFigure;
        startNewFigure = false;
        return flag;
    }

    public static Shape toShape(GraphicsPath path) {
        if (path == null) {
            return null;
        }
        return path.getNativePath().getShape();
    }

    public static GraphicsPath fromShape(Shape shape) {
        if (shape == null) {
            return null;
        }
        if (shape instanceof GeneralPath) {
            return new GraphicsPath((GeneralPath) shape);
        }
        return new GraphicsPath(new NativePath(shape));
    }
}
