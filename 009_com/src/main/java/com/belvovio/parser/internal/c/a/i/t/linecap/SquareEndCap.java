/*
 * Builds a four-corner cap at the end of a stroke from point4 and point3 and trims the stroke to
 * meet it. After building, corner A is swapped with C and B with D, and the hits come from the
 * last points of endLimit's sides. adjust extends the path to any non-null hit and needs layout
 * first. draw outlines A, B, D, C.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class SquareEndCap extends Diamond {
    public SquareEndCap(float size, Graphics g, FloatPoint base1, FloatPoint base2, FloatPoint edge1, FloatPoint edge2) {
        super(size, g, base1, base2, edge1, edge2);
    }

    @Override
    public void layout() {
        this.buildDiamond(this.point4, this.point3);
        this.swapPoints(this.cornerA, this.cornerC);
        this.swapPoints(this.cornerB, this.cornerD);

        this.leftHit = this.findIntersection(this.endLimit.getLeft().getLast());
        this.rightHit = this.findIntersection(this.endLimit.getRight().getLast());

        this.skipEndPoints(this.path.getEndSides().getLeft(), this.leftHit.getIndex());
        this.skipEndPoints(this.path.getEndSides().getRight(), this.rightHit.getIndex());
    }

    @Override
    public void adjust() {
        if (this.leftHit.getPoint() != null) {
            this.path.lineTo(this.leftHit.getPoint().getX(), this.leftHit.getPoint().getY());
        }

        if (this.rightHit.getPoint() != null) {
            this.path.rightLineTo(this.rightHit.getPoint().getX(), this.rightHit.getPoint().getY());
        }

    }

    /**
     * This A, B, D, C order is the reverse of the start cap's C, D, B, A.
     */
    @Override
    public void draw() {
        this.path.moveTo(this.cornerA.getX(), this.cornerA.getY());
        this.path.lineTo(this.cornerB.getX(), this.cornerB.getY());
        this.path.lineTo(this.cornerD.getX(), this.cornerD.getY());
        this.path.lineTo(this.cornerC.getX(), this.cornerC.getY());
    }
}
