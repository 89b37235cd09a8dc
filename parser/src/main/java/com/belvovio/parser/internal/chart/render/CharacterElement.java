package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines a character element within a document.
/// </summary>
public interface CharacterElement extends Element2, CharacterMetrics
{
}
