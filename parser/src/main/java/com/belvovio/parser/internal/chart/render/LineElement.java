package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element used to render line-based content within a renderable element structure.
/// </summary>
public interface LineElement extends Element2
{
}
