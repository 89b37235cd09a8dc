/*
 * Holds a named storage node with a size, an offset and child nodes. The children sit in a
 * SortedList keyed by strings and ordered by StringLengthComparator, so shorter names sort first.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.SortedList;

class StorageNode
{

	private final String name;

	private final SortedList children;

	/**
	 * Stays -1 when the node is created with only a name.
	 */
	private long offset = -1;

	private long size;

	StorageNode(String Name)
	{
		name = Name;
		children = new SortedList(StringLengthComparator.getInstance());
	}

	StorageNode(String NodeName, long NodeSize, long NodeOffset)
	{
		this(NodeName);
		offset = NodeOffset;
		size = NodeSize;
	}

	public String getName()
	{
		return name;
	}

	public long getOffset()
	{
		return offset;
	}

	public SortedList getChildren()
	{
		return children;
	}

	public long getSize()
	{
		return size;
	}

	/**
	 * Scans every child linearly, comparing keys with areEqual, and returns null when no key
	 * matches.
	 */
	StorageNode findChild(String childName)
	{
		for (DictionaryEntry i : (Iterable<DictionaryEntry>) getChildren())
		{
			if (StringHelper.areEqual((String)i.getKey(), childName))
				return (StorageNode)i.getValue();
		}
		return null;
	}
}
