package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a footer section element in the document structure.
/// </summary>
public interface FooterElement extends Element2
{
}
