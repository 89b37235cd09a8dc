/*
 * Holds the text of an iCalendar COMMENT property. Each constructor passes the fixed name to the
 * base class, and getValue returns whatever was last stored.
 */
package com.aspose.email;

/**
 * iCalendar COMMENT property; value stays null with the no-argument constructor.
 */
final class CalendarComment extends CalendarProperty implements AddressComponent
{

	private String value;

	public CalendarComment()
	{
		super("COMMENT");
	}

	public CalendarComment(AddressAttributes parameters, String value)
	{
		super("COMMENT", parameters);
		this.value = value;
	}

	public CalendarComment(String value)
	{
		super("COMMENT");
		this.value = value;
	}

	protected final String getValue()
	{
		return this.value;
	}

	/**
	 * Stores the text as given, with no parsing or checks.
	 */
	protected final void setValue(String value)
	{
		this.value = value;
	}
}
