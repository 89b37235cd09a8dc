/*
 * Models an arc of the ellipse inscribed in a rectangle, keeping the rectangle's top-left corner
 * and size plus a start angle and a sweep in degrees. Points on it come from turning an angle into
 * the ellipse's parametric angle and applying x = cx + rx cos, y = cy + ry sin. toBezierCurves
 * chops the sweep into cubic pieces built the same way.
 */
package com.belvovio.parser.internal.c.a.i.t.element;

import com.belvovio.parser.internal.core.engine.ported.graphics.geometry.Bounds;
import com.belvovio.parser.internal.bitmap.FloatPoint;
import com.belvovio.parser.internal.bitmap.Rectangle3;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.io.AngleUtils;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;

public class EllipticalArc {
    private final FloatPoint origin;
    /**
     * Holds the rectangle's full width and height; getRadii and getCenter halve them on each call.
     */
    private final Bounds radii;
    private double startAngle;
    private double sweepAngle;

    public EllipticalArc() {
        this.origin = FloatPoint.ORIGIN.copy();
        this.radii = Bounds.EMPTY.copy();
    }

    public EllipticalArc(Rectangle3 rectangle, double startAngle, double sweepAngle) {
        this();
        rectangle.getLocation().copyTo(this.origin);
        rectangle.getSize().copyTo(this.radii);
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    public EllipticalArc(Rectangle3 rectangle) {
        // Start 0 with sweep 360 covers the whole ellipse.
        this(rectangle, 0.0, 360.0);
    }

    public FloatPoint getStartPoint() {
        return this.pointAt(AngleUtils.toRadians(this.startAngle));
    }

    public FloatPoint getEndPoint() {
        return this.pointAt(AngleUtils.toRadians(this.startAngle + this.sweepAngle));
    }

    // Splits the arc into pieces of at most 45 degrees, one cubic curve each.
    public CubicPoints[] toBezierCurves() {
        // One piece per whole 45 degrees of sweep plus one for any remainder, capped at 8 pieces,
        // since eight times 45 is 360 degrees.
        int segmentCount = TypeHelper.ToFloatHelper(MathHelper.abs(this.sweepAngle) / 45.0);
        if (this.sweepAngle % 45.0 != 0.0) {
            ++segmentCount;
        }
        int count = MathHelper.min(segmentCount, TypeHelper.ToFloatHelper(8.0));
        CubicPoints[] curves = new CubicPoints[count];
        double angle = this.startAngle;
        double direction = MathHelper.sign(this.sweepAngle);
        for (int i = 0; i < count; ++i) {
            // Each step is 45 degrees or whatever is left to the end angle, signed like the sweep,
            // so the last piece is the short one. With start 30 and sweep -100 the steps are -45,
            // -45 and -10.
            double step = MathHelper.min(45.0, MathHelper.abs(this.startAngle + this.sweepAngle - angle)) * direction;
            curves[i] = this.createCurve(angle, step);
            angle += step;
        }
        return curves;
    }

    private CubicPoints createCurve(double angle, double sweep) {
        double start = AngleUtils.toRadians(angle);
        double sweepRadians = AngleUtils.toRadians(sweep);
        double startParameter = this.toParametricAngle(start);
        double endParameter = this.toParametricAngle(start + sweepRadians);
        double delta = endParameter - startParameter;
        // Distance factor of the control points from the end points.
        double factor = Math.sin(delta) * (Math.sqrt(4.0 + 3.0 * MathHelper.pow(MathHelper.tan(delta / 2.0), 2.0)) - 1.0) / 3.0;
        CubicPoints curve = new CubicPoints();
        curve.setStartPoint(this.pointAt(start));
        curve.setEndPoint(this.pointAt(start + sweepRadians));
        Bounds size = this.getRadii();
        FloatPoint startPoint = curve.getStartPoint();
        FloatPoint endPoint = curve.getEndPoint();
        // Control points move from each end along the ellipse tangent (-rx sin t, ry cos t):
        // forward at the start, backward at the end, scaled by factor.
        curve.setControlPoint1(new FloatPoint((float) (startPoint.getX() - factor * size.getWidth() * Math.sin(startParameter)), (float) (startPoint.getY() + factor * size.getHeight() * Math.cos(startParameter))));
        curve.setControlPoint2(new FloatPoint((float) (endPoint.getX() + factor * size.getWidth() * Math.sin(endParameter)), (float) (endPoint.getY() - factor * size.getHeight() * Math.cos(endParameter))));
        return curve;
    }

    private FloatPoint pointAt(double angle) {
        double parameter = this.toParametricAngle(angle);
        Bounds size = this.getRadii();
        FloatPoint center = this.getCenter();
        return new FloatPoint((float) (center.getX() + size.getWidth() * Math.cos(parameter)), (float) (center.getY() + size.getHeight() * Math.sin(parameter)));
    }

    private double toParametricAngle(double angle) {
        Bounds size = this.getRadii();
        // Scaling the sine by 1/ry and the cosine by 1/rx gives the parameter whose point lies on
        // the ray at the given polar angle from the center. On a circle this returns the same
        // angle, within [-pi, pi].
        return Math.atan2(1.0 / size.getHeight() * Math.sin(angle), 1.0 / size.getWidth() * Math.cos(angle));
    }

    public Bounds getRadii() {
        return new Bounds(this.radii.getWidth() / 2.0f, this.radii.getHeight() / 2.0f);
    }

    public FloatPoint getCenter() {
        return new FloatPoint(this.origin.getX() + this.getRadii().getWidth(), this.origin.getY() + this.getRadii().getHeight());
    }
}
