package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a horizontal flow element in the rendering layout.
/// </summary>
public interface RowElement extends Element2
{
}
