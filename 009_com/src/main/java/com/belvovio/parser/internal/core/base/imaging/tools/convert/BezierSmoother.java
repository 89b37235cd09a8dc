/*
 * Converts spline points into a flat array of cubic Bezier points that draw as one connected path.
 * smoothPoints pads a closed curve so each segment has neighbours on both sides, then calls
 * bezierSegment once per segment. Consecutive segments share an endpoint, so segment k fills
 * indices 3k to 3k+3 and the next segment starts at 3k+3.
 */
package com.belvovio.parser.internal.core.base.imaging.tools.convert;

import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class BezierSmoother
{    
    // Turns the points of a cardinal spline into cubic Bezier control points.
    public static FloatPoint[] smoothPoints(FloatPoint[] points, boolean closedCurve, float tension)
    {
        // An open curve of n points has n-1 segments and a closed one has n, because the last
        // point joins back to the first; 4 points give 3 or 4 segments and a result of 10 or 13
        // points.
        int bezierCount = points.length - 1;
        if (closedCurve)
            ++bezierCount;
        final FloatPoint[] result = (FloatPoint[]) NetArray.arrayFromEnumerable(NetArray.createArray(TypeHelper.EmfAdapter(FloatPoint.class), bezierCount * 3 + 1));
        FloatPoint[] currentPoints;
        if (closedCurve)
        {
            // Pad with the last point in front and the first two points behind so the curve wraps around.
            currentPoints = (FloatPoint[]) NetArray.arrayFromEnumerable(NetArray.createArray(TypeHelper.EmfAdapter(FloatPoint.class), points.length + 3));
            NetArray.copyArrayRange(points, 0, currentPoints, 1, points.length);
            points[points.length - 1].copyTo(currentPoints[0]);
            currentPoints[1].copyTo(currentPoints[points.length + 1]);
            currentPoints[2].copyTo(currentPoints[points.length + 2]);
        }
        else
        {
            currentPoints = points;
        }
        for (int bezierIndex = 0; bezierIndex < bezierCount; bezierIndex++)
        {
            // In the padded array every original point sits one slot later, hence the +1 for
            // closed curves.
            FloatPoint[] bezierPoints = bezierSegment(currentPoints, closedCurve ? bezierIndex + 1 : bezierIndex, tension);
            bezierPoints[0].copyTo(result[bezierIndex * 3]);
            bezierPoints[1].copyTo(result[bezierIndex * 3 + 1]);
            bezierPoints[2].copyTo(result[bezierIndex * 3 + 2]);
            bezierPoints[3].copyTo(result[bezierIndex * 3 + 3]);
        }
        return result;
    }
    
    /**
     * Builds the segment from points[index] to points[index+1], with the points before and after
     * it setting the tangents. Each inner control point is its endpoint moved by a third of
     * tension × (next − previous). For (0,0),(3,0),(6,3) with tension 0.5 at index 0, m1 is
     * (1.5,0) and m2 is (3,1.5), so the segment is (0,0),(0.5,0),(2,-0.5),(3,0).
     */
    private static FloatPoint[] bezierSegment(FloatPoint[] points, int index, float tension)
    {
        final FloatPoint[] segmentPoints = new FloatPoint[4];
        
        int rc1 = index - 1;
        if (rc1 < 0) rc1 = 0;
        int rc2 = index;
        int rc3 = index + 1;
        int rc4 = index + 2;
        // On the last segment of an open curve nothing follows the end point, so the end point
        // itself is used.
        if (rc4 > points.length - 1) rc4 = rc3;
        
        FloatPoint p1 = points[rc2].copy();
        FloatPoint p2 = points[rc3].copy();
        FloatPoint m1 = new FloatPoint(tension *(points[rc3].getX() - points[rc1].getX()), tension *(points[rc3].getY() - points[rc1].getY()));
        FloatPoint m2 = new FloatPoint(tension *(points[rc4].getX() - points[rc2].getX()), tension *(points[rc4].getY() - points[rc2].getY()));
        
        FloatPoint pt1 = new FloatPoint((m1.getX()  + 3 * p1.getX()) / 3, (m1.getY() + 3 * p1.getY()) / 3);
        FloatPoint pt2 = new FloatPoint((3 * p2.getX() - m2.getX()) / 3, (3 * p2.getY() - m2.getY()) / 3);
        
        segmentPoints[0] = p1;
        segmentPoints[1] = pt1;
        segmentPoints[2] = pt2;
        segmentPoints[3] = p2;
        return segmentPoints;
    }
}
