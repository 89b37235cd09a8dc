package com.aspose.email;

/**
 * e-mail address of a calendar attendee to receive an email upon the alert trigger or, if the whole calendar item has already
 * triggered, and immediately if after the alarm time.
*/
public class ReminderAttendee
{
	private String address;

	/**
	 * Being private forces every public instance through setAddress validation.
	 */
	private ReminderAttendee()
	{
	}

	/**
	 * Initializes a new instance of the com.aspose.email.ReminderAttendee class.
	 * 
	 * @param address The e-mail address.
	 * @throws IllegalArgumentException The exception that is thrown when the e-mail address is not valid.
	 */
	public ReminderAttendee(String address)
	{
		setAddress(address);
	}

	/**
	 * Gets the address of the Reminder Attendee.
	 * 
	 * @return A java.lang.String object that contains the address of this Reminder Attendee.
	 */
	public String getAddress()
	{
		return address;
	}

	/**
	 * Sets the address of the Reminder Attendee.
	 * 
	 * @param value A java.lang.String object that contains the address of this Reminder Attendee.
	 * @throws IllegalArgumentException The exception that is thrown when the e-mail address is not valid.
	 */
	public void setAddress(String value)
	{
		// On failure it throws and the previous address stays.
		if (!MapiUtil.isEmail(value))
			throw new com.aspose.email.ms.System.IllegalArgumentException("Email address is not valid");
		address = value;
	}

	AttendeeProperty toMailtoUri()
	{
		// Produces "MAILTO:" followed by the stored address unchanged.
		String uri = com.aspose.email.internal.b.StringExtensions.format("MAILTO:{0}", new Object[]{address});
		return new AttendeeProperty(uri);
	}
}
