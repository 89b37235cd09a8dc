/*
 * Builds an arrow-shaped tail at the start of a stroke from point2 and point1, without swapping,
 * and trims the stroke to meet it. Hits come from intersectPathFrom against the first points of
 * startLimit's sides, with rightPoint for the left side and tipPoint for the right. adjust moves
 * the path's starts to them and needs layout first. draw outlines tipPoint, basePoint, rightPoint,
 * leftPoint.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class TailStartCap extends Arrow {
    public TailStartCap(float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid) {
        super(size, g, tip, base1, base2, baseMid);
    }

    @Override
    public void layout() {
        this.buildArrow(this.point2, this.point1);

        this.leftHit = this.intersectPathFrom(this.rightPoint, this.startLimit.getLeft().getFirst());
        this.rightHit = this.intersectPathFrom(this.tipPoint, this.startLimit.getRight().getFirst());

        this.skipStartPoints(this.path.getStartSides().getLeft(), this.leftHit.getIndex());
        this.skipStartPoints(this.path.getStartSides().getRight(), this.rightHit.getIndex());
    }

    @Override
    public void adjust() {
        // A null hit point keeps that side's start.
        if (this.leftHit.getPoint() != null) {
            this.path.setLeftStart(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
        }

        if (this.rightHit.getPoint() != null) {
            this.path.setRightStart(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw() {
        this.path.moveTo(this.tipPoint.getX(), this.tipPoint.getY());
        this.path.lineTo(this.basePoint.getX(), this.basePoint.getY());
        this.path.lineTo(this.rightPoint.getX(), this.rightPoint.getY());
        this.path.lineTo(this.leftPoint.getX(), this.leftPoint.getY());
    }
}
