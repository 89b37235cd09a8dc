package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines a container element that groups child content into a single element.
/// </summary>
public interface ContainerElement extends ExchangeBaseType
{
}
