package com.aspose.email;

/**
 * This type is used to identify a value that contains a globally unique identifier for the calendar component.
 */
final class UidProperty extends VProperty implements AddressComponent 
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

	public UidProperty(ParameterList params, String value) 
	{
		super("UID", params);
		this.value = value;
	}

	final String getValue() 
	{
		return this.value;
	}
}
