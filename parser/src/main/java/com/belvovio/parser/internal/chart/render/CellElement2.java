package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Represents an individual cell element contained within a grid structure.
/// </summary>
public interface CellElement2 extends Element2
{
}
