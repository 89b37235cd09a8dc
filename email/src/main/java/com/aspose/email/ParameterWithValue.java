/*
 * Builds a name-value pair with a caller-given name and stores its value unquoted.
 */
package com.aspose.email;

final class ParameterWithValue extends NameValuePair
{
	public ParameterWithValue(String name, String value)
	{
		super(name);
		this.value = PackedTypeValue.unquote(value);
	}

	private String value;

	final String getValue()
	{ return this.value; }
}
