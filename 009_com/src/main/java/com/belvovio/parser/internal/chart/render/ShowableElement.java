package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered element that can present additional data.
/// </summary>
public interface ShowableElement
{
    /// <summary> 
    /// Gets a value indicating whether additional data can 
    /// be presented for the element.
    /// </summary>
    boolean isShowable();

    /// <summary> 
    /// Gets the data that can be presented for the element.
    /// </summary>
    ShowData getShowData();
}
