package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Defines an element that contains and allows the modification of 
/// child elements in the collection.
/// </summary>
public interface MutableElementCollection extends Element2, ElementCollection2
{
}
