package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides read-only resolution metadata associated with document rendering.
/// </summary>
public interface ResolutionView extends PropertyBase
{
    /// <summary>
    /// Gets the resolution for rendering, in dots per inch (DPI).
    /// </summary>
    int getDpi();

    /// <summary>
    /// Gets the vertical resolution used during rendering, expressed in DPI (dots per inch).
    /// </summary>
    int getDpiY();

    /// <summary>
    /// Gets the content format information.
    /// </summary>
    ContentInfo getFormatInfo();
}
