package com.belvovio.parser.internal.io;

import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.api.impl.tools.Exceptions.ArgumentOutOfRangeException2;

/**
 * Closed interval [min, max] with min strictly below max, used to clamp values and to remap them
 * between ranges.
 */
public class DoubleRange
{
    /**
     * Gets the maximum coordinate used on the bounded box.
     */
    public final double max;

    /**
     * Gets the minimum coordinate used on the bounded box.
     */
    public final double min;

    /**
     * Initializes a new instance of the {@link DoubleRange} class.
     *
     * @param min The lower value for the range.
     * @param max The upper value for the range.
     */
    public DoubleRange(double min, double max) {
        // Equal bounds are rejected too, which keeps getLength positive and remap free of division
        // by zero.
        if (min >= max) {
            throw new ArgumentOutOfRangeException2("min", "Minimum must be less than maximum");
        } else {
            this.min = min;
            this.max = max;
        }
    }

    /**
     * Gets the length defined by the minimum and maximum values.
     *
     * @return The length.
     */
    public final double getLength()
    {
        return this.max - this.min;
    }

    /**
     * Gets the byte range (0-255).
     *
     * @return The byte range (0-255).
     */
    public static DoubleRange byteRange()
    {
        return new DoubleRange(0.0, 255.0);
    }

    /**
     * Gets the bounded box defined by unit range (0-1).
     *
     * @return The bounded box defined by unit range (0-1).
     */
    public static DoubleRange unitRange()
    {
        return new DoubleRange(0.0, 1.0);
    }

    /**
     * Maps value linearly from valueBand onto newBand; for example, 127.5 in byteRange() gives 0.5
     * in unitRange(). Values outside valueBand throw, so nothing is extrapolated.
     */
    public static double remap(double value, DoubleRange valueBand, DoubleRange newBand)
    {
        if (valueBand == null)
        {
            throw new ArgumentNullException2("valueBand");
        }

        if (newBand == null)
        {
            throw new ArgumentNullException2("newBand");
        }

        if (!valueBand.contains(value))
        {
            throw new ArgumentOutOfRangeException2("value");
        }

        double scaleByLength = (value - valueBand.min) / valueBand.getLength();
        return newBand.min + newBand.getLength() * scaleByLength;
    }

    /**
     * Checks whether the specified value is contained inside the bounded box.
     *
     * @param value The value.
     * @return {@code true} if the value is contained inside the bounded box, otherwise {@code false}.
     */
    public final boolean contains(double value)
    {
        // Both ends are inclusive.
        return value >= this.min && value <= this.max;
    }

    /**
     * Clamps the specified value to fit the bounded box range.
     *
     * @param value The value.
     * @return The value that fits the bounded box range.
     */
    public final double clamp(double value)
    {
        // For example, unitRange().clamp(1.5) gives 1.0 and clamp(-2) gives 0.0.
        if (this.contains(value))
        {
            return value;
        }
        else if (value < this.min)
        {
            return this.min;
        }
        else
        {
            return this.max;
        }
    }
}
