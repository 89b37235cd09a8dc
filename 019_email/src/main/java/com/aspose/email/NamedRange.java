/*
 * A SizedItem range from a start index to an end index that also carries a fixed name.
 */
package com.aspose.email;

class NamedRange extends SizedItem
{
	private final String name;


	public NamedRange(int startIndex, int endIndex, String name)
	{
		super(startIndex, endIndex);

		this.name = name;
	}

	public final String getName()
	{
		return this.name;
	}
}
