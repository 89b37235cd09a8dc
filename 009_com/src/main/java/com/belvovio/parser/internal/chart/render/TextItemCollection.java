package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// Represents a collection of text items.
/// </summary>
public interface TextItemCollection extends CacheCollection<TextItem>, TextContainer
{
    /// <summary>
/// Gets the text item at the specified index within the collection.
/// </summary>
/// <param name="index"> The zero-based position of the item to retrieve.</param>
/// <returns> The text item located at the given index.</returns>
    TextItem getItemAt(int index);

    /// <summary>
/// Gets the number of text items contained in the collection.
/// </summary>
    int getCount();

    /// <summary>
/// Adds a new text item to the collection.
/// </summary>
/// <param name="item"> The text item to add to the collection.</param>
    void addItem(TextItem item);

    /// <summary>
/// Gets the index of the specified collection.
/// </summary>
    int indexOf(TextItemCollection item);

    /// <summary>
/// Removes all text items from the collection.
/// </summary>
    void clear();

    /// <summary>
/// Removes the text item at the specified index in the collection.
/// </summary>
/// <param name="index"> The zero-based position of the item to remove.</param>
    void removeAt(int index);
}
