/*
 * Builds an arrow-shaped tail at the end of a stroke from point4 and point3 and trims the stroke
 * to meet it. rightPoint and tipPoint are swapped after building. Each hit then comes from
 * intersectPathFrom with one of them and the last point of an endLimit side: rightPoint for the
 * left side, tipPoint for the right. adjust needs layout first. draw outlines rightPoint,
 * basePoint, tipPoint, leftPoint.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class TailEndCap extends Arrow {
    public TailEndCap(float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid) {
        super(size, g, tip, base1, base2, baseMid);
    }

    @Override
    public void layout() {
        this.buildArrow(this.point4, this.point3);
        this.swapPoints(this.rightPoint, this.tipPoint);

        this.leftHit = this.intersectPathFrom(this.rightPoint, this.endLimit.getLeft().getLast());
        this.rightHit = this.intersectPathFrom(this.tipPoint, this.endLimit.getRight().getLast());

        this.skipEndPoints(this.path.getEndSides().getLeft(), this.leftHit.getIndex());
        this.skipEndPoints(this.path.getEndSides().getRight(), this.rightHit.getIndex());
    }

    @Override
    public void adjust() {
        // A null hit point leaves that side unextended.
        if (this.leftHit.getPoint() != null) {
            this.path.lineTo(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
        }

        if (this.rightHit.getPoint() != null) {
            this.path.rightLineTo(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw() {
        this.path.moveTo(this.rightPoint.getX(), this.rightPoint.getY());
        this.path.lineTo(this.basePoint.getX(), this.basePoint.getY());
        this.path.lineTo(this.tipPoint.getX(), this.tipPoint.getY());
        this.path.lineTo(this.leftPoint.getX(), this.leftPoint.getY());
    }
}
