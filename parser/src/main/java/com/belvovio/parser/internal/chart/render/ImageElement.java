package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element that represents image content within a renderable element hierarchy.
/// </summary>
public interface ImageElement extends Element2
{
}
