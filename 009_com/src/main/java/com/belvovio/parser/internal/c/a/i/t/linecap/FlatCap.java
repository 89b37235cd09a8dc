/*
 * Outlines a flat cap as four corners around one end of a stroke. reversed, set from toStart,
 * selects the inputs: true builds from point2 toward point1, while false builds from point4 toward
 * point3 and then swaps each left corner with its right one. draw reads corner fields that only
 * computeCorners sets, so layout must run first. adjust does nothing.
 */
package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.imaging.core.drawing.vector.path.Graphics;

public class FlatCap extends Shape2 {
    /**
     * True for a start cap; it picks both the layout inputs and the corner order in draw.
     */
    private boolean reversed;
    protected FloatPoint startLeft;
    protected FloatPoint endLeft;
    protected FloatPoint startRight;
    protected FloatPoint endRight;

    public FlatCap(boolean toStart, float size, Graphics g, FloatPoint tip, FloatPoint base1, FloatPoint base2, FloatPoint base3) {
        super(size, g, tip, base1, base2, base3);
        this.reversed = toStart;
    }

    @Override
    public void layout() {
        if (this.reversed) {
            this.computeCorners(this.point2, this.point1);
        } else {
            this.computeCorners(this.point4, this.point3);
            this.swapPoints(this.startLeft, this.startRight);
            this.swapPoints(this.endLeft, this.endRight);
        }
    }

    @Override
    public void adjust() {

    }

    @Override
    public void draw() {
        // The two branches visit the corners in exactly reverse order of each other, and the start
        // cap begins on its right side.
        if (this.reversed) {
            this.path.moveTo(this.startRight.getX(), this.startRight.getY());
            this.path.lineTo(this.endRight.getX(), this.endRight.getY());
            this.path.lineTo(this.endLeft.getX(), this.endLeft.getY());
            this.path.lineTo(this.startLeft.getX(), this.startLeft.getY());
        } else {
            this.path.moveTo(this.startLeft.getX(), this.startLeft.getY());
            this.path.lineTo(this.endLeft.getX(), this.endLeft.getY());
            this.path.lineTo(this.endRight.getX(), this.endRight.getY());
            this.path.lineTo(this.startRight.getX(), this.startRight.getY());
        }

    }

    // Places the four corners half the size off both sides of the segment, around its end point.
    protected void computeCorners(FloatPoint start, FloatPoint end) {
        float dgonCap = this.size / 2.0F;
        float absX = Math.abs(start.getX() - end.getX());
        float absY = Math.abs(start.getY() - end.getY());
        float len = (float)Math.sqrt(absX * absX + absY * absY);
        // Absolute differences keep cos and sin in 0..1, and the comparisons below restore the
        // signs. If start equals end, len is 0 and both become NaN.
        float cos = absY / len;
        float sin = absX / len;
        float yOff = dgonCap * cos;
        float xOff = dgonCap * sin;
        float leftLimitingPointX = end.getX();
        float leftLimitingPointY = end.getY();
        // Example: size 4, start (0,0), end (3,4) gives len 5, xOff 1.2 and yOff 1.6. So
        // rightLimiting is (1.8,2.4), half the size back from end, and powLimiting is (4.2,5.6),
        // half the size past it.
        float rightLimitingPointX = start.getX() < end.getX() ? leftLimitingPointX - xOff : leftLimitingPointX + xOff;
        float rightLimitingPointY = start.getY() < end.getY() ? leftLimitingPointY - yOff : leftLimitingPointY + yOff;
        float powLimitingX = start.getX() < end.getX() ? leftLimitingPointX + xOff : leftLimitingPointX - xOff;
        float powLimitingY = start.getY() < end.getY() ? leftLimitingPointY + yOff : leftLimitingPointY - yOff;
        FloatPoint p3 = new FloatPoint(leftLimitingPointX - rightLimitingPointX, leftLimitingPointY - rightLimitingPointY);
        // p3, (1.2,1.6) in the example, is the step along the segment. p4 is perpendicular to it:
        // (1,-0.75), since 1.2 - 1.6*0.75 = 0, or (0,1) when p3 has no y part. Size 0 makes p3
        // (0,0), and that branch then divides 0 by 0.
        FloatPoint p4 = p3.getY() == 0.0F ? new FloatPoint(-p3.getY() / p3.getX(), 1.0F) : new FloatPoint(1.0F, -p3.getX() / p3.getY());
        p4 = this.scaleVector(p4, dgonCap);
        float rotX = Math.abs(p4.getX());
        float rotY = Math.abs(p4.getY());
        // Only magnitudes survive in rotX and rotY, so the signs of p3 choose the direction, and a
        // zero part counts as not positive. In the example both parts are positive, so the left
        // corners take minus rotX and plus rotY.
        if (p3.getX() > 0.0F) {
            if (p3.getY() > 0.0F) {
                this.startLeft = new FloatPoint(rightLimitingPointX - rotX, rightLimitingPointY + rotY);
                this.endLeft = new FloatPoint(powLimitingX - rotX, powLimitingY + rotY);
                this.startRight = new FloatPoint(rightLimitingPointX + rotX, rightLimitingPointY - rotY);
                this.endRight = new FloatPoint(powLimitingX + rotX, powLimitingY - rotY);
            } else {
                this.startLeft = new FloatPoint(rightLimitingPointX + rotX, rightLimitingPointY + rotY);
                this.endLeft = new FloatPoint(powLimitingX + rotX, powLimitingY + rotY);
                this.startRight = new FloatPoint(rightLimitingPointX - rotX, rightLimitingPointY - rotY);
                this.endRight = new FloatPoint(powLimitingX - rotX, powLimitingY - rotY);
            }
        } else if (p3.getY() > 0.0F) {
            this.startLeft = new FloatPoint(rightLimitingPointX - rotX, rightLimitingPointY - rotY);
            this.endLeft = new FloatPoint(powLimitingX - rotX, powLimitingY - rotY);
            this.startRight = new FloatPoint(rightLimitingPointX + rotX, rightLimitingPointY + rotY);
            this.endRight = new FloatPoint(powLimitingX + rotX, powLimitingY + rotY);
        } else {
            this.startLeft = new FloatPoint(rightLimitingPointX + rotX, rightLimitingPointY - rotY);
            this.endLeft = new FloatPoint(powLimitingX + rotX, powLimitingY - rotY);
            this.startRight = new FloatPoint(rightLimitingPointX - rotX, rightLimitingPointY + rotY);
            this.endRight = new FloatPoint(powLimitingX - rotX, powLimitingY + rotY);
        }

    }
}
