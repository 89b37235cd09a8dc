package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered element that provides a direction for 
/// the content it contains.
/// </summary>
public interface DirectedElement extends StyleBase
{
    /// <summary> 
    /// Gets or sets the direction applied to the element.
    /// </summary>
    int getDirection();

    /**
     * The direction is a plain int; this interface defines no allowed values.
     */
    void setDirection(int value);
}
