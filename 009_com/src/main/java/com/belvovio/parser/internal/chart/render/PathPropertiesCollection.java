package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides an immutable collection of vector graphics property objects.
/// </summary>
public interface PathPropertiesCollection extends ObjectList<PathPropertiesView>
{
    /// <summary>
/// Gets the graphics property object at the specified index.
/// </summary>
/// <value>The graphics property object.</value>
    PathPropertiesView getPropertiesAt(int index);
}
