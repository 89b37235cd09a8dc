/*
 * Adds a name, fixed at construction, to a SizedItem built from an index and a length.
 */
package com.aspose.email;

class NamedNode extends SizedItem
{
	private final String name;

	public NamedNode(int index, int length, String name)
	{
		super(index, length);
		this.name = name;
	}

	public final String getName()
	{
		return name;
	}
}
