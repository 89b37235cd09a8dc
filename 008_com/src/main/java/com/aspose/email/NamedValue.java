/*
 * Immutable pairing of a name with a ValueRange. GroupNode.findChild matches on the name, ignoring
 * case.
 */
package com.aspose.email;

class NamedValue
{
	private final String name;
	private final ValueRange value;

	public NamedValue(String name, ValueRange value)
	{
		this.name = name;
		this.value = value;
	}

	public final ValueRange getValue()
	{
		return this.value;
	}

	public final String getName()
	{
		return this.name;
	}
}
