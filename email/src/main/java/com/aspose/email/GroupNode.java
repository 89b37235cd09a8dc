package com.aspose.email;

/**
 * A named node with child nodes.
 */
class GroupNode extends BaseItem
{
	private final String name;
	private final BaseItem[] children;

	public GroupNode(final int start, final int end, final String name, final BaseItem[] children)
	{
		super(start, end);
		this.name = name;
		this.children = children;
	}

	/**
	 * The child nodes.
	 */
	public final BaseItem[] getChildren()
	{
		return children;
	}

	/**
	 * The group's name.
	 */
	public final String getName()
	{
		return name;
	}
}
