/*
 * Builds a four-corner cap at the start of a stroke from point2 and point1, with no corner swap,
 * and trims the stroke to meet it. layout takes hits from the first points of startLimit's sides
 * and skips start points up to their indices. adjust moves the left and right starts to any
 * non-null hit, so layout must come first. draw outlines C, D, B, A.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class SquareStartCap extends Diamond {
    public SquareStartCap(float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid) {
        super(size, g, tip, base1, base2, baseMid);
    }

    @Override
    public void layout() {
        this.buildDiamond(this.point2, this.point1);

        this.leftHit = this.findIntersection(this.startLimit.getLeft().getFirst());
        this.rightHit = this.findIntersection(this.startLimit.getRight().getFirst());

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
        this.path.moveTo(this.cornerC.getX(), this.cornerC.getY());
        this.path.lineTo(this.cornerD.getX(), this.cornerD.getY());
        this.path.lineTo(this.cornerB.getX(), this.cornerB.getY());
        this.path.lineTo(this.cornerA.getX(), this.cornerA.getY());
    }
}
