/*
 * A COMPLETED property built on UtcDateTimeProperty; the two-argument constructor hands its string
 * to setValue.
 */
package com.aspose.email;

class VCardCompleted extends UtcDateTimeProperty
{
	public VCardCompleted()
	{
		super("COMPLETED");
	}

	public VCardCompleted(AddressAttributes property, String value)
	{
		super("COMPLETED", property);
		this.setValue(value);
	}
}
