package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element that provides geometry properties.
/// </summary>
public interface GeometryElement extends ElementBase
{
    /// <summary>
/// Gets or sets the left position.
/// </summary>
    double getLeft();

    /**
     * GeometryView exposes the same geometry read-only, with matching types.
     */
    void setLeft(double value);

    /// <summary>
/// Gets or sets the top position.
/// </summary>
    float getTop();

    /**
     * Top is a float, while left, right and bottom are doubles.
     */
    void setTop(float value);

    /// <summary>
/// Gets or sets the right position.
/// </summary>
    double getRight();

    void setRight(double value);

    /// <summary>
/// Gets the fill of the element.
/// </summary>
    BorderFormat getFill();

    /// <summary>
    /// Gets or sets the cap type.
    /// </summary>
    byte getCapType();

    void setCapType(byte value);

    /// <summary>
/// Gets or sets the bottom position.
/// </summary>
    double getBottom();

    void setBottom(double value);

    /// <summary>
/// Gets or sets the stroke width.
/// </summary>
    double getStrokeWidth();

    /**
     * Stroke width is a double, like left, right and bottom.
     */
    void setStrokeWidth(double value);

    /// <summary>
/// Gets a value indicating whether the element is filled.
/// </summary>
    boolean isFilled();

    /// <summary>
/// Sets a value indicating whether the element is filled.
/// </summary>
    void setFilled(boolean value);

    /// <summary>
/// Gets or sets the opacity.
/// </summary>
    double getOpacity();

    /**
     * Opacity is a double; this interface places no range on it.
     */
    void setOpacity(double value);

    /// <summary>
/// Gets or sets the radius.
/// </summary>
    double getRadius();

    /**
     * Radius is a double.
     */
    void setRadius(double value);
}
