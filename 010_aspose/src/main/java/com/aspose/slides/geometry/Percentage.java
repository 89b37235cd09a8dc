/*
 * Wraps an int percent that is compared and hashed by that int. It exposes the value as a fraction
 * of 100 and as that fraction passed through UnitConverter.pointsToEmuRounded.
 */
package com.aspose.slides.geometry;

import com.aspose.slides.p6a2feef8.convert.NumberComparer;

/**
 * An integer percent value that compares by value.
 */
public class Percentage {

    /**
     * Stays 0 when the no-argument constructor is used.
     */
    private int value;

    public Percentage()
    {
    }

    public Percentage(int value)
    {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (NumberComparer.referenceEquals(null, obj))
            return false;

        if (NumberComparer.referenceEquals(this, obj))
            return true;

        if (NumberComparer.getType(obj) != com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.getTypeInfo(Percentage.class))
            return false;

        return isEqualTo((Percentage) obj);
    }

    public boolean isEqualTo(Percentage other)
    {
        if (NumberComparer.referenceEquals(null, other))
            return false;

        if (NumberComparer.referenceEquals(this, other))
            return true;

        return other.value == value;
    }

    @Override
    public int hashCode()
    {
        // Returning the int itself matches isEqualTo, which compares only that int.
        return value;
    }

    public int getValue()
    {
        return value;
    }

    public double getFraction()
    {
        // This is floating division, so 45 gives 0.45 rather than the 0 that integer division
        // would yield.
        return getValue() / 100.0;
    }

    public double getScaled()
    {
        // Converts the fraction, not the raw percent: 0.45 for a value of 45.
        return com.aspose.slides.binaryio.UnitConverter.pointsToEmuRounded(this.getFraction());
    }
}
