/*
 * Draws a pointed cap from two side points and a tip. layoutPoints computes them from two
 * construction points, and emitShape draws side, tip, side as an open polyline. The reversed flag
 * selects which pair of construction points is used. In the other case the side points are swapped
 * afterwards, so both cases draw them in the same relative order. Nothing is trimmed and no path
 * start is moved.
 */
package com.belvovio.parser.internal.c.a.s.internal.caps;

import com.belvovio.parser.internal.core.drawing.shapes.internal.outline.ConnectorStyle;
import com.belvovio.parser.internal.drawing.pen.PointF;

public class RectCap extends Cap {
    private boolean reversed;
    private PointF center;
    private PointF offsetA;
    private PointF offsetB;

    protected RectCap(boolean reversed, float radius, ConnectorStyle path, PointF initStart, PointF initCenter, PointF initEnd, PointF initOther) {
        super(radius, path, initStart, initCenter, initEnd, initOther);
        this.reversed = reversed;
    }

    @Override
    public void layoutPoints() {
        if (this.reversed) {
            this.computeOffsets(this.secondPoint, this.firstPoint);
        } else {
            this.computeOffsets(this.fourthPoint, this.thirdPoint);
            this.swapPoints(this.offsetA, this.offsetB);
        }
    }

    @Override
    public void applyConnections() {
    }

    @Override
    public void emitShape() {
        if (this.reversed) {
            this.path.moveTo(this.offsetB.getX(), this.offsetB.getY());
            this.path.lineTo(this.center.getX(), this.center.getY());
            this.path.lineTo(this.offsetA.getX(), this.offsetA.getY());
        } else {
            this.path.moveTo(this.offsetA.getX(), this.offsetA.getY());
            this.path.lineTo(this.center.getX(), this.center.getY());
            this.path.lineTo(this.offsetB.getX(), this.offsetB.getY());
        }
    }

    private void computeOffsets(final PointF start, final PointF end) {
        // Example: start (0, 0), end (10, 0) and radius 4 give dx 2, dy 0, tip (12, 0), origin
        // (10, 0) and side (0, 2) up to sign. That makes offsetA (10, 2) and offsetB (10, -2).
        final float dst = this.radius / 2.0f;
        final float ddy = Math.abs(start.getY() - end.getY());
        final float ddx = Math.abs(start.getX() - end.getX());
        // Equal start and end make ddist zero, and the divisions below then give NaN.
        final float ddist = (float)Math.sqrt(ddx * ddx + ddy * ddy);
        final float dny = ddy / ddist;
        final float dnx = ddx / ddist;
        final float dy = dst * dny;
        final float dx = dst * dnx;
        float edgeX;
        // The tip is pushed half the radius beyond end, away from start. The origin then steps
        // back by the same amount, so it lands on end's coordinates.
        if (start.getX() < end.getX()) {
            edgeX = end.getX() + dx;
        } else {
            edgeX = end.getX() - dx;
        }
        float edgeY;
        if (start.getY() < end.getY()) {
            edgeY = end.getY() + dy;
        } else {
            edgeY = end.getY() - dy;
        }
        float originX;
        if (start.getX() < end.getX()) {
            originX = edgeX - dx;
        } else {
            originX = edgeX + dx;
        }
        float originY;
        if (start.getY() < end.getY()) {
            originY = edgeY - dy;
        } else {
            originY = edgeY + dy;
        }
        // edge has length radius / 2 and points from start toward end.
        final PointF edge = new PointF(edgeX - originX, edgeY - originY);
        // Vector perpendicular to the edge direction
        final PointF edge2 = (edge.getY() != 0.0f) ? new PointF(1.0f, -edge.getX() / edge.getY()) : new PointF(-edge.getY() / edge.getX(), 1.0f);
        // side has length radius / 2, so the two side points end up a full radius apart.
        final PointF side = withLength(edge2, this.radius / 2.0f);
        final float offX = Math.abs(side.getX());
        final float offY = Math.abs(side.getY());
        // The signs are chosen by the quadrant of edge, so each offset lies along the
        // perpendicular, one on each side of origin.
        if (edge.getX() > 0.0f) {
            if (edge.getY() > 0.0f) {
                this.offsetA = new PointF(originX - offX, originY + offY);
                this.offsetB = new PointF(originX + offX, originY - offY);
            } else {
                this.offsetA = new PointF(originX + offX, originY + offY);
                this.offsetB = new PointF(originX - offX, originY - offY);
            }
        } else if (edge.getY() > 0.0f) {
            this.offsetA = new PointF(originX - offX, originY - offY);
            this.offsetB = new PointF(originX + offX, originY + offY);
        } else {
            this.offsetA = new PointF(originX + offX, originY - offY);
            this.offsetB = new PointF(originX - offX, originY + offY);
        }
        this.center = new PointF(edgeX, edgeY);
    }
}
