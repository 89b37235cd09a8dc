/*
 * Holds a name and an integer index set by the two-argument constructor; the no-argument
 * constructor leaves null and zero.
 */
package com.aspose.email;

class NamedIndex
{
	public NamedIndex()
	{
	}

	NamedIndex(String name, int index)
	{
		this.name = name;
		this.index = index;
	}

	private String name;
	private int index;

	final String getName()
	{
		return name;
	}
	final int getIndex()
	{
		return index;
	}
}
