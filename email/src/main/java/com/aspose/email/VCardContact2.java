/*
 * Holds a CONTACT calendar property, keeping its text in a single field that setValue writes and
 * getValue returns.
 */
package com.aspose.email;

/**
 * Stores the CONTACT value as given, with no decoding.
 */
class VCardContact2 extends CalendarProperty implements ValueMarker
{
	private String value;

	/**
	 * The no-argument form leaves the value null until setValue is called.
	 */
	public VCardContact2()
	{
		super("CONTACT");
	}

	public VCardContact2(AddressAttributes property, String contact)
	{
		super("CONTACT", property);

		this.setValue(contact);
	}

	@Override
	protected void setValue(String value)
	{
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return this.value;
	}
}
