/*
 * Holds the text of a "TZNAME" calendar property. getValue and setValue read and replace it. The
 * no-argument constructor leaves the name null until setValue is called.
 */
package com.aspose.email;

final class TimeZoneNameProperty extends CalendarProperty implements ValueMarker
{
	private String name;

	public TimeZoneNameProperty()
	{
		super("TZNAME");
	}

	public TimeZoneNameProperty(String name)
	{
		super("TZNAME");
		String name_Renamed = name;
		TimeZoneNameProperty self = this;
		self.name = name_Renamed;
	}

	public TimeZoneNameProperty(AddressAttributes parameters, String value)
	{
		super("TZNAME", parameters);
		String value_Renamed = value;
		TimeZoneNameProperty self = this;
		self.name = value_Renamed;
	}

	protected String getValue()
	{
		return name;
	}

	protected void setValue(String value)
	{
		name = value;
	}
}
