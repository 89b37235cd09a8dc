/*
 * Builds an arrowhead at the start of a stroke from the first two base points, point2 and point1,
 * then trims the stroke to meet it. layout computes the corners and the hits from the first points
 * of startLimit's sides. adjust moves the path's left and right starts to those hits, so layout
 * must run first. draw outlines left corner, right corner and tip.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class ArrowStartCap extends Triangle {
    public ArrowStartCap(float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid) {
        super(size, g, tip, base1, base2, baseMid);
    }

    @Override
    public void layout() {
        super.buildTriangle(this.point2, this.point1);

        this.leftHit = this.findIntersection(this.startLimit.getLeft().getFirst());
        this.rightHit = this.findIntersection(this.startLimit.getRight().getFirst());

        this.skipStartPoints(this.path.getStartSides().getLeft(), this.leftHit.getIndex());
        this.skipStartPoints(this.path.getStartSides().getRight(), this.rightHit.getIndex());
    }

    @Override
    public void adjust() {
        // A null hit point leaves that side's start unchanged.
        if (this.leftHit.getPoint() != null) {
            this.path.setLeftStart(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
        }

        if (this.rightHit.getPoint() != null) {
            this.path.setRightStart(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
        }
    }

    @Override
    public void draw() {
        this.path.moveTo(this.leftCorner.getX(), this.leftCorner.getY());
        this.path.lineTo(this.rightCorner.getX(), this.rightCorner.getY());
        this.path.lineTo(this.tip.getX(), this.tip.getY());
    }
}
