package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a logical grouping container.
/// </summary>
public interface GroupingElement extends Element2
{
}
