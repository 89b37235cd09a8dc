package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a header section element in the document structure.
/// </summary>
public interface HeaderElement extends Element2
{
}
