/*
 * Group node built around a ValueRange taken from another group's child. GroupFlattener sets its
 * parent when a later group takes over its items.
 */
package com.aspose.email;

class ReferencedGroup extends GroupNode
{
	private GroupNode parent;
	private final ValueRange target;

	public ReferencedGroup(int startPosition, int endPosition, ValueRange reference)
	{
		super(startPosition, endPosition, "", new BaseItem[0]);

		this.target = reference;
	}

	public final GroupNode getParent()
	{
		return this.parent;
	}

	public final void setParent(GroupNode value)
	{
		this.parent = value;
	}

	public final ValueRange getTarget()
	{
		return this.target;
	}

}
