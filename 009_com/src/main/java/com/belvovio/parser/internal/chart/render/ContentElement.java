package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element that encapsulates rendered content from a document.
/// </summary>
public interface ContentElement extends ItemIdList
{
}
