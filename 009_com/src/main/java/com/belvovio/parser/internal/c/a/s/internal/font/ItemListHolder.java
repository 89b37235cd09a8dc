/*
 * Wraps a list of TiffFrameBase items. It keeps the caller's list instance in place of the empty
 * list from the field initializer.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;

public class ItemListHolder
{
	private GenericList<TiffFrameBase> items = new GenericList<TiffFrameBase>();
	
	public ItemListHolder(GenericList<TiffFrameBase> items)
	{
		this.items = items;
	}
}
