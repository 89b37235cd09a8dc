/*
 * Keeps an ordered list of AbstractNode items and lets callers add, insert, read by position, look
 * up and remove them. ItemListBinding calls these methods to serve its script functions.
 */
package com.aspose.p6a2feef8.pce5140df.xfaattr;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class ItemList
{
	private List<AbstractNode> items = new List<AbstractNode>();

	public List<AbstractNode> getItems()
	{
		return items;
	}

	public int getCount()
	{
		return items.size();
	}

	public void addItem(AbstractNode node)
	{
		items.addItem(node);
	}

	public void insertItemBefore(AbstractNode item, AbstractNode reference)
	{
		// Inserts at the position reference holds now, so the new item lands directly in front of
		// it and reference moves one slot later.
		items.insertItem(items.indexOf(reference), item);
	}

	public AbstractNode getItemAt(int index)
	{
		return items.get_Item(index);

	}

	/**
	 * Scans from the front and returns the first node whose getName equals name. If two nodes
	 * share a name, the later one is never found here.
	 */
	public AbstractNode findItemByName(String name)
	{
		for (AbstractNode node : items)
		{
			if (StringHelper.isEqual(node.getName(), name))
			{
				return node;
			}
		}
		return null;
	}

	/**
	 * Matches on getClassName rather than getName. Like findItemByName, it returns the first hit
	 * or null.
	 */
	public AbstractNode findItemByKey(String name)
	{
		for (AbstractNode choiceGroup : items)
		{
			if (StringHelper.isEqual(choiceGroup.getClassName(), name))
			{
				return choiceGroup;
			}
		}
		return null;
	}

	public void removeItem(AbstractNode item)
	{
		items.removeItem(item);
	}
}
