/*
 * Builds a name-value pair named FMTTYPE whose value is stored unquoted.
 */
package com.aspose.email;

final class FormatTypeParameter extends NameValuePair
{
	public FormatTypeParameter(String value)
	{
		super("FMTTYPE");
		this.value = PackedTypeValue.unquote(value);
	}

	private String value;

	final String getValue()
	{ return this.value; }
}
