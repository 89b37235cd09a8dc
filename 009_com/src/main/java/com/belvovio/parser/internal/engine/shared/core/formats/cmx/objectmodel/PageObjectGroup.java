/*
 * A named, numbered group of elements on a page, with flags and a visibility switch. Its children
 * sit in the list inherited from ElementContainerBase.
 */
package com.belvovio.parser.internal.engine.shared.core.formats.cmx.objectmodel;

public class PageObjectGroup extends ElementContainerBase
{
	private long flags;
	/**
	 * Null until setName is called. The setter takes any value, including null or a name that
	 * repeats.
	 */
	private String name;
	private int number;
	/**
	 * Reads false until setVisible(true) is called, because that is the default for a boolean
	 * field.
	 */
	private boolean visible;

	public final long getFlags()
	{
		return this.flags;
	}

	public final void setFlags(long value)
	{
		this.flags = value;
	}

	public final String getName()
	{
		return this.name;
	}

	public final void setName(String value)
	{
		this.name = value;
	}

	public final int getNumber()
	{
		return this.number;
	}

	public final void setNumber(int value)
	{
		this.number = value;
	}

	public final boolean isVisible()
	{
		return visible;
	}

	public final void setVisible(boolean value)
	{
		visible = value;
	}
}
