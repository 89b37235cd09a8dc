package com.belvovio.parser.internal.chart.render;

/// <summary>
/// Strongly-typed toggle element collection.
/// </summary>
public interface ShapeCollection4
{
    /// <summary> 
    /// Gets a toggle element at a specific index.
    /// </summary>
    /// <param name="index"> The zero-based index of the element to retrieve.</param>
    /// <returns> The toggle element at the specified index.</returns>
    ToggleElement getShapeAt(int index);

    /// <summary> 
    /// Gets the number of toggle elements in the collection.
    /// </summary>
    /// <value> The number of elements in the collection.</value>
    int getCount();
}
