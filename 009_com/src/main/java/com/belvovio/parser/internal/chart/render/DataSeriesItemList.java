/*
 * Declares a cached collection of series items with a count and two index-based getters, getItem
 * and getItemAt.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.model.Collections.Generic.CacheCollection;

public interface DataSeriesItemList extends CacheCollection<DataSeriesItem> {
    DataSeriesItem getItem(int index);

    int getCount();

    DataSeriesItem getItemAt(int index);
}
