/*
 * Builds a round cap: a circle whose radius is the line width and whose centre is the line's end
 * point, plus a search for where that circle first cuts a path. computeCapPoints records the
 * centre in startPoint3 and the top of the circle in centerPoint. draw traces the circle starting
 * from centerPoint. findIntersection walks the path points in pairs and tests each segment against
 * the same circle through intersectCircle and isOnSegment. Both draw and findIntersection read the
 * fields set by computeCapPoints, so computeCapPoints runs first.
 */
package com.belvovio.parser.internal.drawing.border;

import com.belvovio.parser.internal.drawing.engine.render.internal.path.Figure;
import com.belvovio.parser.internal.drawing.engine.render.internal.path.PathSegment;
import com.belvovio.parser.internal.drawing.engine.render.internal.geometry.PointF;
import java.util.Iterator;

public abstract class AbstractRoundLineCap extends LineGeometry
{
    protected PointF centerPoint;
    protected PointF startPoint3;

    protected Crossing startResult;
    protected Crossing endResult;

    protected AbstractRoundLineCap(float lineWidth, Figure figure, PointF startPoint, PointF endPoint, PointF startCtrlPoint, PointF endCtrlPoint)
    {
        super(lineWidth, figure, startPoint, endPoint, startCtrlPoint, endCtrlPoint);
    }

    protected void computeCapPoints(PointF endPoint1, PointF endPoint2)
    {
        float lineWidth = this.width;
        float lx2 = endPoint2.getX();
        float ly2 = endPoint2.getY();
        this.startPoint3 = new PointF(lx2, ly2);
        // Only endPoint2 is used. The drawing starts one width above it, so the circle drawn from
        // there has its centre on endPoint2.
        this.centerPoint = new PointF(lx2, ly2 - lineWidth);
    }

    public void draw()
    {
        // KAPPA is the usual factor for approximating a quarter circle with one cubic Bézier; l is
        // the length of the control arm for radius lineWidth.
        float KAPPA = 0.5522848f;
        float lineWidth = this.width;
        float l = lineWidth * KAPPA;

        float x = this.centerPoint.getX();
        float y = this.centerPoint.getY();

        this.figure.moveTo(x, y);

        // The four arcs go from the top to the right, the bottom, the left and back to the top
        // around the centre (x, y + lineWidth). The first coordinate pair of each call repeats the
        // current point.
        this.figure.curveTo(x, y, x + l, y, x + lineWidth, y + lineWidth - l,
                x + lineWidth, y + lineWidth);

        this.figure.curveTo(x + lineWidth, y + lineWidth, x + lineWidth, y + lineWidth + l,
                x + l, y + 2 * lineWidth, x, y + 2 * lineWidth);

        this.figure.curveTo(x, y + 2 * lineWidth, x - l, y + 2 * lineWidth, x - lineWidth,
                y + lineWidth + l, x - lineWidth, y + lineWidth);

        this.figure.curveTo(x - lineWidth, y + lineWidth, x - lineWidth, y + lineWidth - l, x - l, y,
                x, y);
    }

    protected Crossing findIntersection(Iterator<PathSegment> pathSegIterator)
    {
        int count = 0;
        PointF intersection = null;
        PointF currentPoint = null;
        PointF startPoint;
        // Each pass reads the next path point. A segment is tested only once a previous point
        // exists, so the first point only seeds currentPoint.
        while (intersection == null && pathSegIterator.hasNext())
        {
            count++;
            PathSegment pathSeg = pathSegIterator.next();
            startPoint = currentPoint;
            currentPoint = pathSeg.getPoint();
            if (startPoint != null)
            {
                PointF[] intersections = intersectCircle(startPoint, currentPoint, this.startPoint3, this.width);
                if (intersections.length > 0)
                {
                    // The last entry on the segment is the root farther along start→end.
                    for (int i = intersections.length - 1; i >= 0 && intersection == null; i--)
                    {
                        if (isOnSegment(intersections[i], startPoint, currentPoint))
                        {
                            intersection = intersections[i];
                        }
                    }
                    // A hit whose x is NaN is dropped, and the loop goes on to the next segment.
                    if (intersection != null && (Float.isNaN(intersection.getX()) || Float.isNaN(intersection.getX())))
                    {
                        intersection = null;
                    }
                }
            }
        }
        // count is the number of path points read, and it is lowered by one on a hit. A hit on the
        // segment between the second and third points returns 2; no hit returns the total point
        // count.
        return new Crossing(intersection, intersection == null ? count : (count - 1));
    }

    /**
     * Solves |start + t·delta − centre|² = r², which is a·t² − 2b·t + c = 0 with roots t = b/a ∓
     * √d. Writing each point as start − delta·u with u = −b/a ± √d gives the same points, smaller
     * t first. Example: start (0,0), end (10,0), centre (5,0) and radius 2 give a 100, b 50, c 21,
     * d 0.04, and the points (3,0) and (7,0). A negative d returns an empty array; a d of zero
     * returns the single tangent point.
     */
    private static PointF[] intersectCircle(PointF start, PointF end, PointF circleCenter, float circleR)
    {
        float deltaX = end.getX() - start.getX();
        float deltaY = end.getY() - start.getY();
        float projectX = circleCenter.getX() - start.getX();
        float projectY = circleCenter.getY() - start.getY();
        float a = deltaX * deltaX + deltaY * deltaY;
        float b = deltaX * projectX + deltaY * projectY;
        float c = projectX * projectX + projectY * projectY - circleR * circleR;
        float d = (b / a) * (b / a) - c / a;
        if (d < 0)
        {
            return new PointF[]{};
        }
        else
        {
            float u2 = -b / a + (float)Math.sqrt(d);
            float v2 = -b / a - (float)Math.sqrt(d);
            PointF startIntersectionEx = new PointF(start.getX() - deltaX * u2, start.getY() - deltaY * u2);
            if (d == 0)
            {
                return new PointF[]{startIntersectionEx};
            }
            else
            {
                PointF endIntersectionEx = new PointF(start.getX() - deltaX * v2,
                        start.getY() - deltaY * v2);
                return new PointF[]{startIntersectionEx, endIntersectionEx};
            }
        }
    }

    /**
     * t is where p projects onto the line, as a fraction of the segment: 0 at start and 1 at end.
     * Only that fraction is checked, which is enough for points already taken from the line.
     */
    private static boolean isOnSegment(PointF p, PointF start, PointF end)
    {
        float deltaX = end.getX() - start.getX();
        float deltaY = end.getY() - start.getY();
        float t = ((p.getX() - start.getX()) * deltaX + (p.getY() - start.getY()) * deltaY)
                / (deltaX * deltaX + deltaY * deltaY);
        return t >= 0 && t <= 1;
    }

}
