package com.aspose.email;

/**
 * This type is used to identify a value that contains a globally unique identifier for the calendar component.
 */
final class UidProperty extends CalendarProperty implements ValueMarker 
{
	private String value;

	public UidProperty() 
	{
		super("UID");
	}


	/**
	 * The no-argument constructor leaves value null; this one stores it unchanged.
	 */
	public UidProperty(String value) 
	{
		super("UID");
		this.value = value;
	}

	public UidProperty(AddressAttributes params, String value) 
	{
		super("UID", params);
		this.value = value;
	}

	protected String getValue() 
	{
		return this.value;
	}

	protected void setValue(String value) 
	{
		this.value = value;
	}
}
