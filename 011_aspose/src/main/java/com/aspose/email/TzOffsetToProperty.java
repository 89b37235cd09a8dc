/*
 * iCalendar TZOFFSETTO property holding a UtcOffset. The string constructors parse their input
 * through UtcOffset, and getValue formats it back.
 */
package com.aspose.email;

final class TzOffsetToProperty extends VProperty
{
	
	private UtcOffset timeZoneOffset;
	
	public final UtcOffset getTimeZoneOffset()
	{
		return this.timeZoneOffset;
	}
	
	public TzOffsetToProperty()
	{
		super("TZOFFSETTO");
	}
	
	public TzOffsetToProperty(String s)
	{
		super("TZOFFSETTO");
		parseValue(s);
	}
	
	public TzOffsetToProperty(ParameterList parameters, String s)
	{
		super("TZOFFSETTO", parameters);
		parseValue(s);
	}
	
	public TzOffsetToProperty(UtcOffset offset)
	{
		super("TZOFFSETTO");
		this.timeZoneOffset = offset;
	}
	
	private void parseValue(String s)
	{
		timeZoneOffset = new UtcOffset(s);
	}
	
	/**
	 * Returns an empty string when no offset was set, as with the no-argument constructor.
	 */
	final String getValue()
	{
		if (timeZoneOffset != null)
		{
			return timeZoneOffset.toString();
		}
		else
		{
			return "";
		}
	}
}
