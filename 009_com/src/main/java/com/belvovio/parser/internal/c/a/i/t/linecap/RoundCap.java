/*
 * Draws a round cap as a half circle; layout and adjust have nothing to do. A start cap centers
 * the arc on point1 with the negated startOffset as its radius vector. An end cap centers it on
 * point3, shifted by endOffset turned a quarter turn, times a step taken from arcIndex.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class RoundCap extends Shape2 {
    private boolean reversed;
    private FloatPoint startOffset;
    private FloatPoint endOffset;
    private int arcIndex;

    public RoundCap(boolean isStart, float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint baseMid, FloatPoint startDash, FloatPoint endDash, int dashIndex) {
        super(size, g, tip, base1, base2, baseMid);
        this.reversed = isStart;
        this.startOffset = startDash;
        this.endOffset = endDash;
        this.arcIndex = dashIndex;
    }

    @Override
    public void layout() {

    }

    @Override
    public void adjust() {

    }

    @Override
    public void draw() {
        if (this.reversed) {
            this.drawArc(this.point1.getX(), this.point1.getY(), -this.startOffset.getX(), -this.startOffset.getY());
        } else {
            // arcIndex 2 gives one step, 3 gives two, and anything else none. For example,
            // endOffset (2,0) with arcIndex 3 moves the center by (0,-4).
            int dashShift = 0;
            if (this.arcIndex == 2) {
                dashShift = 1;
            } else if (this.arcIndex == 3) {
                dashShift = 2;
            }

            this.drawArc(this.point3.getX() + this.endOffset.getY() * dashShift, this.point3.getY() - this.endOffset.getX() * dashShift, this.endOffset.getX(), this.endOffset.getY());
        }

    }

    // Half circle made of two cubic Bezier quarter arcs; 0.5522848 is the usual control point factor.
    private void drawArc(float x1, float y1, float x2, float y2) {
        float arc = 0.5522848F;
        // From center plus (x2,y2), the curves pass center plus that vector turned a quarter and
        // end at center minus it. Center (0,0) and vector (1,0) give (1,0), (0,1), (-1,0).
        this.path.moveTo(x1 + x2, y1 + y2);
        this.path.lineTo(x1 + x2, y1 + y2);
        this.path.curveTo(x1 + x2, y1 + y2, x1 + x2 - 0.5522848F * y2, y1 + y2 + 0.5522848F * x2, x1 - y2 + 0.5522848F * x2, y1 + x2 + 0.5522848F * y2, x1 - y2, y1 + x2);
        this.path.curveTo(x1 - y2, y1 + x2, x1 - y2 - 0.5522848F * x2, y1 + x2 - 0.5522848F * y2, x1 - x2 - 0.5522848F * y2, y1 - y2 + 0.5522848F * x2, x1 - x2, y1 - y2);
    }
}
