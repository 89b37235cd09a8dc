/*
 * An unnamed NamedGroup that keeps the BaseItem it came from and a parent group set by
 * GroupTreeBuilder.
 */
package com.aspose.email;

class ScopedGroup extends NamedGroup
{
	/**
	 * Null until setParent is called.
	 */
	private NamedGroup parent;
	private final BaseItem source;

	public ScopedGroup(int startIndex, int endIndex, BaseItem source)
	{
		super(startIndex, endIndex, "");
		this.source = source;
	}

	public final NamedGroup getParent()
	{
		return parent;
	}

	public final void setParent(NamedGroup value)
	{
		parent = value;
	}

	public final BaseItem getSource()
	{
		return source;
	}
}
