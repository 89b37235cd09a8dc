package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered element with positioning and sizing properties.
/// </summary>
public interface BoundsElement extends ChartSeriesFormat
{
    /// <summary> 
    /// Gets or sets the horizontal coordinate of the element.
    /// </summary>
    float getX();

    /**
     * The interface puts no range on X, so negative coordinates are not rejected here.
     */
    void setX(float value);

    /// <summary> 
    /// Gets or sets the vertical coordinate of the element.
    /// </summary>
    float getY();

    /**
     * Y is a float, like X.
     */
    void setY(float value);

    /// <summary> 
    /// Gets or sets the width of the element.
    /// </summary>
    float getWidth();

    void setWidth(float value);

    /// <summary> 
    /// Gets or sets the height of the element.
    /// </summary>
    float getHeight();

    /**
     * Width and height have separate setters, and no range is declared for either.
     */
    void setHeight(float value);
}
