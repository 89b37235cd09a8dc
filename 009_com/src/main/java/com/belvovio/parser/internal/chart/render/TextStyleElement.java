package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines a renderable text decoration element.
/// </summary>
public interface TextStyleElement extends ChartView
{
}
