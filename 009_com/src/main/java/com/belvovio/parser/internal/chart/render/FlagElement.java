package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element that stores a hidden flag.
/// </summary>
public interface FlagElement extends StyleBase
{
    /// <summary> 
    /// Gets a value indicating whether the element is hidden.
    /// </summary>
    /// <value> 
    /// <b> true </b> if the element is hidden; otherwise, <b> false </b>.
    /// </value>
    boolean isHidden();

    /// <summary> 
    /// Sets a value indicating whether the element is hidden.
    /// </summary>
    void setHidden(boolean value);
}
