package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a group marker identifying a section within a document.
/// </summary>
public interface SectionMarkerElement extends Element2
{
}
