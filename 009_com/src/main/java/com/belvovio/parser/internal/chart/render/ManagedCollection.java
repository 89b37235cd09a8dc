package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.slides.Collections.ICollection;
import com.belvovio.parser.internal.chart.render.slides.Collections.Generic.CacheCollection;

/**
 * Combines the generic cache collection with the untyped ICollection, so one object serves both
 * views.
 */
public interface ManagedCollection<T>
       extends CacheCollection<T>, ICollection {
}
