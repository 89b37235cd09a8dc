/*
 * Holds TreeNode2 entries for one owner. addItem2 wraps each added object in a new TreeNode2 bound
 * to that owner and appends it, and readers cast stored entries back to ValueItem or TreeNode2.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.CollectionBase;

class ItemCollection extends CollectionBase implements ItemList
{
	private TreeNode2 owner;

	ItemCollection(TreeNode2 owner)
	{
		this.owner = owner;
	}

	@Override
	public ValueItem getItem(int index)
	{
		ValueItem result = (ValueItem) (getInnerList().get_Item(index));
		return result;
	}

	TreeNode2 getTypedItem(int index)
	{
		TreeNode2 result = (TreeNode2) (getInnerList().get_Item(index));
		return result;
	}

	@Override
	public ValueItem addItem2(Object item)
	{
		TreeNode2 node = new TreeNode2(owner, item);
		getInnerList().addItem(node);
		return node;
	}

	@Override
	public void addItems(Object... nodes)
	{
		// Adds the objects in argument order, and equal objects each get their own node.
		for (int i = 0; i < nodes.length; i++)
		{
			addItem2(nodes[i]);
		}
	}

	@Override
	public int count()
	{
		return getInnerList().size();
	}

	@Override
	public Object get_Item(int index) {
		return getItem(index);
	}
}
