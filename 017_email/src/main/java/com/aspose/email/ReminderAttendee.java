package com.aspose.email;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Represents an attendee for a reminder.
/// </summary>
public class ReminderAttendee
{
	/// <summary>
	/// Corresponds to the attendee property from the 4.8.4.1 clause of rfc2445.
	/// Specifies the Internet address of the recipient to receive the reminder.
	/// </summary>
	private String address;

	/**
	 * Private so that every instance goes through setAddress validation.
	 */
	private ReminderAttendee()
	{
	}

	/// <summary>
	/// Constructor used to create a new  <see cref="ReminderAttendee"/> instance for the specified address.
	/// </summary>
	/// <param name="address">A string that represents a recipient address.</param>
	public ReminderAttendee(String address)
	{
		// Goes through the setter, so an invalid address throws ArgumentException during
		// construction.
		setAddress(address);
	}

	/// <summary>
	/// Gets a string that specifies the address of the recipient to receive the reminder. 
	/// </summary>
	public String getAddress()
	{
		return address;
	}

	/// <summary>
	/// Sets a string that specifies the address of the recipient to receive the reminder.
	/// Corresponds to the attendee property from the 4.8.4.1 clause of rfc2445.
	/// </summary>
	public void setAddress(String value)
	{
		//format: 4.8.4.1 attendee property, rfc2445

		if (!MailRtfConverter.isEmailAddress(value))
		{
			// On failure the field keeps its previous value.
			throw new ArgumentException("Email address is not valid");
		}

		address = value;
	}

	AttendeeProperty toMailtoValue()
	{
		// Prefixes the address with "MAILTO:" to build the attendee value.
		String iCalRulePropValue = StringArrayUtil.format("MAILTO:{0}", new Object[]{address});
		return new AttendeeProperty(iCalRulePropValue);
	}
}
