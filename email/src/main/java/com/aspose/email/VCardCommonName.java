/*
 * A CN parameter whose value is passed through CalendarText.unquote once, at construction.
 */
package com.aspose.email;

class VCardCommonName extends CalendarParameter implements ValueMarker
{
	private String value;

	public VCardCommonName(String name)
	{
		super("CN");

		this.value = CalendarText.unquote(name);
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
