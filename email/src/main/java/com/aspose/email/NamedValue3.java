/*
 * Pairs a name with an optional value and an encoded flag, storing a null or empty name as null;
 * only the second constructor sets the value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class NamedValue3
{
	private final String name;

	public final String getName()
	{
		return name;
	}

	private String value;

	public final String getValue()
	{
		return this.value;
	}

	private final boolean encoded;

	public NamedValue3(String name, boolean encoded)
	{
		this.name = StringHelper.isNullOrEmpty(name) ? null : name;
		this.encoded = encoded;
	}

	public NamedValue3(String name, boolean encoded, String value)
	{
		this.name = StringHelper.isNullOrEmpty(name) ? null : name;
		this.encoded = encoded;
		this.value = value;
	}
}
