package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// Provides a collection of key-value items.
/// </summary>
public interface KeyValueCollection extends CacheCollection<KeyValueItem>
{
    /// <summary>Gets the total number of items contained in the collection.</summary>
    int getCount();
}
