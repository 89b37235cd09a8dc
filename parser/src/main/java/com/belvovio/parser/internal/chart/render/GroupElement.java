package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a grouping element in the document structure.
/// </summary>
public interface GroupElement extends Element2
{
}
