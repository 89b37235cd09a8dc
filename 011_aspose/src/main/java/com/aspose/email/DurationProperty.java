/*
 * Holds an iCalendar DURATION property. The text passed in is parsed once into an AlarmSource, and
 * getValue renders that object back to a string.
 */
package com.aspose.email;

final class DurationProperty extends VProperty
{
	public DurationProperty()
	{
		super("DURATION");
	}

	public DurationProperty(ParameterList parameters, String value)
	{
		super("DURATION", parameters);
		this.value = new AlarmSource(value);
	}

	private AlarmSource value;

	final String getValue()
	{
		return this.value.toString();
	}


}
