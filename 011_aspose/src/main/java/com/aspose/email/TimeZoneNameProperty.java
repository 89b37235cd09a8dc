package com.aspose.email;

final class TimeZoneNameProperty extends VProperty implements TextProperty
{
	private String name;

	public TimeZoneNameProperty()
	{
		super("TZNAME");
	}

	/**
	 * The property name is always TZNAME. The default constructor leaves name null, and getValue
	 * then returns null.
	 */
	public TimeZoneNameProperty(String name)
	{
		super("TZNAME");
		String name_Renamed = name;
		TimeZoneNameProperty self = this;
		self.name = name_Renamed;
	}

	public TimeZoneNameProperty(ParameterList parameters, String value)
	{
		super("TZNAME", parameters);
		String value_Renamed = value;
		TimeZoneNameProperty self = this;
		self.name = value_Renamed;
	}

	final String getValue()
	{
		return name;
	}
}
