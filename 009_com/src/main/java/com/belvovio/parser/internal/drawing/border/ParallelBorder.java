/*
 * Lays out a square cap of side 1.5 times the stroke width, centered on one end point and aligned
 * with the line through the two given points. It then finds where the cap's start-side edge
 * crosses a run of path segments. computeBorder must run before findIntersection, which reads
 * startTop and startBottom.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.core.imaging.drawing.internal.path.Figure;
import com.belvovio.parser.internal.core.imaging.drawing.internal.path.PathSegment;
import com.belvovio.parser.internal.core.imaging.drawing.internal.geometry.PointF;
import java.util.Iterator;

public abstract class ParallelBorder extends LineGeometry {
    protected PointF startTop;
    protected PointF endTop;
    protected PointF startBottom;

    protected PointF endBottom;
    protected Crossing endResult;
    protected Crossing bottomHit;

    protected ParallelBorder(
            final float width,
            final Figure figure,
            final PointF startPoint,
            final PointF endPoint,
            final PointF controlPoint,
            final PointF controlPoint2){
        super(width, figure, startPoint, endPoint, controlPoint, controlPoint2);
    }

    /**
     * Computes the border.
     *
     * @param start The start point of the border.
     * @param end   The end point of the border.
     */
    protected void computeBorder(final PointF start, final PointF end) {
        float scale = 1.5f;
        // halfWidth comes to 0.75 times width; for example, width 2 gives 1.5.
        float halfWidth = scale * width / 2;

        float dy = Math.abs(start.getY() - end.getY());
        float dx = Math.abs(start.getX() - end.getX());
        float length = (float) Math.sqrt(dx * dx + dy * dy);

        // dy/length and dx/length split halfWidth into axis steps along the line, so startTop and
        // endTop land halfWidth before and after end. If start equals end, length is 0 and every
        // coordinate becomes NaN.
        float tanFi = dy / length;
        float cosFi = dx / length;

        float lineOffsetY = halfWidth * tanFi;
        float lineOffsetX = halfWidth * cosFi;
        float midX = end.getX();
        float midY = end.getY();

        // Each comparison picks the sign of its step from the line's direction, so the start pair
        // falls on the side of end facing start and the end pair falls beyond end.
        float startTopX = start.getX() < end.getX() ? midX - lineOffsetX : midX + lineOffsetX;
        float startTopY = start.getY() < end.getY() ? midY - lineOffsetY : midY + lineOffsetY;
        float endTopX = start.getX() < end.getX() ? midX + lineOffsetX : midX - lineOffsetX;
        float endTopY = start.getY() < end.getY() ? midY + lineOffsetY : midY - lineOffsetY;
        // midLineVector runs from startTop to end, so it points from start toward end and has
        // length halfWidth.
        PointF midLineVector = new PointF(midX - startTopX, midY - startTopY);

        PointF orthogonalVector;
        // A horizontal vector gets the perpendicular (0,1). Otherwise (1, -x/y) is perpendicular
        // because its dot product with the vector is zero.
        if (midLineVector.getY() == 0) {
            orthogonalVector = new PointF(-midLineVector.getY() / midLineVector.getX(), 1);
        } else {
            orthogonalVector = new PointF(1, -midLineVector.getX() / midLineVector.getY());
        }
        PointF scaledVector = scaleToLength(orthogonalVector, halfWidth);
        float absX = Math.abs(scaledVector.getX());
        float absY = Math.abs(scaledVector.getY());
        // Each quadrant of midLineVector picks signs so the top corners move one way across the
        // line and the bottom corners the other way. Example: start (0,0), end (10,0) and width 2
        // give startTop (8.5,1.5), endTop (11.5,1.5), startBottom (8.5,-1.5) and endBottom
        // (11.5,-1.5).
        if (midLineVector.getX() > 0) {
            if (midLineVector.getY() > 0) {
                startTop = new PointF(startTopX - absX, startTopY + absY);
                endTop = new PointF(endTopX - absX, endTopY + absY);
                startBottom = new PointF(startTopX + absX, startTopY - absY);
                endBottom = new PointF(endTopX + absX, endTopY - absY);
            } else {
                startTop = new PointF(startTopX + absX, startTopY + absY);
                endTop = new PointF(endTopX + absX, endTopY + absY);
                startBottom = new PointF(startTopX - absX, startTopY - absY);
                endBottom = new PointF(endTopX - absX, endTopY - absY);
            }
        } else {
            if (midLineVector.getY() > 0) {
                startTop = new PointF(startTopX - absX, startTopY - absY);
                endTop = new PointF(endTopX - absX, endTopY - absY);
                startBottom = new PointF(startTopX + absX, startTopY + absY);
                endBottom = new PointF(endTopX + absX, endTopY + absY);
            } else {
                startTop = new PointF(startTopX + absX, startTopY - absY);
                endTop = new PointF(endTopX + absX, endTopY - absY);
                startBottom = new PointF(startTopX - absX, startTopY + absY);
                endBottom = new PointF(endTopX - absX, endTopY + absY);
            }
        }
    }

    /**
     * The cutting line is the cap edge from startTop to startBottom.
     */
    protected Crossing findIntersection(final Iterator<PathSegment> segments) {
        return findCrossing(startTop, startBottom, segments);
    }
}
