/*
 * Caches one StandardEncodingTable per string id, built from a glyph name array in which index i
 * maps to name i. Registration is double-checked under a lock, so the first table for an id is
 * kept and later registrations with that id are ignored. findNames returns null for an unknown id.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

import com.belvovio.parser.internal.chart.render.Collections.HashTable;

public class NameListCache
{
	private HashTable cache;
	
	private Object lock = new Object();
	
	NameListCache()
	{
		this.cache = new HashTable();
	}
	
	public final void registerNames(String id, String[] glyphNames)
	{
		
		if (!this.cache.containsKey(id))
		{
			synchronized (lock)
			{
				if (!this.cache.containsKey(id))
				{
                    StandardEncodingTable nameList = new StandardEncodingTable();
                    for (int i = 0; i < glyphNames.length; i++)
					{
						nameList.setGlyph(i, glyphNames[i]);
					}
					this.cache.addItem(id, nameList);
				}
			}
		}
	}
	
	final StandardEncodingTable findNames(String id)
	{
		if (this.cache.containsKey(id))
		{
            return (StandardEncodingTable)this.cache.get_Item(id);
		} 
		return null;
	}
}
