package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents a parent element in the layout hierarchy that can contain 
/// child elements.
/// </summary>
public interface Element2
{
    /// <summary>
/// Gets child elements contained within this parent element.
/// </summary>
    Element2[] getChildren();
}
