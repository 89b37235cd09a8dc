package com.belvovio.parser.internal.c.a.i.t.svgpath;

import com.belvovio.parser.internal.bitmap.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.c.a.i.t.element.ColorElement;
import com.belvovio.parser.internal.c.a.i.t.element.FigurePath;
import com.belvovio.parser.internal.c.a.i.t.element.PolyLineSegment;
import com.belvovio.parser.internal.c.a.i.t.paint.Matrix;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.c.a.i.y.collections.Generic.ItemList;

/**
 * Encapsulates various arc geometry utils.
 */
final class ArcGeometry
{
	
    /**
     * Compute angle that break arcs on arcs which angle is not more than pi/2 (or pi).
     *
     * @param vector1      First vector originated from center to start point.
     * @param vector2      Second vector originated from center to end point.
     * @param largeArc     The large/small arc flag.
     * @param sweep        Positive/negative angle flag.
     * @param cos          Output cosine of single segment angle.
     * @param sin          Output sine of single segment angle.
     * @param segmentCount Output number of segments.
     */
    private static void computeAngle(FloatPoint vector1, FloatPoint vector2, boolean largeArc, boolean sweep, float[] cos, float[] sin, int[] segmentCount)
    {
        cos[0] = vector1.getX() * vector2.getX() + vector1.getY() * vector2.getY();
        sin[0] = (vector1.getX() * vector2.getY() - vector1.getY() * vector2.getX());

        if (cos[0] >= 0)
        {
            if (!largeArc)
            {
                // a single segment keeps the dot and cross products as they are
                segmentCount[0] = 1;
                return;
            }
            else
            {
                segmentCount[0] = 4;
            }
        }
        else
        {
            segmentCount[0] = largeArc ? 3 : 2;
        }

        float angle = (float) MathHelper.atan2(sin[0], cos[0]);
        if (sweep)
        {
            if (angle < 0)
            {
                angle += 2 * (float) Math.PI;
            }
        }
        else
        {
            if (angle > 0)
            {
                angle -= 2 * (float) Math.PI;
            }
        }

        angle /= (float) segmentCount[0];

        cos[0] = (float) MathHelper.cos(angle);
        sin[0] = (float) MathHelper.sin(angle);
    }

    /**
     * Compute arc curve element parameter.
     *
     * @param cos    Cosine of single segment angle.
     * @param radius Arc radius.
     * @return The arc curve element parameter, or 0 for a degenerate arc.
     */
    private static float computeArcParameter(float cos, float radius)
    {
        float radius_sqr = radius * radius;
        float squared_length = radius_sqr + cos;
        squared_length /= 2.0f;

        if (squared_length < 0)
        {
            return 0f;
        }

        float bulgeheight_sqr = radius_sqr - squared_length;
        if (bulgeheight_sqr <= 0)
        {
            return 0f;
        }
        float bulgeheight = (float) MathHelper.sqrt(bulgeheight_sqr);
        float fitarclength = (float) MathHelper.sqrt(squared_length);

        if (4.0f * (radius - fitarclength) / 3.0f <= bulgeheight * 0.000001f)
        {
            return 0f;
        }

        return 4.0f * (radius - fitarclength) / bulgeheight / 3.0f;
    }

    /*
     * Appends an elliptical arc to the current figure.
     * This method handles subpath start/end differently: instead of StartFigure() and CloseFigure() entries it just uses the same method as
     * BezierTo() do.
     *
     * @param startPoint   Start point of curve.
     * @param endPoint     End point of curve.
     * @param radius       The x-axis radius for the ellipse, in world units.
     * @param rotation     The rotation angle for the ellipse's x-axis relative to the x-axis of the world coordinate system, in degrees.
     * @param largeArc     The large/small arc flag.
     * @param sweep        Positive/negative angle flag.
     * @param recorder     The {@link FigurePath} object to add arc.
     */
    static void appendArc(FloatPoint startPoint, FloatPoint endPoint, Bounds radius, float rotation, boolean largeArc, boolean sweep, FigurePath recorder)
    {
        int[] segmentCount = {0};
        ItemList<FloatPoint> arcPoints = computeArcPoints(startPoint.getX(), startPoint.getY(), radius.getRadiusX(), radius.getRadiusY(),
            rotation, largeArc, sweep, endPoint.getX(), endPoint.getY(), segmentCount);

        int segmentCountResult = segmentCount[0];

        if (segmentCountResult == -1)
        {
            //construct dummy segment
            recorder.addSegment(new PolyLineSegment(startPoint, startPoint));
        }
        else if (segmentCountResult == 0)
        {
            //construct degenerated line segment
            recorder.addSegment(new PolyLineSegment(startPoint, endPoint));
        }
        else if (arcPoints != null)
        {
            for (int k = 0; k < arcPoints.size(); k += 3)
            {
                recorder.addSegment(new ColorElement(k == 0 ? startPoint : arcPoints.get_Item(k - 1), arcPoints.get_Item(k), arcPoints.get_Item(k + 1), arcPoints.get_Item(k + 2)));
            }
        }
    }

    private static boolean checkRadii(float inner, float value, float[] outer)
    {
        boolean result = outer[0] * outer[0] > inner * value;
        if (result && outer[0] < 0)
        {
            outer[0] = 0f;
        }

        return result;
    }

    /**
     * Computes list of Bezier's curve points from the elliptical arc parameters.
     *
     * @return Computed list of Bezier's curve points.
     */
    private static ItemList<FloatPoint> computeArcPoints(
        float start_x, float start_y,
        float radius_x, float radius_y,
        float rotation,
        boolean large_arc,
        boolean sweep,
        float end_x, float end_y, int[] segmentCount)
    {
        float radius_x1 = 0.0f;
        float radius_y1 = 0.0f;

        float angle = (float) Math.PI / 180.0f;
        final float epsilon = 1e-12f;

        boolean scale = false;

        // mark arc as not drawn
        segmentCount[0] = -1;

        float dx2 = (end_x - start_x) / 2.0f;
        float dy2 = (end_y - start_y) / 2.0f;

        rotation = -rotation * angle;

        float cos_rotation = (float) MathHelper.cos(rotation);
        float sin_rotation = (float) MathHelper.sin(rotation);

        float x1 = (dx2 * cos_rotation - dy2 * sin_rotation);
        float y1 = (dx2 * sin_rotation + dy2 * cos_rotation);

        // degenerate arc into line
        float norm_sqrt = dx2 * dx2 + dy2 * dy2;
        if (norm_sqrt < epsilon)
        {
            return null;
        }

        float[] radx_array = {radius_x};
        float[] rady_array = {radius_y};

        boolean checkRadiusResult = !(checkRadii(norm_sqrt, epsilon, radx_array) && checkRadii(norm_sqrt, epsilon, rady_array));

        radius_x = radx_array[0];
        radius_y = rady_array[0];

        if (checkRadiusResult)
        {
            // mark arc as not drawn
            segmentCount[0] = 0;
            return null;
        }

        // degenerate arc into line
        if (radius_x == 0.0f || radius_y == 0.0f)
        {
            // mark arc as not drawn
            segmentCount[0] = 0;
            return null;
        }

        float x1_sqr = x1 / radius_x;
        float y1_sqr = y1 / radius_y;
        float q = x1_sqr * x1_sqr + y1_sqr * y1_sqr;
        if (q > 1f)
        {
            // scale radii
            float r = (float) MathHelper.sqrt(q);
            radius_x *= r;
            radius_y *= r;
            radius_x1 = 0.0f;
            radius_y1 = 0.0f;
            x1_sqr /= r;
            y1_sqr /= r;
            scale = true;
        }
        else
        {
            // compute transformed center
            float r = (float) MathHelper.sqrt((1.0f - q) / q);
            if (large_arc != sweep)
            {
                radius_x1 = -r * y1_sqr;
                radius_y1 = r * x1_sqr;
            }
            else
            {
                radius_x1 = r * y1_sqr;
                radius_y1 = -r * x1_sqr;
            }
        }

        // compute transformed start and end points
        FloatPoint end0 = new FloatPoint(-x1_sqr - radius_x1, -y1_sqr - radius_y1);
        FloatPoint end1 = new FloatPoint((x1_sqr - radius_x1), (y1_sqr - radius_y1));

        // compute transform matrix
        Matrix transform = new Matrix(cos_rotation * radius_x, -sin_rotation * radius_x,
            sin_rotation * radius_y, cos_rotation * radius_y,
            (end_x + start_x) / 2, (end_y + start_y) / 2);

        // check for radius scale
        if (!scale)
        {
            transform.translateWithOrder(radius_x1 * transform.getM11() + radius_y1 * transform.getM21(),
                radius_x1 * transform.getM12() + radius_y1 * transform.getM22(), 1);
        }

        // compute one segment
        float[] cos_array = {0.0f};
        float[] sin_array = {0.0f};
        computeAngle(end0, end1, large_arc, sweep, cos_array, sin_array, segmentCount);
        int counter = segmentCount[0];
        float cos = cos_array[0];
        float sin = sin_array[0];

        float param = computeArcParameter(cos, 1.0f);

        // the side of the curve point
        if (!sweep)
        {
            param = -param;
        }

        float dx1 = -param * end0.getY();
        float dy1 = +param * end0.getX();

        ItemList<FloatPoint> arcPoints = new ItemList<FloatPoint>();
        for (int k = 1; k < counter; ++k)
        {
            FloatPoint next = new FloatPoint(end0.getX() * cos - end0.getY() * sin, end0.getX() * sin + end0.getY() * cos);
            dx2 = -param * next.getY();
            dy2 = +param * next.getX();

            // add next arc points
            arcPoints.addItem(transform.transformPoint(new FloatPoint(end0.getX() + dx1, end0.getY() + dy1)));
            arcPoints.addItem(transform.transformPoint(new FloatPoint(next.getX() - dx2, next.getY() - dy2)));
            arcPoints.addItem(transform.transformPoint(next));

            next.copyTo(end0);
            dx1 = dx2;
            dy1 = dy2;
        }

        // add final arc points
        dx2 = -param * end1.getY();
        dy2 = +param * end1.getX();
        arcPoints.addItem(transform.transformPoint(new FloatPoint(end0.getX() + dx1, end0.getY() + dy1)));
        arcPoints.addItem(transform.transformPoint(new FloatPoint(end1.getX() - dx2, end1.getY() - dy2)));
        arcPoints.addItem(new FloatPoint(end_x, end_y));

        return arcPoints;
    }

}
