package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * A SizedItem with an index and a length that also holds an ordered list of child SizedItems.
 * Children are added one at a time and can be read by position or enumerated.
 */
class NodeCollection extends SizedItem
{
	private final SizedItemList items;

	public NodeCollection(int index, int length)
	{
		super(index, length);
		items = new SizedItemList();
	}

	public final int getCount()
	{
		return items.size();
	}

	public final void add(SizedItem node)
	{
		items.addItem(node);
	}

	public final SizedItem get(int index)
	{
		return items.get_Item(index);
	}


	/**
	 * Returns the internal list itself rather than a copy, so callers enumerate its live contents.
	 */
	public final IGenericEnumerable<SizedItem> getItems() {
		return items;
	}
}
