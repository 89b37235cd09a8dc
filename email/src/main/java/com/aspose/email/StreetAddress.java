/*
 * Holds a calendar STREET-ADDRESS property whose value is the stored text, unchanged.
 */
package com.aspose.email;

final class StreetAddress extends CalendarProperty implements AddressComponent
{
	private String address;

	/**
	 * address stays null, so getValue returns null.
	 */
	public StreetAddress()
	{
		super("STREET-ADDRESS");
	}

	public StreetAddress(AddressAttributes parameters, String address)
	{
		super("STREET-ADDRESS", parameters);
		this.address = address;
	}

	protected final String getValue()
	{
		return address;
	}

	/**
	 * Stores the text as given, without parsing or trimming, so null is accepted.
	 */
	protected final void setValue(String value)
	{
		this.address = value;
	}
}
