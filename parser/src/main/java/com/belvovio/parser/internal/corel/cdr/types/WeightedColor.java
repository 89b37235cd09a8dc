/*
 * Pairs a color with a double weight; the color stays null until setColor is called, and the
 * weight starts at 0.0.
 */
package com.belvovio.parser.internal.corel.cdr.types;

public class WeightedColor
{
    private ColorRef color;
    private double weight;

    public final ColorRef getColor()
    {
        return color;
    }

    public final void setColor(ColorRef value)
    {
        color = value;
    }

    public final double getWeight()
    {
        return weight;
    }

    public final void setWeight(double value)
    {
        weight = value;
    }
}
