package com.belvovio.parser.internal.chart.render;

/**
 * Width can only be set, while visibility can be both read and set.
 */
public interface BorderSide
{
    /// <summary>Sets the border width.</summary>
    void setWidth(float value);

    boolean isVisible();

    /// <summary>Sets a value indicating whether the side is visible.</summary>
    void setVisible(boolean value);
}
