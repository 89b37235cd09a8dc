package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides an element that can be shown or hidden.
/// </summary>
public interface ToggleElement extends NodeBase
{
    /// <summary> 
    /// Sets a value indicating whether the toggle is visible.
    /// </summary>
    /// <value> A value indicating whether the toggle is visible.</value>
    void setVisible(boolean value);
}
