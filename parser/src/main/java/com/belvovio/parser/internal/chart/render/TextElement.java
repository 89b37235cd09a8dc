package com.belvovio.parser.internal.chart.render;

/// <summary> 
/// Defines a rendered text element contained in a document-based structure.
/// </summary>
public interface TextElement extends Element2
{
}
