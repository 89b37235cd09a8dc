/*
 * Appendable list of KeyValueItem entries behind KeyValueCollection; iterator and
 * getObjectEnumerator both return getEnumerator's result from the backing list.
 */
package com.belvovio.parser.internal.chart.render;

import java.util.Iterator;

public class PointValueCollection implements KeyValueCollection
{
	@Override
	public final int getCount()
	{
		return this.entries.size();
	}

	@Override
	public final com.belvovio.parser.internal.chart.render.Collections.Generic.ItemEnumerator<KeyValueItem> getEnumerator()
	{
		return this.entries.getEnumerator();
	}
	private com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<KeyValueItem> entries = new com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList<KeyValueItem>();

	/**
	 * Entries are appended in call order; this method makes no duplicate or null check.
	 */
	final void addEntry(KeyValueItem entry)
	{
		this.entries.addItem(entry);
	}

	@Override
	public Iterator iterator()
	{
		return getEnumerator();
	}

	@Override
	public com.belvovio.parser.internal.chart.render.Collections.ObjectCollection getObjectEnumerator()
	{
		return getEnumerator();
	}
}
