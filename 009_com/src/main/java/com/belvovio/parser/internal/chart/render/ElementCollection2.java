package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// Defines a collection of child elements.
/// </summary>
public interface ElementCollection2 extends CacheCollection<Element2>
{
    /// <summary>
/// Gets the total number of child elements contained in the collection.
/// </summary>
    int getCount();

    /// <summary>
/// Adds a child element to the collection.
/// </summary>
    void addElement(Element2 e);

    /// <summary>
/// Removes all child elements from the collection.
/// </summary>
    void clear();

    /// <summary>
/// Copies the child elements of the collection to an array, 
/// starting at a given index.
/// </summary>
    void copyTo(Element2[] array, int index);
}
