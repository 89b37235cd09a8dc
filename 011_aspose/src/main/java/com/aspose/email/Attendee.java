package com.aspose.email;

final class Attendee extends VProperty
{
	private com.aspose.ms.System.Uri value;

	public Attendee()
	{
		super("ATTENDEE");
	}

	public Attendee(ParameterList parameters, String value)
	{
		super("ATTENDEE", parameters);
		setValue(value);
	}

	private void setValue(String value)
	{
		this.value = new com.aspose.ms.System.Uri(value, com.aspose.ms.System.UriKind.DEFAULT);
	}

	/**
	 * Needs the two-argument constructor, because the no-argument one leaves value unset.
	 */
	final String getValue()
	{
		return value.toString();
	}
}
