package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides properties for vector stroke operations.
/// </summary>
public interface StrokeProperties extends PropertyBase
{
    /// <summary>
/// Gets or sets the stroke dash style.
/// </summary>
/// <value>A value indicating the stroke dash style.</value>
    byte getDashStyle();

    /**
     * Dash style is a byte code, kept alongside the explicit pattern from getDashPattern.
     */
    void setDashStyle(byte value);

    /// <summary>
/// Gets the stroke dash pattern.
/// </summary>
    BorderFormat getDashPattern();

    /// <summary>
/// Gets the stroke dash offset.
/// </summary>
    DashOffsetValue getDashOffset();

    /// <summary>
/// Gets the stroke paint.
/// </summary>
/// <value>The stroke paint.</value>
    StyleBits getFillPaint();

    /// <summary>
/// Gets or sets the stroke cap style.
/// </summary>
/// <value>A value indicating the stroke cap style.</value>
    byte getCapStyle();

    /**
     * Cap style is a byte; PathProperties keeps separate start, end and dash caps.
     */
    void setCapStyle(byte value);
}
