package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an interface that provides common graphics attributes.
/// </summary>
public interface PropertiesBase
{
}
