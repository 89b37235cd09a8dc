/*
 * Holds the geometry shared by square-winged arrow caps. computeWings turns a pair of corner
 * points into four wing corners stored in the protected fields. buildWing intersects a wing edge
 * with a stroke sequence. Subclasses call computeWings first, then buildWing for each sub-path,
 * and keep the results in leftWing and rightWing for trimming and filling.
 */
package com.aspose.slides.p6a2feef8.pf4dd765c.p6a2feef8.geometry;

import com.aspose.slides.internal.system.drawing.PointF;
import com.aspose.slides.internal.imaging.graphics.stroke.PathSink;
import com.aspose.slides.internal.imaging.graphics.stroke.StrokeItem;

import java.util.Iterator;

public abstract class ArrowCapBase extends PathSegment
{
    /**
     * The four corner fields are set by computeWings, with inner and outer corners on opposite
     * sides of the central line, and stay null until it runs.
     */
    protected PointF leftInner;

    protected PointF rightInner;

    protected PointF leftOuter;

    protected PointF rightOuter;

    /**
     * The wing results are filled in by subclass computeShape and read by drawFill; both are null
     * until then.
     */
    protected IntersectionResult leftWing;

    protected IntersectionResult rightWing;

    protected ArrowCapBase(
            float strokeWidth, PathSink outline, PointF startLeft, PointF startRight, PointF endLeft, PointF endRight)
    {
        super(strokeWidth, outline, startLeft, startRight, endLeft, endRight);
    }

    /**
     * Places a square with half-side length = 0.75 * strokeWidth around baseline, aligned to the
     * pair-to-baseline direction. Example: strokeWidth 4, pair (10,0), baseline (0,0) gives length
     * 3, x1=3, x2=-3, y1=y2=0 and vl=(-3,0). The normal becomes (0,3), giving leftInner (3,-3),
     * rightInner (-3,-3), leftOuter (3,3) and rightOuter (-3,3).
     */
    protected void computeWings(PointF pair, PointF baseline)
    {
        float length = 1.5f * strokeWidth / 2;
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
        // Point 1 steps length from baseline toward pair on each axis; point 2 steps the same
        // distance away from it.
        float x1 = pair.getX() < baseline.getX() ? xRef - xA : xRef + xA;
        float y1 = pair.getY() < baseline.getY() ? yRef - yA : yRef + yA;
        float x2 = pair.getX() < baseline.getX() ? xRef + xA : xRef - xA;
        float y2 = pair.getY() < baseline.getY() ? yRef + yA : yRef - yA;

        // normal to the central line, scaled to the wing length
        PointF vl = new PointF(xRef - x1, yRef - y1);
        // When vl is horizontal the first form yields (0,1). Otherwise (1, -vl.x/vl.y) has a zero
        // dot product with vl.
        PointF norm = vl.getY() == 0
                ? new PointF(-vl.getY() / vl.getX(), 1)
                : new PointF(1, -vl.getX() / vl.getY());
        norm = scaleTo(norm, length);
        float xN = Math.abs(norm.getX());
        float yN = Math.abs(norm.getY());
        // The quadrant of vl picks the sign of each normal offset, so inner corners land on a
        // consistent side of the central line whatever the stroke direction.
        if (vl.getX() > 0)
        {
            if (vl.getY() > 0)
            {
                leftInner = new PointF(x1 - xN, y1 + yN);
                rightInner = new PointF(x2 - xN, y2 + yN);
                leftOuter = new PointF(x1 + xN, y1 - yN);
                rightOuter = new PointF(x2 + xN, y2 - yN);
            }
            else
            {
                leftInner = new PointF(x1 + xN, y1 + yN);
                rightInner = new PointF(x2 + xN, y2 + yN);
                leftOuter = new PointF(x1 - xN, y1 - yN);
                rightOuter = new PointF(x2 - xN, y2 - yN);
            }
        }
        else
        {
            if (vl.getY() > 0)
            {
                leftInner = new PointF(x1 - xN, y1 - yN);
                rightInner = new PointF(x2 - xN, y2 - yN);
                leftOuter = new PointF(x1 + xN, y1 + yN);
                rightOuter = new PointF(x2 + xN, y2 + yN);
            }
            else
            {
                leftInner = new PointF(x1 + xN, y1 - yN);
                rightInner = new PointF(x2 + xN, y2 - yN);
                leftOuter = new PointF(x1 - xN, y1 + yN);
                rightOuter = new PointF(x2 - xN, y2 + yN);
            }
        }
    }

    protected IntersectionResult buildWing(Iterator<StrokeItem> enumerator)
    {
        // The left wing edge, leftInner to leftOuter, is used on every call, whichever sub-path is
        // passed.
        return FindIntersection(leftInner, leftOuter, enumerator);
    }
}
