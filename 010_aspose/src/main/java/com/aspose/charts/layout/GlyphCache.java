/*
 * Maps characters to GlyphEntry objects in a Hashtable, with a separate count and stack that
 * reset() replaces together with the map.
 */
package com.aspose.charts.layout;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.Collections.Stack;

public class GlyphCache
{
	public Hashtable cache;
	public Stack stack = new Stack();
	public int count;
	
	public GlyphCache()
	{
		cache = new Hashtable();
	}
	
	/**
	 * i is passed on as the Hashtable's starting size.
	 */
	public GlyphCache(int i)
	{
		cache = new Hashtable(i);
	}
	
	public int getCount()
	{
		return count;
	}
	
	public GlyphEntry getEntry(char ch)
	{
		if (cache.containsKey(ch))
		{
			GlyphEntry v = (GlyphEntry)cache.get_Item(ch);
			return v;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Only replaces the entry of a character that is already a key; a character not yet present is
	 * not added, and null is returned in both cases.
	 */
	public GlyphEntry setEntry(char ch, GlyphEntry entry)
	{
		if (cache.containsKey(ch))
		{
			cache.set_Item(ch, entry);
			return null;
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Builds fresh map and stack objects instead of clearing them, so any reference held to the
	 * old ones keeps its contents.
	 */
	public void reset()
	{
		cache = new Hashtable();
		count = 0;
		stack = new Stack();
	}
}
