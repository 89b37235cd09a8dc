/*
 * Parse node for a named group. It holds named child values, the ordered items that GroupFlattener
 * fills from the nodes before the group's closing message, and a closed flag that makes the
 * flattener keep the group as it is.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class GroupNode extends Node2
{
	private final String name;
	private final NamedValueList children;
	private final NodeList3 items;
	private boolean closed;

	public GroupNode(int startPosition, int endPosition, String name)
	{
		super(startPosition, endPosition);

		this.name = name;
		this.children = new NamedValueList();
		this.items = new NodeList3();
	}

	public final NamedValueList getChildren()
	{
		return this.children;
	}

	/**
	 * Returns the value of the first child whose name matches, ignoring case, or null when none
	 * matches.
	 */
	public final ValueRange findChild(String name)
	{
		for (NamedValue item : this.children)
		{
			if (StringHelper.compare(item.getName(), name, true) == 0)
			{
				return item.getValue();
			}
		}
		return null;
	}

	public final NodeList3 getItems()
	{
		return this.items;
	}

	public final String getName()
	{
		return this.name;
	}

	public final boolean isClosed()
	{
		return this.closed;
	}

	public final void setClosed(boolean value)
	{
		this.closed = value;
	}
}
