/*
 * Computes the extent a metafile's drawing would cover without rendering anything. Each drawing
 * call from the MetafilePlayer is reduced to a few key points. Those points are mapped through the
 * player's current world transform, grown by half the current pen width, and folded into four
 * running minimum and maximum fields. State-changing and output calls throw
 * InvalidOperationException, so only the geometry calls can be played through it, and getBounds
 * reports the box gathered from every point included so far.
 */
package com.belvovio.parser.internal.core.engine.imaging.drawing.bounds;

import com.belvovio.parser.internal.core.engine.imaging.drawing.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.engine.imaging.drawing.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.paint.Brush;
import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.core.engine.imaging.drawing.paint.Pen;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

class LengthResolver extends TiffRgbFrame {
    /**
     * The player is consulted at every call for its current location and RenderContext (world
     * transform, pen, text measurement), so each shape is measured with the state in force when it
     * is drawn.
     */
    private MetafilePlayer player;
    /**
     * The minimums start at the largest float and the maximums at its negative, so the first
     * included point sets all four. If no point is ever included, getBounds receives a left
     * greater than its right and a top greater than its bottom.
     */
    private float minX = Float.MAX_VALUE;
    private float minY = Float.MAX_VALUE;
    private float maxX = -Float.MAX_VALUE;
    private float maxY = -Float.MAX_VALUE;

    LengthResolver(MetafilePlayer metafilePlayer) {
        this.player = metafilePlayer;
    }

    /**
     * Does nothing, so transparency has no effect on the collected extents.
     */
    @Override
    public void setTransparent(boolean value) {
    }

    @Override
    void drawText(FloatPoint location, String text) {
        addTextBounds(location, text);
    }

    @Override
    void drawTextAligned(FloatPoint alignPoint, String text) {
        addTextBounds(alignPoint, text);
    }

    @Override
    void drawPoint(FloatPoint point, Color2 color) {
        // A single point still counts as a square of half the pen width on each side.
        addPoint(point.copy(), getHalfPenWidth());
    }

    @Override
    void lineTo(FloatPoint point) {
        float halfPenWidth = getHalfPenWidth();
        // The segment runs from the player's current location to the target point. This method
        // does not move that location itself.
        addPoints(new FloatPoint[]{this.player.getLocation(), point}, halfPenWidth);
    }

    @Override
    void ellipse(Rectangle3 ellipseBounds) {
        addRectangleBounds(ellipseBounds.copy());
    }

    @Override
    void rectangle(Rectangle3 rect) {
        addRectangleBounds(rect.copy());
    }

    @Override
    void roundRect(Rectangle3 rect) {
        addRectangleBounds(rect.copy());
    }

    @Override
    void fillRectangle(Rectangle3 rect) {
        addRectangleBounds(rect.copy());
    }

    @Override
    void fillRegion(Rectangle3 rect, Bounds region) {
        addRectangleBounds(rect.copy());
    }

    @Override
    void drawPath(WmfPathRecord path, Pen pen, Brush brush) {
        // The path contributes only the rectangle that getTransform returns, not its individual
        // points.
        addRectangleBounds(path.getTransform());
    }

    @Override
    void polyline(FloatPoint[] points) {
        addPoints(points, getHalfPenWidth());
    }

    @Override
    void polygon(FloatPoint[] points) {
        addPoints(points, getHalfPenWidth());
    }

    @Override
    void polyPolygon(FloatPoint[][] polygons) {
        // Each sub-array is transformed and included on its own through addPoints.
        addPointArrays(polygons, getHalfPenWidth());
    }

    @Override
    void polyBezier(FloatPoint[] points) {
        // Control points are included along with end points. A Bezier curve stays inside the hull
        // of its control points, so the box covers the curve.
        addPoints(points, getHalfPenWidth());
    }

    @Override
    void polyPolyline(FloatPoint[][] polyline) {
        addPointArrays(polyline, getHalfPenWidth());
    }

    @Override
    void arcTo(Rectangle3 outerRect, FloatPoint startPoint, FloatPoint endPoint) {
        // arcTo, chord and pie all share addCurveBounds, which works from the enclosing rectangle
        // and the two end points.
        addCurveBounds(outerRect.copy(), startPoint.copy(), endPoint.copy());
    }

    @Override
    void chord(Rectangle3 rect, FloatPoint start, FloatPoint end) {
        addCurveBounds(rect.copy(), start.copy(), end.copy());
    }

    @Override
    void pie(Rectangle3 outerCurve, FloatPoint begin, FloatPoint end) {
        addCurveBounds(outerCurve.copy(), begin.copy(), end.copy());
    }

    @Override
    void bitBlt(Rectangle3 dstRect, Rectangle3 srcRect, byte[] bitmapBuffer) {
        // Only the destination rectangle counts; the source rectangle and pixel data do not affect
        // the extent.
        addRectangleBounds(dstRect.copy());
    }

    @Override
    void stretchBits(Rectangle3 dstRect, Rectangle3 srcRect, Matrix xform, Color2 bkColor, int usageSrc, byte[] bitmapBuffer) {
        // This call and every override below it end in throwWmfOnly, so none of them returns
        // normally.
        throwWmfOnly();
    }

    @Override
    void finish() {
        throwWmfOnly();
    }

    @Override
    void reset() {
        throwWmfOnly();
    }

    @Override
    void flush() {
        throwWmfOnly();
    }

    @Override
    void pushState() {
        throwWmfOnly();
    }

    @Override
    void popState() {
        throwWmfOnly();
    }

    @Override
    void setStretchMode() {
        throwWmfOnly();
    }

    @Override
    void closeFigure() {
        throwWmfOnly();
    }

    @Override
    void setMapMode(int wmfMapMode) {
        throwWmfOnly();
    }

    @Override
    void setPolyFillMode(int wmfPolyMode) {
        throwWmfOnly();
    }

    /**
     * Always throws, so no caller of this method gets past it.
     */
    private static void throwWmfOnly() {
        throw new InvalidOperationException("Metafile size scanning is expected to be used for WMF only.");
    }

    private void addTextBounds(FloatPoint alignPoint, String text) {
        FloatPoint point = alignPoint.copy();
        RenderContext oState = this.player.getState();
        Bounds textSize = oState.measureText(text);
        // Widens the measured box by the character spacing once per character. For example, "abc"
        // measuring 30 wide with spacing 2 gives a width of 36.
        Bounds textBounds = new Bounds(textSize.getWidth() + (oState.getCharSpacing() * text.length()), textSize.getHeight());
        FloatPoint[] fPointArr = {point.copy()};
        // Given the padded box and the text font, this returns the matrix applied to the corners
        // below. It may also replace the anchor in fPointArr, which is why the anchor is read back
        // from the array.
        Matrix textTransform = oState.transformPoints(fPointArr, textBounds, oState.getTextFont());
        FloatPoint alignPoint2 = fPointArr[0];
        // Corners of the text box; the vertical direction follows the sign of the anchor's y
        FloatPoint[] tPoints = new FloatPoint[4];
        tPoints[0] = new FloatPoint(alignPoint2.getX(), alignPoint2.getY());
        tPoints[1] = new FloatPoint(alignPoint2.getX() + textBounds.getWidth(), alignPoint2.getY());
        tPoints[2] = new FloatPoint(alignPoint2.getX(), alignPoint2.getY() + (textBounds.getHeight() * MathHelper.sign(alignPoint2.getY())));
        tPoints[3] = new FloatPoint(alignPoint2.getX() + textBounds.getWidth(), alignPoint2.getY() + (textBounds.getHeight() * MathHelper.sign(alignPoint2.getY())));
        textTransform.transformPoints(tPoints);
        // The corners go in with zero pen width and through addPointSequence, which skips the
        // world transform. The text extent therefore depends only on textTransform.
        addPointSequence(tPoints, 0.0f);
    }

    private void addRectangleBounds(Rectangle3 rect) {
        // A rectangle is reduced to two opposite corners. For example, x 10, y 20, width 40,
        // height 60 gives (10,20) and (50,80).
        float halfPenWidth = getHalfPenWidth();
        FloatPoint[] points = new FloatPoint[2];
        points[0] = new FloatPoint(rect.getX(), rect.getY());
        points[1] = new FloatPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
        addPoints(points, halfPenWidth);
    }

    // Adds the arc end points plus every extreme point of the ellipse that lies on the arc
    private void addCurveBounds(Rectangle3 rect, FloatPoint pointA, FloatPoint pointB) {
        float halfPenWidth = getHalfPenWidth();
        // The arc end points are included first, grown by half the pen width like any other point.
        addPoints(new FloatPoint[]{pointA, pointB}, halfPenWidth);
        FloatPoint pointC = new FloatPoint(rect.getX(), rect.getY());
        FloatPoint pointD = new FloatPoint(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
        // C and D are opposite corners of the enclosing rectangle and O is its centre. For
        // example, rect (10,20,40,60) gives C (10,20), D (50,80) and O (30,50).
        FloatPoint pointO = new FloatPoint((pointC.getX() + pointD.getX()) / 2.0f, (pointC.getY() + pointD.getY()) / 2.0f);
        FloatPoint pointOA = new FloatPoint(pointA.getX() - pointO.getX(), pointA.getY() - pointO.getY());
        FloatPoint pointOB = new FloatPoint(pointB.getX() - pointO.getX(), pointB.getY() - pointO.getY());
        // The quarters of the two end points, taken relative to O, choose which of the four axis
        // extremes are added: (D.x,O.y), (O.x,D.y), (C.x,O.y) and (O.x,C.y).
        int quarterA = getQuarter(pointOA);
        int quarterB = getQuarter(pointOB);
        // Each pair of quarters adds a fixed set of extremes. A pair in different quarters adds
        // one to three points, depending on how many quarters apart the two ends lie.
        switch (quarterA) {
            case 1:
                switch (quarterB) {
                    case 1:
                        // When both ends share a quarter, this comparison of OB against OA decides
                        // between adding nothing more and adding all four extremes.
                        if (pointOB.getX() < pointOA.getX() && pointOB.getY() < pointOA.getY()) {
                            return;
                        }
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        return;
                    case 2:
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        return;
                    case 3:
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        return;
                    case 4:
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        return;
                    default:
                        // getQuarter returns only 1 to 4, so these default branches are not
                        // reached.
                        throw new InvalidOperationException("Unknown quarter.");
                }
            case 2:
                switch (quarterB) {
                    case 1:
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 2:
                        if (pointOB.getX() < pointOA.getX() && pointOB.getY() > pointOA.getY()) {
                            return;
                        }
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 3:
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 4:
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        return;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
            case 3:
                switch (quarterB) {
                    case 1:
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        return;
                    case 2:
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        return;
                    case 3:
                        if (pointOB.getX() > pointOA.getX() && pointOB.getY() > pointOA.getY()) {
                            return;
                        }
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        return;
                    case 4:
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        return;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
            case 4:
                switch (quarterB) {
                    case 1:
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 2:
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 3:
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        return;
                    case 4:
                        if (pointOB.getX() > pointOA.getX() && pointOB.getY() < pointOA.getY()) {
                            return;
                        }
                        addPoint(new FloatPoint(pointO.getX(), pointD.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointC.getX(), pointO.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointO.getX(), pointC.getY()), halfPenWidth);
                        addPoint(new FloatPoint(pointD.getX(), pointO.getY()), halfPenWidth);
                        return;
                    default:
                        throw new InvalidOperationException("Unknown quarter.");
                }
            default:
                throw new InvalidOperationException("Unknown quarter.");
        }
    }

    // Quarter (1..4) of a vector relative to the ellipse centre
    private static int getQuarter(FloatPoint point) {
        // Boundary vectors are split between quarters. For example, (3,0) is quarter 1, (0,5) is
        // quarter 2, (-3,0) is quarter 3, and both (0,-2) and (0,0) fall through to quarter 4.
        if (point.getX() > 0.0f && point.getY() >= 0.0f) {
            return 1;
        }
        if (point.getX() <= 0.0f && point.getY() > 0.0f) {
            return 2;
        }
        if (point.getX() < 0.0f && point.getY() <= 0.0f) {
            return 3;
        }
        return 4;
    }

    private float getHalfPenWidth() {
        Pen pen = this.player.getState().getFont();
        // With no pen the width is 0; a pen 3 wide gives 1.5.
        return pen != null ? pen.getWidth() / 2.0f : 0.0f;
    }

    void addPoint(FloatPoint point, float penWidth) {
        // Uses a one-element array because the transformed value is read back from the array after
        // transformPoints.
        FloatPoint[] fPoints = {point.copy()};
        this.player.getState().getWorldTransform().transformPoints(fPoints);
        includePoint(fPoints[0], penWidth);
    }

    void addPoints(FloatPoint[] points, float penWidth) {
        // The transform is applied to the array that was passed in and its entries are then read.
        // The caller's array, such as the polyline's points, holds the transformed values
        // afterwards.
        this.player.getState().getWorldTransform().transformPoints(points);
        for (FloatPoint point : points) {
            includePoint(point, penWidth);
        }
    }

    void addPointArrays(FloatPoint[][] points, float penWidth) {
        for (int i = 0; i < points.length; i++) {
            addPoints(points[i], penWidth);
        }
    }

    /**
     * Unlike addPoints, this adds the points exactly as given and applies no world transform.
     * Callers must pass coordinates that are already final.
     */
    void addPointSequence(FloatPoint[] points, float penWidth) {
        for (int i = 0; i < points.length; i++) {
            includePoint(points[i], penWidth);
        }
    }

    private void includePoint(FloatPoint point, float penWidth) {
        // Grows the box by penWidth on every side. For example, point (10,5) with penWidth 1.5
        // offers 8.5 and 3.5 as minimums and 11.5 and 6.5 as maximums.
        this.minX = MathHelper.min(this.minX, point.getX() - penWidth);
        this.minY = MathHelper.min(this.minY, point.getY() - penWidth);
        this.maxX = MathHelper.max(this.maxX, point.getX() + penWidth);
        this.maxY = MathHelper.max(this.maxY, point.getY() + penWidth);
    }

    Rectangle3 getBounds() {
        // The running extremes are passed as left, top, right and bottom.
        return Rectangle3.fromLTRB(this.minX, this.minY, this.maxX, this.maxY);
    }
}
