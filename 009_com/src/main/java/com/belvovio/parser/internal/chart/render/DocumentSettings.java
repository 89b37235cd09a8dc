package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents document-wide viewing and rendering preferences.
/// </summary>
public interface DocumentSettings extends PictureFrame
{
    /// <summary>
    /// Gets the viewing configuration.
    /// </summary>
    ViewSettings getViewSettings();

    /// <summary>
    /// Gets the resolution configuration.
    /// </summary>
    ResolutionElement getResolution();
}
