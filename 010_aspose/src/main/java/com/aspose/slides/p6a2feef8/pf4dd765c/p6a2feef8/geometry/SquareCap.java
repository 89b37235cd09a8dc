/*
 * Builds a square line cap. computeShape places four corners around the start or end point,
 * drawStroke traces them as a quad, and drawFill adds nothing. The reversed flag picks the start
 * points and keeps computeWings' corner order. The end case swaps inner and outer corners and is
 * traced in the opposite order.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;

public class SquareCap extends PathSegment
{
    /**
     * Set from the factory's isStartCap; true places the cap at the start points.
     */
    private boolean reversed;
    /**
     * The corners are set only by computeWings, so computeShape must run before drawStroke reads
     * them.
     */
    protected PointF leftInner;
    protected PointF rightInner;
    protected PointF leftOuter;
    protected PointF rightOuter;

    public SquareCap(boolean reversed, float strokeWidth, PathSink outline,
                     PointF startLeft, PointF startRight, PointF endLeft, PointF endRight)
    {
        super(strokeWidth, outline, startLeft, startRight, endLeft, endRight);

        this.reversed = reversed;
    }

    @Override
    public void computeShape()
    {
        if (reversed)
        {
            computeWings(startRight, startLeft);
        }
        else
        {
            // The end case uses the end points and swaps inner and outer corners before drawStroke
            // reads them.
            computeWings(endRight, endLeft);
            swapPoints(leftInner, leftOuter);
            swapPoints(rightInner, rightOuter);
        }
    }

    @Override
    public void drawFill()
    {
    }

    @Override
    public void drawStroke()
    {
        // Start caps trace outer corners first and end caps inner corners first, each going once
        // around the quad.
        if (reversed)
        {
            outline.lineToTail(leftOuter.getX(), leftOuter.getY());
            outline.lineToHead(rightOuter.getX(), rightOuter.getY());
            outline.lineToHead(rightInner.getX(), rightInner.getY());
            outline.lineToHead(leftInner.getX(), leftInner.getY());
        }
        else
        {
            outline.lineToTail(leftInner.getX(), leftInner.getY());
            outline.lineToHead(rightInner.getX(), rightInner.getY());
            outline.lineToHead(rightOuter.getX(), rightOuter.getY());
            outline.lineToHead(leftOuter.getX(), leftOuter.getY());
        }
    }

    /**
     * Uses the same construction as the arrow base, but with length = strokeWidth / 2, so the
     * square spans half the stroke width on each side of baseline, both along and across the line.
     * Example: strokeWidth 2, pair (0,5), baseline (0,0) gives length 1, x1=x2=0, y1=1, y2=-1,
     * vl=(0,-1) and norm (1,0). The corners are leftInner (1,1), rightInner (1,-1), leftOuter
     * (-1,1) and rightOuter (-1,-1).
     */
    protected void computeWings(PointF pair, PointF baseline)
    {
        float length = strokeWidth / 2;

        // compute central line
        float a = Math.abs(pair.getY() - baseline.getY());
        float b = Math.abs(pair.getX() - baseline.getX());
        float c = (float)Math.sqrt(a * a + b * b);
        float cosA = b / c;
        float sinA = a / c;

        // compute central points
        float xA = cosA * length;
        float yA = sinA * length;
        float xRef = baseline.getX();
        float yRef = baseline.getY();
        // Point 1 moves toward pair on each axis and point 2 away from it, each by length times
        // the axis component.
        float x1 = pair.getX() < baseline.getX() ? xRef - xA : xRef + xA;
        float y1 = pair.getY() < baseline.getY() ? yRef - yA : yRef + yA;
        float x2 = pair.getX() < baseline.getX() ? xRef + xA : xRef - xA;
        float y2 = pair.getY() < baseline.getY() ? yRef + yA : yRef - yA;

        // normal to the central line, scaled to the wing length
        PointF vl = new PointF(xRef - x1, yRef - y1);
        // A horizontal vl yields the vertical normal (0,1); otherwise (1, -vl.x/vl.y) is
        // perpendicular to vl.
        PointF norm = vl.getY() == 0
                ? new PointF(-vl.getY() / vl.getX(), 1)
                : new PointF(1, -vl.getX() / vl.getY());
        norm = scaleTo(norm, length);
        float xN = Math.abs(norm.getX());
        float yN = Math.abs(norm.getY());

        // The signs of vl's components choose which side of the central line gets the inner
        // corners.
        if (vl.getX() > 0) {
            if (vl.getY() > 0) {
                leftInner = new PointF(x1 - xN, y1 + yN);
                rightInner = new PointF(x2 - xN, y2 + yN);
                leftOuter = new PointF(x1 + xN, y1 - yN);
                rightOuter = new PointF(x2 + xN, y2 - yN);
            } else {
                leftInner = new PointF(x1 + xN, y1 + yN);
                rightInner = new PointF(x2 + xN, y2 + yN);
                leftOuter = new PointF(x1 - xN, y1 - yN);
                rightOuter = new PointF(x2 - xN, y2 - yN);
            }

        } else {
            if (vl.getY() > 0) {
                leftInner = new PointF(x1 - xN, y1 - yN);
                rightInner = new PointF(x2 - xN, y2 - yN);
                leftOuter = new PointF(x1 + xN, y1 + yN);
                rightOuter = new PointF(x2 + xN, y2 + yN);
            } else {
                leftInner = new PointF(x1 + xN, y1 - yN);
                rightInner = new PointF(x2 + xN, y2 - yN);
                leftOuter = new PointF(x1 - xN, y1 + yN);
                rightOuter = new PointF(x2 - xN, y2 + yN);
            }
        }
    }
}
