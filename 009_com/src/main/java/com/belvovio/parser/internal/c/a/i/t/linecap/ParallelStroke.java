package com.belvovio.parser.internal.c.a.i.t.linecap;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.core.rendering.imaging.system.painting.Graphics;

/**
 * Cap outline made of a corner point and two side points that lie half the pen width away from it.
 */
public class ParallelStroke extends Shape2 {
    private boolean firstPair;
    /**
     * Lies half the pen width beyond the capped end point, on the side away from the other point
     * of the pair.
     */
    private FloatPoint corner;
    private FloatPoint side1;
    private FloatPoint side2;

    /**
     * Creates an instance of the parallel stroke with the specified values of size and points.
     * @param firstPair Whether the outline is built from the first pair of points
     * @param size Thickness of the pen
     * @param graphics Graphics to draw on
     * @param point1 First point of the first pair
     * @param point2 Second point of the first pair
     * @param point3 First point of the second pair
     * @param point4 Second point of the second pair
     */
    protected ParallelStroke(boolean firstPair, float size, Graphics graphics, FloatPoint point1, FloatPoint point2, FloatPoint point3, FloatPoint point4) {
        super(size, graphics, point1, point2, point3, point4);
        this.firstPair = firstPair;
    }

    /**
     * Computes the corner and side points from the selected pair of points.
     */
    @Override
    public void layout() {
        if (this.firstPair) {
            // The first pair caps point1, which is the second argument. The second pair caps
            // point3, and only its sides are passed on to applySides.
            computeOffsets(super.point2, super.point1);
        } else {
            computeOffsets(super.point4, super.point3);
            applySides(this.side1, this.side2);
        }
    }

    @Override
    public void adjust() {
    }

    /**
     * Draws the outline through the side points and the corner.
     */
    @Override
    public void draw() {
        // The two pairs trace the outline in opposite orders: side2 first for the first pair,
        // side1 first for the second.
        if (this.firstPair) {
            super.path.moveTo(this.side2.getX(), this.side2.getY());
            super.path.lineTo(this.corner.getX(), this.corner.getY());
            super.path.lineTo(this.side1.getX(), this.side1.getY());
        } else {
            super.path.moveTo(this.side1.getX(), this.side1.getY());
            super.path.lineTo(this.corner.getX(), this.corner.getY());
            super.path.lineTo(this.side2.getX(), this.side2.getY());
        }
    }

    /**
     * Sets the corner and both sides for the end at second, with first giving the line direction.
     * Example: first (0,0), second (3,4) and size 2 give unit offsets (0.6, 0.8) and corner (3.6,
     * 4.8).
     */
    private void computeOffsets(FloatPoint first, FloatPoint second) {
        float halfSize = super.size / 2.0F;
        float dy = Math.abs(first.getY() - second.getY());
        float dx = Math.abs(first.getX() - second.getX());
        // The two points must differ. With hyp 0, the divisions below give NaN.
        float hyp = (float) Math.sqrt((double) (dx * dx + dy * dy));
        dy /= hyp;
        dx /= hyp;
        float offsetY = halfSize * dy;
        float offsetX = halfSize * dx;
        float cornerX = first.getX() < second.getX() ? second.getX() + offsetX : second.getX() - offsetX;
        float cornerY = first.getY() < second.getY() ? second.getY() + offsetY : second.getY() - offsetY;
        // Stepping back from the corner lands on second again, up to float rounding, so the sides
        // are placed around second.
        float fromX = first.getX() < second.getX() ? cornerX - offsetX : cornerX + offsetX;
        float fromY = first.getY() < second.getY() ? cornerY - offsetY : cornerY + offsetY;
        FloatPoint direction = new FloatPoint(cornerX - fromX, cornerY - fromY);
        // A horizontal direction gets a vertical normal. Otherwise x is fixed at 1 and y is solved
        // so that the normal is perpendicular.
        FloatPoint normal = direction.getY() == 0.0F ? new FloatPoint(-direction.getY() / direction.getX(), 1.0F) : new FloatPoint(1.0F, -direction.getX() / direction.getY());
        normal = this.scaleTo(normal, super.size / 2.0F);
        float absNormalX = Math.abs(normal.getX());
        float absNormalY = Math.abs(normal.getY());
        // Every branch puts side1 on the same side of the direction. The cross product direction ×
        // (side1 − from) is positive in all quadrants, including zero components.
        if (direction.getX() > 0.0F) {
            if (direction.getY() > 0.0F) {
                this.side1 = new FloatPoint(fromX - absNormalX, fromY + absNormalY);
                this.side2 = new FloatPoint(fromX + absNormalX, fromY - absNormalY);
            } else {
                this.side1 = new FloatPoint(fromX + absNormalX, fromY + absNormalY);
                this.side2 = new FloatPoint(fromX - absNormalX, fromY - absNormalY);
            }
        } else if (direction.getY() > 0.0F) {
            this.side1 = new FloatPoint(fromX - absNormalX, fromY - absNormalY);
            this.side2 = new FloatPoint(fromX + absNormalX, fromY + absNormalY);
        } else {
            this.side1 = new FloatPoint(fromX + absNormalX, fromY - absNormalY);
            this.side2 = new FloatPoint(fromX - absNormalX, fromY + absNormalY);
        }

        this.corner = new FloatPoint(cornerX, cornerY);
    }
}
