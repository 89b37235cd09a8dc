package com.aspose.email;

/** 
 Defines the location types associated with a location property.
*/
final class LocationTypeProperty extends CalendarProperty
{
	private CommaSeparatedList2 value;

	/**
	 * The default constructor starts with an empty list.
	 */
	public LocationTypeProperty()
	{
		super("LOCATION-TYPE");
		value = new CommaSeparatedList2();
	}

	public LocationTypeProperty(AddressAttributes parameters, String value)
	{
		super("LOCATION-TYPE", parameters);
		setValue(value);
	}

	/** 
	 Sets the specified location type.
	 
	 @param value The value.
	*/
	protected void setValue(String value)
	{
		this.value = new CommaSeparatedList2(value);
	}

	/** 
	 Gets the location type.
	 
	 @return The location type.
	*/
	protected String getValue()
	{
		LocationTypeProperty self = this;
		// Returns the list serialized again by CommaSeparatedList2, not the raw string that was
		// passed in.
		return self.value.toString();
	}
}
