package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a bordered container element in the layout.
/// </summary>
public interface BorderElement extends Element2
{
}
