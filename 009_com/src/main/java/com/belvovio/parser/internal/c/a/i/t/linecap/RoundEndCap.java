/*
 * Trims the end of a stroke for a circle-based cap built on point4 and point3; draw is inherited.
 * layout takes hit and secondHit from the first points of endLimit's two sides and skips end
 * points up to their indices. adjust needs layout first and lines the path to any non-null hit
 * point.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class RoundEndCap extends Circle {
    public RoundEndCap(float size, Graphics g, FloatPoint base1, FloatPoint base2, FloatPoint edge1, FloatPoint edge2) {
        super(size, g, base1, base2, edge1, edge2);
    }

    @Override
    public void layout() {
        this.buildCircle(this.point4, this.point3);
        this.secondHit = this.findIntersection(this.endLimit.getLeft().getFirst());
        this.hit = this.findIntersection(this.endLimit.getRight().getFirst());

        this.skipEndPoints(this.path.getEndSides().getLeft(), this.secondHit.getIndex());
        this.skipEndPoints(this.path.getEndSides().getRight(), this.hit.getIndex());
    }

    @Override
    public void adjust() {
        if (this.secondHit.getPoint() != null) {
            this.path.lineTo(this.secondHit.getPoint().getX(), this.secondHit.getPoint().getY());
        }

        if (this.hit.getPoint() != null) {
            this.path.rightLineTo(this.hit.getPoint().getX(), this.hit.getPoint().getY());
        }

    }
}
