/*
 * Hash table that maps integer ids to MapEntry values, with typed insert and lookup; lookup casts
 * on read.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.HashTable;

public class EntryList extends HashTable
{
	public final void insertEntry(int id, MapEntry entry)
	{
		super.addItem(id, entry);
	}
	
	public final MapEntry getEntry(int id)
	{
		return (MapEntry)super.get_Item(id);
	}
	
	public EntryList()
	{
		
	}
}
