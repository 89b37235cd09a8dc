/*
 * Calendar METHOD property whose value is a plain name string. The static block builds one
 * instance for each standard method name, and keeps REQUEST and CANCEL in static fields so callers
 * can reuse those two instances.
 */
package com.aspose.email;

final class CalendarMethod extends VProperty
{
	public static CalendarMethod REQUEST;
	public static CalendarMethod CANCEL;
	private String name;
	static
	{
		new CalendarMethod("PUBLISH");
		REQUEST = new CalendarMethod("REQUEST");
		new CalendarMethod("REPLY");
		new CalendarMethod("ADD");
		CANCEL = new CalendarMethod("CANCEL");
		new CalendarMethod("REFRESH");
		new CalendarMethod("COUNTER");
		new CalendarMethod("DECLINE-COUNTER");
	}

	public CalendarMethod()
	{
		super("METHOD");
	}

	public CalendarMethod(String name)
	{
		super("METHOD");
		this.name = name;
	}

	public CalendarMethod(ParameterList parameters, String value)
	{
		super("METHOD", parameters);
		name = value;
	}

	final String getValue()
	{
		return name;
	}
}
