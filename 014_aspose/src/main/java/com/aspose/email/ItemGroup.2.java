/*
 * Groups child items under one start-to-end span, holding them in an ItemList exposed by count, by
 * index and as an enumerable.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class ItemGroup extends BaseItem {
	private final ItemList items = new ItemList();

	public ItemGroup(int start, int end) {
		super(start, end);
	}

	public final int getCount() {
		return this.items.size();
	}

	public final void add(BaseItem item)

	{
		this.items.addItem(item);
	}

	public final BaseItem getItem(int index)

	{
		return this.items.get_Item(index);
	}

	public final IGenericEnumerable<BaseItem> getItems() {
		return this.items;
	}
}
