/*
 * ATTENDEE calendar property that stores its value as a Uri, parsing the text on set and returning
 * the Uri's string form on get.
 */
package com.aspose.email;

final class Attendee extends CalendarProperty
{
	private com.aspose.ms.System.Uri value;

	public Attendee()
	{
		super("ATTENDEE");
	}

	public Attendee(AddressAttributes parameters, String value)
	{
		super("ATTENDEE", parameters);
		setValue(value);
	}

	protected final void setValue(String value)
	{
		this.value = new com.aspose.ms.System.Uri(value, com.aspose.ms.System.UriKind.DEFAULT);
	}

	protected final String getValue()
	{
		return value.toString();
	}
}
