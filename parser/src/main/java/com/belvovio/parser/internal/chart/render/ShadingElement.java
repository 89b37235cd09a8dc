package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a shading element applied to a rendered content region.
/// </summary>
public interface ShadingElement extends Element2
{
}
