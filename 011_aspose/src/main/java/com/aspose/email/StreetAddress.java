package com.aspose.email;

final class StreetAddress extends VProperty implements AddressComponent
{
	private String address;

	/**
	 * address stays null, so getValue returns null.
	 */
	public StreetAddress()
	{
		super("STREET-ADDRESS");
	}

	public StreetAddress(ParameterList parameters, String address)
	{
		super("STREET-ADDRESS", parameters);
		this.address = address;
	}

	final String getValue()
	{
		return address;
	}
}
