package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

/**
 * Holds an arc as a circle center, a radius and two angles in degrees, plus two direction flags.
 * All fields are primitives, so a copy never shares state with its source.
 */
class ArcGeometry extends ChartObjectBase {
    private double centerX;

    private double centerY;

    private double radius;

    private double startAngle;

    private double swingAngle;

    private boolean reversed;

    private boolean invertSweep;

    public ArcGeometry()
    {
    }

    /**
     * Gets the x-coordinate of the upper-left corner of the square defining the
     * current arc.
     * 
     * @return The x-coordinate of the arc
     */
    public double getLeft()
    {
        return centerX - radius;
    }

    /**
     * Gets the y-coordinate of the upper-left corner of the square defining the
     * current arc.
     * 
     * @return The y-coordinate of the arc
     */
    public double getTop()
    {
        return centerY - radius;
    }

    /**
     * Gets the x-coordinate of the center of the circle that bounds the current
     * arc.
     * 
     * @return The x-coordinate of the center of the circle that bounds the
     *         current arc
     */
    public double getCenterX()
    {
        return centerX;
    }

    /**
     * Gets the y-coordinate of the center of the circle that bounds the current
     * arc.
     * 
     * @return The y-coordinate of the center of the circle that bounds the
     *         current arc
     */
    public double getCenterY()
    {
        return centerY;
    }

    /**
     * Gets the radius of the circle that bounds the current arc.
     * 
     * @return The radius of the circle that bounds the current arc
     */
    public double getRadius()
    {
        return radius;
    }

    /**
     * Gets the diameter of the circle containing the current arc.
     * 
     * @return The diameter of the circle containing the current arc
     */
    public double getDiameter()
    {
        return radius * 2;
    }

    /**
     * Gets the angle at which the arc is starting.
     * 
     * @return The starting angle in degrees
     */
    public double getStartAngle()
    {
        return startAngle;
    }

    /**
     * Gets the second angle of the arc.
     * 
     * @return The angle in degrees
     */
    public double getSwingAngle()
    {
        return swingAngle;
    }

    /**
     * Returns a value showing whether the arc is reversed
     */
    public boolean isReversed()
    {
        return reversed;
    }

    public boolean isInvertSweep()
    {
        return invertSweep;
    }

    public ArcGeometry(double centerX, double centerY, double radius,
            double startAngle, double swingAngle, boolean reversed)
    {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.startAngle = startAngle;
        this.swingAngle = swingAngle;
        this.reversed = reversed;
        this.invertSweep = false;
    }

    /**
     * Builds the arc whose chord is the given line; the sign of offset picks
     * the side on which the center lies.
     */
    public ArcGeometry(double offset, GeometryRect lineGeo, double startLocalFraction, double swingLocalFraction, boolean invert)
    {
        // Rotates the line direction by 90 degrees to get the perpendicular along which the center
        // is moved away from the chord midpoint.
        Vector2D dir = new Vector2D(-lineGeo.getDirection().getY(), lineGeo.getDirection().getX());

        // Raising a short offset to the chord length keeps r at least half the chord, so the
        // square root below never gets a negative argument.
        if (MathHelper.abs(offset) < lineGeo.getDiagonal())
            offset = offset < 0.0 ? -lineGeo.getDiagonal() : lineGeo.getDiagonal();

        // The offset acts as a diameter. For example, offset 10 on a chord of 6 gives r = 5 and h
        // = sqrt(25 - 9) = 4.
        double r = MathHelper.abs(offset / 2.0);

        double h = MathHelper.sqrt(
            MathHelper.pow(r, 2.0) - MathHelper.pow(lineGeo.getDiagonal() / 2.0, 2.0));

        double cx = offset > 0.0 ? lineGeo.getMinX() + lineGeo.getWidth() / 2.0 - dir.getX() * h :
            lineGeo.getMinX() + lineGeo.getWidth() / 2.0 + dir.getX() * h;
        double cy = offset > 0.0 ? lineGeo.getMinY() + lineGeo.getHeight() / 2.0 - dir.getY() * h :
            lineGeo.getMinY() + lineGeo.getHeight() / 2.0 + dir.getY() * h;

        // convert to degrees
        startLocalFraction = 180.0 * startLocalFraction / (3.141592653589793 * r);
        // Arc length divided by radius gives radians, and multiplying by 180/pi gives degrees. For
        // example, length 7.854 at r = 5 gives 90.
        swingLocalFraction = 180.0 * swingLocalFraction / (3.141592653589793 * r);

        // default arc
        double startAngle = new GeometryRect(cx, cy, offset > 0 ? lineGeo.getLeft() : lineGeo.getRight(),
            offset > 0 ? lineGeo.getTop() : lineGeo.getBottom()).getAngle();

        double swingAngle = new GeometryRect(cx, cy, offset > 0 ? lineGeo.getRight() : lineGeo.getLeft(),
            offset > 0 ? lineGeo.getBottom() : lineGeo.getTop()).getAngle();

        // Only a negative offset with invert set swaps which fraction shifts which angle.
        if (offset < 0.0 && invert)
        {
            startAngle -= swingLocalFraction;
            swingAngle += startLocalFraction;
        }
        else
        {
            startAngle += offset > 0 ? startLocalFraction : swingLocalFraction;
            swingAngle += offset > 0 ? -swingLocalFraction : -startLocalFraction;
        }

        // normalize angles
        for (int i = 0; i < 2; i++)
        {
            // Runs a single pass per angle, so only values within one turn of [0, 360] are
            // wrapped. For example, -30 becomes 330 and 370 becomes 10, while exactly 360 is kept.
            if ((i == 1 ? swingAngle : startAngle) > 360.0)
                if (i == 1) swingAngle -= 360.0;
                else startAngle -= 360.0;
            else if ((i == 1 ? swingAngle : startAngle) < 0.0)
                if (i == 1) swingAngle = 360.0 + swingAngle;
                else startAngle = 360.0 + startAngle;
        }

        this.centerX = cx;
        this.centerY = cy;
        this.radius = r;
        this.startAngle = startAngle;
        this.swingAngle = swingAngle;
        // Taken from the offset after it has been raised to the chord length.
        this.reversed = offset < 0.0;
        this.invertSweep = invert;
    }

    public void copyTo(ArcGeometry target)
    {
        target.centerX = this.centerX;
        target.centerY = this.centerY;
        target.radius = this.radius;
        target.startAngle = this.startAngle;
        target.swingAngle = this.swingAngle;
        target.reversed = this.reversed;
        target.invertSweep = this.invertSweep;
    }

    public ArcGeometry copy()
    {
        ArcGeometry value = new ArcGeometry();
        copyTo(value);
        return value;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

    private boolean isSameAs(ArcGeometry other)
    {
        // Compares doubles with ==, so NaN fields never match, while 0.0 and -0.0 do.
        return other.centerX == this.centerX && other.centerY == this.centerY
            && other.radius == this.radius && other.startAngle == this.startAngle
            && other.swingAngle == this.swingAngle && other.reversed == this.reversed
            && other.invertSweep == this.invertSweep;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, null fails here with AssertionError. Without them, the next
        // check returns false.
        assert obj != null;
        if (NumberComparer.referenceEquals(null, obj))
        {
            return false;
        }

        if (NumberComparer.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof ArcGeometry))
            return false;

        return isSameAs((ArcGeometry)obj);
    }

    public static boolean areEqual(ArcGeometry value1, ArcGeometry value2)
    {
        // A null value1 throws NullPointerException.
        return value1.equals(value2);
    }

    @Override
    public Object Clone()
    {
        return this.copy();
    }

    @Override
    public void CloneTo(Object o)
    {
        // Throws ClassCastException unless the target is an ArcGeometry.
        this.copyTo((ArcGeometry)o);
    }
}
