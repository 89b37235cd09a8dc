/*
 * Keeps an inflated bounding box beside each hit test and answers queries newest first. The boxes
 * reject far points cheaply, a first pass looks for containment and a second for edge touches, and
 * null means no match.
 */
package com.aspose.email.internal.outline;

import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.drawing.RectangleF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.hittest.HitTest;

import java.util.ArrayList;

public class PolylineOutline extends OutlineBuilder
{
    /**
     * Index i here matches index i in segments because addSegment runs right after each append.
     */
    private final ArrayList<RectangleF> segments2 = new ArrayList<RectangleF>();

    @Override
    protected void addSegment(HitTest hitTest, PointF p1, PointF p2, PointF p3)
    {
        RectangleF bounds = GeometryHelper.boundingBox(p1, p2, p3);
        // One extra unit per side leaves room for the half-unit corner probes of touchesEdge.
        bounds.inflate(1, 1);
        segments2.add(bounds);
    }

    @Override
    public HitTest hitTest(float x, float y)
    {
        // Points inside a segment
        for (int i = segments.size() - 1; i >= 0; i--)
        {
            if (segments2.get(i).containsPoint(x, y))
            {
                HitTest th = segments.get(i);
                if (th.containsPoint(x, y))
                {
                    return th;
                }
            }
        }
        // Points touching a segment's edge
        for (int i = segments.size() - 1; i >= 0; i--)
        {
            if (segments2.get(i).containsPoint(x, y))
            {
                HitTest th = segments.get(i);
                if (th.touchesEdge(x, y))
                {
                    return th;
                }
            }
        }

        return null;
    }
}
