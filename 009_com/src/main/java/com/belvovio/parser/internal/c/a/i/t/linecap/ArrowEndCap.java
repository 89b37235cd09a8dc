/*
 * Builds an arrowhead at the end of a stroke from the last two base points, point4 and point3,
 * then trims the stroke to meet it. layout sets the corners, swaps left and right, and finds the
 * two hits from the last points of endLimit's sides. adjust extends the path to those hits. It
 * must follow layout, which is the only place this class assigns leftHit and rightHit. draw
 * outlines left corner, tip and right corner.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class ArrowEndCap extends Triangle {
    public ArrowEndCap(float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid) {
        super(size, g, tip, base1, base2, baseMid);
    }

    @Override
    public void layout() {
        super.buildTriangle(this.point4, this.point3);
        this.swapPoints(this.leftCorner, this.rightCorner);

        this.leftHit = this.findIntersection(this.endLimit.getLeft().getLast());
        this.rightHit = this.findIntersection(this.endLimit.getRight().getLast());

        this.skipEndPoints(this.path.getEndSides().getLeft(), this.leftHit.getIndex());
        this.skipEndPoints(this.path.getEndSides().getRight(), this.rightHit.getIndex());
    }

    @Override
    public void adjust() {
        // A null hit point skips that side, so the path is not extended there.
        if (this.leftHit.getPoint() != null) {
            this.path.lineTo(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
        }

        if (this.rightHit.getPoint() != null) {
            this.path.rightLineTo(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
        }

    }

    @Override
    public void draw() {
        this.path.moveTo(this.leftCorner.getX(), this.leftCorner.getY());
        this.path.lineTo(this.tip.getX(), this.tip.getY());
        this.path.lineTo(this.rightCorner.getX(), this.rightCorner.getY());
    }
}
