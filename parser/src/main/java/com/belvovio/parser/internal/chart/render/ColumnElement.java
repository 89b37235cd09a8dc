package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a vertical flow element in the rendering layout.
/// </summary>
public interface ColumnElement extends Element2
{
}
