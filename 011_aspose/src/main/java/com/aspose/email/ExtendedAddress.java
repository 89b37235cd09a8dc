package com.aspose.email;

final class ExtendedAddress extends VProperty implements AddressComponent
{
	public ExtendedAddress()
	{
		super("EXTENDED-ADDRESS");
	}

	public ExtendedAddress(ParameterList parameters, String address)
	{
		super("EXTENDED-ADDRESS", parameters);
		// Stored exactly as given. The no-argument constructor leaves it null.
		value = address;
	}

	private String value;

	final String getValue()
	{
		return value;
	}


}
