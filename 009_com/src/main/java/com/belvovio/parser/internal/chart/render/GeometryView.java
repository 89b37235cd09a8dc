package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides read-only geometry properties.
/// </summary>
public interface GeometryView extends ChartView
{
    /// <summary> 
    /// Gets the left position.
    /// </summary>
    double getLeft();

    /// <summary> 
    /// Gets the top position.
    /// </summary>
    float getTop();

    /// <summary> 
    /// Gets the right position.
    /// </summary>
    double getRight();

    /// <summary> 
    /// Gets the cap type.
    /// </summary>
    byte getCapType();

    /// <summary> 
    /// Gets the bottom position.
    /// </summary>
    double getBottom();

    /// <summary> 
    /// Gets the stroke width.
    /// </summary>
    double getStrokeWidth();

    /// <summary> 
    /// Gets a value indicating whether the element is filled.
    /// </summary>
    boolean isFilled();

    /// <summary> 
    /// Gets the opacity.
    /// </summary>
    double getOpacity();

    /// <summary> 
    /// Gets the radius.
    /// </summary>
    double getRadius();
}
