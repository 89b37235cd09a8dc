package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.Collections.Generic.CacheCollection;

/// <summary>
/// Defines a rendered element that groups and presents sequential collections of 
/// elements.
/// </summary>
public interface ElementSequence extends CacheCollection
{
}
