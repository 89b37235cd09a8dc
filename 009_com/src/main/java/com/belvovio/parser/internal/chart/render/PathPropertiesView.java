package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides immutable access to vector graphics properties.
/// </summary>
public interface PathPropertiesView extends PropertiesBase
{
    /// <summary>
/// Gets the fill properties.
/// </summary>
/// <value>The fill properties.</value>
    FillProperties getFill();

    /// <summary>
/// Gets the stroke properties.
/// </summary>
/// <value>The stroke properties.</value>
    StrokeStyle getStroke();

    /// <summary>
/// Gets the line width.
/// </summary>
/// <value>The line width.</value>
    double getWidth();

    /// <summary>
/// Gets the line cap style.
/// </summary>
/// <value>The line cap style.</value>
    byte getLineCap();

    /// <summary>
/// Gets the line dash array.
/// </summary>
/// <value>The line dash array.</value>
    float[] getDashArray();

    /// <summary>
/// Gets the line join style.
/// </summary>
/// <value>The line join style.</value>
    byte getLineJoin();

    /// <summary>
/// Gets the start cap style.
/// </summary>
/// <value>The start cap style.</value>
    byte getStartCap();

    /// <summary>
/// Gets the end cap style.
/// </summary>
/// <value>The end cap style.</value>
    byte getEndCap();

    /// <summary>
/// Gets the dash cap style.
/// </summary>
/// <value>The dash cap style.</value>
    byte getDashCap();

    /// <summary>
/// Gets the miter limit.
/// </summary>
/// <value>The miter limit.</value>
    float getMiterLimit();

    /// <summary>
/// Gets the flatness.
/// </summary>
/// <value>The flatness.</value>
    byte getFlatness();

    /// <summary>
/// Gets the smoothness.
/// </summary>
/// <value>The smoothness.</value>
    byte getSmoothness();

    /// <summary>
/// Gets the opacity mode.
/// </summary>
/// <value>The opacity mode.</value>
    byte getOpacityMode();

    /// <summary>
/// Gets the blend mode.
/// </summary>
/// <value>The blend mode.</value>
    byte getBlendMode();

    /// <summary>
/// Gets the render mode.
/// </summary>
/// <value>The render mode.</value>
    byte getRenderMode();

    /// <summary>
/// Gets the clip mode.
/// </summary>
/// <value>The clip mode.</value>
    byte getClipMode();

    /// <summary>
/// Verifies whether the specified object is equivalent to the current object.
/// </summary>
/// <param name="other">The object to compare with the current object.</param>
/// <returns><see langword="true"/> if the specified object is equivalent to the current object; otherwise, <see langword="false"/>.</returns>
    boolean isEqualTo(PathPropertiesView other);
}
