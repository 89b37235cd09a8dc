/*
 * Tests points against a triangle A, B, C whose sides from A are cut at blend points set by a
 * fourth point. The cut triangle and the band between the cut and side BC both count as inside,
 * and touchesEdge never matches. The constructor also derives fb1, bcSeg and bcSeg2 as public
 * fields.
 */
package com.aspose.email.internal.hittest;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.geometry.LineSegment;

public class SoftTriangleHitTest implements HitTest
{
    private final PointF vA;
    private final PointF vB;
    private final PointF vC;
    private final PointF vfb1;
    private final PointF vfb2;
    public final boolean isFlat;
    public final PointF fb1;
    public final LineSegment bcSeg;
    public final LineSegment bcSeg2;

    public SoftTriangleHitTest(PointF p1, PointF p2, PointF p3, PointF p4)
    {
        vA = p1;
        vB = p2;
        vC = p3;
        // The fourth point gives per-axis fractions, clamped to 0..1: with A at (0,0), B at
        // (10,20) and p4 at (0.5,0.25), vfb1 is (5,5).
        vfb1 = blendPoints(p1, p2, p4);
        vfb2 = blendPoints(p1, p3, p4);
        // Blend points within 0.1 of each other count as one, so fb1 is just vfb1.
        isFlat = GeometryHelper.arePointsClose(vfb1, vfb2, 0.1f);
        if (isFlat)
        {
            fb1 = vfb1;
        }
        else
        {
            LineSegment bcOut = new LineSegment(vB, vfb1);
            LineSegment bcIn = new LineSegment(vC, vfb2);
            // Parallel lines have no single crossing, so the midpoint of the two blend points is
            // used instead.
            if (bcOut.isParallelTo(bcIn))
            {
                float x = (vfb1.getX() + vfb2.getX()) / 2;
                float y = (vfb1.getY() + vfb2.getY()) / 2;
                fb1 = new PointF(x, y);
            }
            else
            {
                fb1 = bcOut.intersect(bcIn);
            }
        }

        bcSeg = new LineSegment(vB, vC);
        bcSeg2 = new LineSegment(vfb1, vfb2);
    }

    public boolean containsInterior(double x, double y)
    {
        return GeometryHelper.isPointInTriangle(vA, vfb1, vfb2, x, y);
    }

    /**
     * These two triangles split the band vfb1, B, C, vfb2 along the diagonal from vfb1 to C.
     */
    public boolean nearEdge(double x, double y)
    {
        return GeometryHelper.isPointInTriangle(vfb1, vB, vC, x, y) ||
            GeometryHelper.isPointInTriangle(vfb1, vC, vfb2, x, y);
    }

    @Override
    public boolean containsPoint(double x, double y)
    {
        return containsInterior(x, y) || nearEdge(x, y);
    }

    @Override
    public boolean touchesEdge(double x, double y)
    {
        return false;
    }

    // Moves each coordinate of p1 towards p2 by the fraction held in the same coordinate of p3
    private PointF blendPoints(PointF p1, PointF p2, PointF p3)
    {
        PointF ret = new PointF();

        ret.setX(lerp(p1.getX(), p2.getX(), p3.getX()));
        ret.setY(lerp(p1.getY(), p2.getY(), p3.getY()));

        return ret;
    }

    /**
     * Clamps t to 0..1, and both branches equal v1 + t(v2 - v1): lerp(10, 2, 0.25) gives 8, and t
     * = 1.5 gives 2.
     */
    private float lerp(float v1, float v2, float t)
    {
        t = Math.max(0, Math.min(t, 1));
        if (v1 > v2)
        {
            return v1 - t * (v1 - v2);
        }
        else
        {
            return v1 + t * (v2 - v1);
        }
    }
}
