package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Provides a collection of vector graphics property objects.
/// </summary>
public interface PathPropertiesList extends ObjectList<PathProperties>
{
}
