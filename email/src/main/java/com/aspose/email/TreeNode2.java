/*
 * Named tree node with an optional offset and length, whose children sit in a SortedList ordered
 * by NameComparator. Nodes made with the name-only constructor keep length -1 and offset 0.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

import java.util.Iterator;

class TreeNode2
{
	private final String name;
	private long length = -1;
	private final SortedList<String, TreeNode2> children;
	private long offset;

	TreeNode2(String name)
	{
		this.name = name;
		children = new SortedList<String, TreeNode2>(NameComparator.getInstance());
	}

	TreeNode2(String name, long offset, long length)
	{
		this(name);

		this.length = length;
		this.offset = offset;
	}

	public final String getName()
	{
		return name;
	}

	public final long getLength()
	{
		return length;
	}

	public final SortedList<String, TreeNode2> getChildren()
	{
		return children;
	}

	public final long getOffset()
	{
		return offset;
	}

	/// <summary>
	/// Finds an immediate child with the specified name
	/// </summary>
	/// <param name="name">Name of the child</param>
	final TreeNode2 findChild(String name)
	{
		// Scans all children with exact string equality instead of a keyed lookup on the sorted
		// list, and returns null when no child matches.
		for (Iterator<KeyValuePair<String, TreeNode2>> iterator = this.getChildren().iterator(); iterator.hasNext();)
		{
			KeyValuePair<String, TreeNode2> pair = iterator.next();
			if (StringHelper.areEqual(pair.getKey(), name))
			{
				return pair.getValue();
			}
		}

		return null;
	}
}
