/*
 * Turns a closed point list into a fan of triangles, each joining toolScale to one point and the
 * next, with the last point joined back to the first. Each triangle becomes a soft or plain hit
 * test. The addSegment hook sees each one right after it is appended, in list order.
 */
package com.aspose.email.internal.outline;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.drawing.PointF;
import com.aspose.email.internal.geometry.GeometryHelper;
import com.aspose.email.internal.hittest.HitTest;
import com.aspose.email.internal.hittest.SoftTriangleHitTest;
import com.aspose.email.internal.hittest.TriangleHitTest;
import com.aspose.email.internal.path.AlarmComponent;

import java.util.ArrayList;
import java.util.List;

abstract class OutlineBuilder implements OutlineSource
{
    protected List<HitTest> segments;
    private boolean translatePath;
    private boolean keepWinding;
    private PointF toolScale;

    @Override
    public void buildOutline(AlarmComponent inputVec, PointF toolScale, PointF scale, boolean keepWinding, boolean translatePath, Color2[] cl)
    {
        // The fourth argument lands in translatePath and the fifth in keepWinding, matching the
        // parameter order declared in OutlineSource.
        this.translatePath = keepWinding;
        this.keepWinding = translatePath;
        this.toolScale = toolScale;
        this.segments = createSegments(scale, inputVec, cl);
    }

    private List<HitTest> createSegments(PointF scale, AlarmComponent inputVec, Color2[] cl)
    {
        PointF[] vec = inputVec.getPoints();
        boolean isSoft = (keepWinding && !translatePath);
        List<HitTest> segments = new ArrayList<HitTest>();
        for (int i = 0; i < vec.length; i++)
        {
            int i2 = (i < vec.length - 1) ? i + 1 : 0;
            PointF p1 = vec[i];
            PointF p2 = vec[i2];

            double area = GeometryHelper.triangleArea(this.toolScale, p1, p2);
            // Triangles of area 0.25 or less are skipped entirely, with no addSegment call either.
            if (area <= 0.25)
            {
                continue;
            }
            HitTest th;
            if (isSoft)
            {
                th = new SoftTriangleHitTest(this.toolScale, p1, p2, scale);
            }
            else
            {
                // cl needs one colour per point, since both cl[i] and cl[i2] are read.
                th = new TriangleHitTest(this.toolScale, p1, p2, cl[i], cl[i2]);
            }

            segments.add(th);

            // Lets subclasses record extra data for each segment
            addSegment(th, this.toolScale, p1, p2);
        }
        return segments;
    }


    protected void addSegment(HitTest hitTest, PointF p1, PointF p2, PointF p3)
    {

    }
}
