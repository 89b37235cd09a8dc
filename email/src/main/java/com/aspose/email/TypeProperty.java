/*
 * Holds a TYPE calendar parameter whose value is unquoted once, with CalendarText.unquote, at
 * construction.
 */
package com.aspose.email;

class TypeProperty extends CalendarParameter 
{
	private String value;

	public TypeProperty(String value)
	{
		super("TYPE");
		this.value = CalendarText.unquote(value);
	}

	@Override
	protected String getValue()
	{
		return value;
	}
}
