package com.aspose.email;

/**
 * iCalendar COMMENT property; value stays null with the no-argument constructor.
 */
final class CalendarComment extends VProperty implements AddressComponent
{

	private String value;

	public CalendarComment()
	{
		super("COMMENT");
	}

	public CalendarComment(ParameterList parameters, String value)
	{
		super("COMMENT", parameters);
		this.value = value;
	}

	public CalendarComment(String value)
	{
		super("COMMENT");
		this.value = value;
	}

	final String getValue()
	{
		return this.value;
	}
}
