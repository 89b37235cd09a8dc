package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an interface that provides fill properties for vector graphics.
/// </summary>
public interface FillProperties extends PropertyBase
{
    /// <summary>
/// Gets the fill rule.
/// </summary>
/// <value>A value indicating the fill rule.</value>
    byte getFillRule();

    /// <summary>
/// Gets the fill pattern.
/// </summary>
    GradientFormat2 getFillPattern();

    /// <summary>
/// Gets the fill brush.
/// </summary>
/// <value>The fill brush.</value>
    ReadonlyStyleBits getFillBrush();

    /// <summary>
/// Gets a value indicating whether the fill is active.
/// </summary>
/// <value>A value indicating whether the fill is active.</value>
    boolean isFilled();
}
