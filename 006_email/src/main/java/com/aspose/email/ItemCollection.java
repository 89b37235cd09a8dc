/*
 * An integer range from start to end that also holds an ordered list of child ranges, added with
 * add and read back by position or as an enumerable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ItemCollection extends AbstractIntRange
{
	private final RangeList items = new RangeList();

	public ItemCollection(int start, int end)
	{
		super(start,end);
	}
	public final int size()
	{
		return items.size();
	}
	public final void add(AbstractIntRange item)
	{
		items.addItem(item);
	}
	public final AbstractIntRange get(int index)
	{
		return (AbstractIntRange)items.get_Item(index);
	}
	public final IGenericEnumerable getItems()
	{
		// Returns the internal RangeList itself, so callers iterate the live list.
		return items;
	}
}
