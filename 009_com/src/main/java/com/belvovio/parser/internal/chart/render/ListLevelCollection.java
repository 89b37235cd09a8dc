/*
 * Cache collection of list level entries with indexed access, a count, and add and clear
 * operations.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.Collections.Generic.CacheCollection;

public interface ListLevelCollection extends CacheCollection<ListLevelEntry>
{
	ListLevelEntry get(int n);
	int getCount();
	void add(ListLevelEntry entry);
	void clear();
}
