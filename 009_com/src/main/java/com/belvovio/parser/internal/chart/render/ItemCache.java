/*
 * Keeps a list of CachedItem entries keyed by a LayoutItem and an index, creating each entry on
 * first request so that later lookups return the same object. All three iterator accessors hand
 * out the underlying list's item iterator.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.core.render.Collections.Generic.CacheCollection;
import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericIterator;
import com.belvovio.parser.internal.chart.core.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.core.render.Collections.ItemCollection;
import com.belvovio.parser.internal.chart.core.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.chart.core.render.ms.System.Disposable;

import java.util.Iterator;

class ItemCache implements CacheCollection<CachedItem>
{
	private GenericList<CachedItem> items = new GenericList<CachedItem>();

	public final CachedItem findOrAdd(LayoutItem item, int index)
	{
		GenericIterator<CachedItem> generator = items.itemIterator();

		try
		{
			while (generator.hasNext())
			{
				CachedItem ci = generator.next();
				// Matching uses reference identity on the item plus the index, so an equal but
				// distinct LayoutItem gets its own entry.
				if (ci.getItem() == item && ci.getIndex() == index)
				{
					return ci;
				}
			}
		}
		finally
		{
			// Also runs on the early return, so the iterator is disposed whenever it supports
			// Disposable.
			if (TypeHelper.isInstanceOf(generator, Disposable.class))
				((Disposable)generator).dispose();
		}

		// The primary and secondary values for this index are read once, when the entry is
		// created, and passed to it.
		CachedItem newItem = new CachedItem(item, index, item.getPrimaryValue(index), item.getSecondaryValue(index));
		this.items.addItem(newItem);
		return newItem;
	}

	@Override
	public final GenericIterator<CachedItem> typedIterator()
	{
		return items.itemIterator();
	}

	@Override
	public ItemCollection untypedIterator() {
		return typedIterator();
	}

	@Override
	public Iterator iterator() {
		return typedIterator();
	}
}
