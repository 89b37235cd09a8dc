/*
 * A value range that also owns an ordered list of child ranges; children are appended with
 * addChild and read back either by position or by enumerating the list.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class CompositeNode extends ValueRange
{
	private final ValueRangeList children = new ValueRangeList();

	public CompositeNode(int startIndex, int endIndex)
	{
		super(startIndex, endIndex);
	}

	public final int getCount()
	{
		return children.size();
	}

	public final void addChild(ValueRange aChild)
	{
		children.addItem(aChild);
	}
	
	public final ValueRange getChild(int index)
	{
		return children.get_Item(index);
	}

	public final IGenericEnumerable<ValueRange> getChildren()
	{
		return children;
	}
}
