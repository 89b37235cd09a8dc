package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// A collection of tab stops.
/// </summary>
public interface TabStopList extends CacheCollection<TabStop2>
{
}
