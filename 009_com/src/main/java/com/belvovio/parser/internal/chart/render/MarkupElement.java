package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines markup metadata associated with an element in the rendered structure.
/// </summary>
public interface MarkupElement extends ElementBase
{
}
