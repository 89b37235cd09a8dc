package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a group label element.
/// </summary>
public interface LabelElement extends Element2
{
}
