/*
 * An integer range from start to end that also carries a name and child ranges. getChildren
 * returns the stored array itself, so changes made through it affect the node.
 */
package com.aspose.email;

class ChildGroupNode extends AbstractIntRange
{
	private final String name;
	private final AbstractIntRange[]children;

	public ChildGroupNode(int start, int end, String name, AbstractIntRange[]children)
	{
		super(start, end);
		this.name = name;
		this.children = children;
	}

	public final AbstractIntRange[]getChildren()
	{
		return children;
	}

	public final String getName()
	{
		return name;
	}
}
