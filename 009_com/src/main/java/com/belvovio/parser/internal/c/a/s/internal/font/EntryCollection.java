/*
 * Typed wrapper over an item list that holds FontOperand entries. The untyped get_Item goes
 * through getEntry, so every read is cast to FontOperand.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.ItemCollectionBase;

class EntryCollection extends ItemCollectionBase
{
	
	public final void addEntry(FontOperand entry)
	{
		this.getItems().addItem(entry);
	}
	
	public final FontOperand getEntry(int index)
	{
		return (FontOperand)this.getItems().get_Item(index);
	}
	
	public EntryCollection()
	{
		
	}
	@Override
	public Object get_Item(int index)
	{
		return getEntry(index);
	}
	
}
