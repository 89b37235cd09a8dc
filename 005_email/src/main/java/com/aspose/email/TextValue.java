/*
 * Holds a text property value, unquoted once in the constructor and returned unchanged by
 * getValue.
 */
package com.aspose.email;

class TextValue extends VProperty
{
	private final String text;
	
	public TextValue(String text)
	{
		super(keyNameW);
		this.text = TextUtil.unquote(text);
	}

	@Override
	protected String getValue()
	{
		return this.text;
	}	
}
