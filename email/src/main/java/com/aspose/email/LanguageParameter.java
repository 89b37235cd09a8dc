/*
 * LANGUAGE parameter whose value is unquoted through PackedTypeValue.unquote when constructed.
 */
package com.aspose.email;

final class LanguageParameter extends NameValuePair
{
	private String value;
	
	public LanguageParameter(String value)
	{
		super("LANGUAGE");
		this.value = PackedTypeValue.unquote(value);
	}
	
	final String getValue()
	{
		return value;
	}
}
