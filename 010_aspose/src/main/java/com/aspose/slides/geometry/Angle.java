/*
 * Holds an angle as a double and compares it by value. fromDegrees wraps its input into one full
 * turn through the private normalize step. Both constructors and fromRadians store their value as
 * given. equals checks for null, identity and matching type information, then delegates to
 * isEqualTo, and hashCode hashes the same stored double.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.p6a2feef8.convert.DoubleUtils;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * An immutable angle value that compares by value.
 */
public class Angle {

    /**
     * Stored value; only instances built by fromDegrees have been normalized.
     */
    private double degrees;

    public Angle()
    {
        this.degrees = 0.0;
    }

    public Angle(double value)
    {
        this.degrees = value;
    }

    public static Angle fromDegrees(double degrees)
    {
        Angle value = new Angle(degrees);
        value.normalize();
        return value;
    }

    public static Angle fromRadians(double radians)
    {
        return new Angle(
            com.aspose.slides.binaryio.UnitConverter.wholeDegreesToAngleUnits(radians));
    }


    @Override
    public boolean equals(Object obj)
    {
        if (NumberComparer.referenceEquals(null, obj))
            return false;

        if (NumberComparer.referenceEquals(this, obj))
            return true;

        if (NumberComparer.getType(obj) != com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(Angle.class))
            return false;

        return isEqualTo((Angle) obj);
    }

    public boolean isEqualTo(Angle other)
    {
        if (NumberComparer.referenceEquals(null, other))
            return false;

        if (NumberComparer.referenceEquals(this, other))
            return true;

        return DoubleUtils.equals(other.degrees, degrees);
    }

    @Override
    public int hashCode()
    {
        return DoubleUtils.getHashCode(degrees);
    }

    private void normalize()
    {
        // One full turn in the stored unit, as returned by
        // UnitConverter.wholeDegreesToAngleUnits(360); call it F below.
        final double fullCircle =
            com.aspose.slides.binaryio.UnitConverter.wholeDegreesToAngleUnits(360);

        if (MathHelper.abs(degrees) > fullCircle)
        {
            // Java's % keeps the sign of the dividend, so -2.5F becomes -0.5F here and the loop
            // below lifts it to 0.5F. A value exactly equal to F is not reduced and stays F.
            degrees %= fullCircle;
        }

        while (degrees < 0)
        {
            // After the remainder step the value is above -F, so at most one addition is needed.
            degrees += fullCircle;
        }
    }

    public double getDegrees()
    {
        return this.degrees;
    }

    public double getRadians()
    {
        // Passes the stored value through UnitConverter.normalizedAngleUnitsToDegrees; no
        // normalization happens here.
        return com.aspose.slides.binaryio.UnitConverter.normalizedAngleUnitsToDegrees(this.getDegrees());
    }

    public double getGradians()
    {
        return com.aspose.slides.binaryio.UnitConverter.angleUnitsToDegreesExact(this.getDegrees());
    }
}
