/*
 * Cursor over an ItemSource. The entry queries (first, last, empty, position, children and
 * attributes) read source.entries at source.index when they are called. Copies share the same
 * ItemSource, so every copy follows any change to that index. Equality and hash depend only on the
 * source.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.g;
import com.belvovio.parser.internal.c.a.e.system.w;

class ItemCursor extends w
{
	/**
	 * The no-argument form leaves source null, and the entry queries throw NullPointerException
	 * until copyTo fills it.
	 */
	public ItemCursor()
	{
	}
	
	ItemCursor(ItemSource source)
	{
		this.source = source;
	}
	
	private ItemSource source;
	
	final boolean isFirst()
	{
		return this.source.entries[this.source.index].isFirst();
	}
	
	final boolean isLast()
	{
		return this.source.entries[this.source.index].isLast();
	}
	
	final boolean isEmpty()
	{
		return this.source.entries[this.source.index].isEmpty();
	}
	
	final int getPosition()
	{
		return this.source.entries[this.source.index].position;
	}
	
	final boolean hasChildren()
	{
		return !this.source.entries[this.source.index].children.isEmpty();
	}
	
	final ItemSource.ItemChildren getChildren()
	{
		// getChildren and getAttributes wrap the whole source rather than the current entry.
		// Unlike the queries above, they do not read index here.
		return new ItemSource.ItemChildren(this.source);
	}
	
	final boolean hasAttributes()
	{
		return !this.source.entries[this.source.index].attributes.isEmpty();
	}
	
	final ItemSource.ItemAttributes getAttributes()
	{
		return new ItemSource.ItemAttributes(this.source);
	}
	
	public void copyTo(ItemCursor pDeft)
	{
		// The copy is shallow: the target ends up sharing this cursor's source.
		pDeft.source = this.source;
	}
	
	public ItemCursor copy()
	{
		ItemCursor pDeft = new ItemCursor();
		this.copyTo(pDeft);
		return pDeft;
	}
	
	@Override
	public Object clone()
	{
		return this.copy();
	}
	
	private boolean isEqualTo(ItemCursor pDeft)
	{
		if (!g.a(pDeft.source, this.source))
			return false;
		return true;
	}
	
	@Override
	public int hashCode()
	{
		int hash = 1;
		// A null source hashes to 31.
		hash = hash * 31 + ((this.source == null) ? 0 : this.source.hashCode());
		return hash;
	}
	
	@Override
	public boolean equals(Object pObj)
	{
		assert pObj != null;
		if (null == pObj)
			return false;
		if (g.b(this, pObj))
			return true;
		if (!(pObj instanceof ItemCursor))
			return false;
		return isEqualTo((ItemCursor)pObj);
	}
	
	@Override
	public Object Clone()
	{
		return this.copy();
	}
	
	@Override
	public void CloneTo(Object target)
	{
		this.copyTo((ItemCursor)target);
	}
	
}
