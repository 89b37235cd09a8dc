package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

/**
 * A named node with offset, size and children sorted by name.
 */
class StorageNode
{
	/** Node name */
	private final String name;
	/** Stream size */
	private long size = -1L;
	/** children sorted by name */
	private final SortedList<String, StorageNode> children;

	/**
	 * Offset of the stream data
	 */
	private long offset;

	StorageNode(String name)
	{
		this.name = name;
		this.children = new SortedList<String, StorageNode>(NameComparator.getInstance());
	}

	StorageNode(String name, long offset, long size)
	{
		this(name);
		this.size = size;
		this.offset = offset;
	}

	public final String getName()
	{
		return name;
	}

	public final long getSize()
	{
		return size;
	}

	public final SortedList<String, StorageNode> getChildren()
	{
		return children;
	}

	public final long getOffset()
	{
		return offset;
	}

	final StorageNode findChild(String name)
	{
		for (KeyValuePair<String, StorageNode> child : getChildren())
		{
			if (StringHelper.areEqual(child.getKey(), name)) return child.getValue();
		}
		return null;
	}
}
