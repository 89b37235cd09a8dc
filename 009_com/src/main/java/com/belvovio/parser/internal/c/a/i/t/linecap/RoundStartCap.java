/*
 * Trims the start of a stroke for a circle-based cap built on point2 and point1; draw is
 * inherited. layout takes hit and secondHit from the first points of startLimit's sides and skips
 * start points up to their indices. adjust relies on layout having set both hits and moves the
 * left and right starts to any non-null hit point.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class RoundStartCap extends Circle {
    public RoundStartCap(float size, Graphics g, FloatPoint base1, FloatPoint base2, FloatPoint edge1, FloatPoint edge2) {
        super(size, g, base1, base2, edge1, edge2);
    }

    @Override
    public void layout() {
        this.buildCircle(this.point2, this.point1);
        this.secondHit = this.findIntersection(this.startLimit.getLeft().getFirst());
        this.hit = this.findIntersection(this.startLimit.getRight().getFirst());

        this.skipStartPoints(this.path.getStartSides().getLeft(), this.secondHit.getIndex());
        this.skipStartPoints(this.path.getStartSides().getRight(), this.hit.getIndex());
    }

    @Override
    public void adjust() {
        if (this.secondHit.getPoint() != null) {
            this.path.setLeftStart(this.secondHit.getPoint().getX(), this.secondHit.getPoint().getY());
        }

        if (this.hit.getPoint() != null) {
            this.path.setRightStart(this.hit.getPoint().getX(), this.hit.getPoint().getY());
        }

    }
}
