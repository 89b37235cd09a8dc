/*
 * Keeps nodes in insertion order; add, insert, set and clear change the list directly without
 * setting any node's parent.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.Iterator;

class DocumentNodeList implements Iterable<DocumentNode>
{
	private final ArrayList<DocumentNode> items = new ArrayList<DocumentNode>();

	public final int size()
	{
		return items.size();
	}

	public final DocumentNode get(int index)
	{
		return items.get(index);
	}

	public final void set(int index, DocumentNode node)
	{
		items.set(index, node);
	}

	public final void add(DocumentNode node)
	{
		items.add(node);
	}

	public final void insert(int index, DocumentNode node)
	{
		items.add(index, node);
	}

	public final void clear()
	{
		items.clear();
	}

	/**
	 * Linear scan for the first node whose name equals name, else -1; a null argument throws, and
	 * a node with a null name never matches.
	 */
	public final int indexOf(String name)
	{
		for (int i = 0; i < items.size(); i++)
		{
			if (name.equals(items.get(i).getName()))
			{
				return i;
			}
		}
		return -1;
	}

	@Override
	public final Iterator<DocumentNode> iterator()
	{
		return items.iterator();
	}
}
