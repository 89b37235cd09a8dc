/*
 * A named tree node whose children sit in a SortedList ordered by LengthOrdinalComparator, that is
 * by name length and then by case-insensitive ordinal text. A node built from a name alone keeps
 * index -1 and size 0, and findChild scans the children one by one for an exact
 * StringHelper.areEqual match instead of using the sorted key order.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class DirectoryNode
{
	DirectoryNode(String name)
	{
		this.name = name;
		this.children = new SortedList<String, DirectoryNode>(LengthOrdinalComparator.create());
	}

	DirectoryNode(String name, long length, long index)
	{
		this(name);
		this.index = index;
		this.size = length;
	}

	public final String getName()
	{
		return name;
	}

	private final String name;

	private long index = -1;

	public final long getIndex()
	{
		return index;
	}

	private final SortedList<String, DirectoryNode> children;

	public final SortedList<String, DirectoryNode> getChildren()
	{
		return children;
	}

	private long size;

	public final long getSize()
	{
		return size;
	}

	final DirectoryNode findChild(String name)
	{
		for (KeyValuePair<String, DirectoryNode> kv : getChildren())
		{
			if (StringHelper.areEqual(kv.getKey(), name))
			{
				return kv.getValue();
			}
		}
		return null;
	}
}
