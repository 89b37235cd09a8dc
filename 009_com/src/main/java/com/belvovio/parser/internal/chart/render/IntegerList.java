package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

/// <summary>
/// A collection that also accepts int values.
/// </summary>
public interface IntegerList extends GenericList<SeriesPoint>
{
    /**
     * An overload that takes a raw int alongside the list's SeriesPoint elements.
     */
    void add(int value);
}
