package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides resolution-specific settings, including display density, scaling factors,
/// offsets and margins.
/// </summary>
public interface ResolutionElement extends PropertyBase
{
    /// <summary>
    /// Gets the resolution in dots per inch.
    /// </summary>
    int getDpi();

    /// <summary>
    /// Gets or sets the vertical resolution, in dots per inch.
    /// </summary>
    int getDpiY();

    /**
     * Only the vertical DPI can be set; getDpi, scaling, offsets and margins are read-only.
     * ResolutionView also exposes getDpiY, without a setter.
     */
    void setDpiY(int value);

    /// <summary>
    /// Gets the size of the output medium.
    /// </summary>
    ElementKey getSize();

    /// <summary>
/// Gets the horizontal scaling factor.
/// </summary>
    float getScaleX();

    /// <summary>
/// Gets the vertical scaling factor.
/// </summary>
    float getScaleY();

    /// <summary>
/// Gets the horizontal offset applied to content positioning.
/// </summary>
    float getOffsetX();

    /// <summary>
/// Gets the vertical offset applied to content positioning.
/// </summary>
    float getOffsetY();

    /// <summary>
/// Gets the left margin.
/// </summary>
    float getMarginLeft();

    /// <summary>
/// Gets the top margin.
/// </summary>
    float getMarginTop();

    /// <summary>
/// Gets the right margin.
/// </summary>
    float getMarginRight();

    /// <summary>
/// Gets the bottom margin.
/// </summary>
    float getMarginBottom();
}
