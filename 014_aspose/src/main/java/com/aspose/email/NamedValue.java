/*
 * An immutable name and BaseItem pair, searched by name in NamedGroup.findValue.
 */
package com.aspose.email;

class NamedValue
{
	private final String name;

	private final BaseItem value;

	public NamedValue(String name, BaseItem value)
	{
		this.name = name;
		this.value = value;
	}

	public final BaseItem getValue()
	{
		return value;
	}

	public final String getName()
	{
		return name;
	}

}
