/*
 * Holds an EXTENDED-ADDRESS calendar property as a plain string, which the constructor and
 * setValue assign without any parsing or checks.
 */
package com.aspose.email;

final class ExtendedAddress extends CalendarProperty implements AddressComponent
{
	public ExtendedAddress()
	{
		super("EXTENDED-ADDRESS");
	}

	public ExtendedAddress(AddressAttributes parameters, String address)
	{
		super("EXTENDED-ADDRESS", parameters);
		value = address;
	}

	private String value;

	protected final String getValue()
	{
		return value;
	}

	protected final void setValue(String value)
	{
		this.value = value;
	}


}
