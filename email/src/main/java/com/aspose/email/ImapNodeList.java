package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class ImapNodeList extends ExchangeRange
{
	private final List<ExchangeRange> children = new List<ExchangeRange>();

	public ImapNodeList(int start, int end)
	{
		super(start, end);
	}

	/// <summary>
	/// Gets the count.
	/// </summary>
	/// <value>The count.</value>
	public final int getCount()
	{
		return this.children.size();
	}

	/// <summary>
	/// Adds the child.
	/// </summary>
	/// <param name="child">The child.</param>
	public final void addChild(ExchangeRange child)
	{
		this.children.addItem(child);
	}

	/// <summary>
	/// Gets the child at the specified index.
	/// </summary>
	/// <param name="index">The index.</param>
	/// <returns></returns>
	public final ExchangeRange getChild(int index)
	{
		return this.children.get_Item(index);
	}

	/// <summary>
	/// Gets the children.
	/// </summary>
	public final IGenericEnumerable<ExchangeRange> getChildren()
	{
		return this.children;
	}
}
