package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
* <p>Represents the address of the attendee for the reminder.</p>
*/
public class ReminderAttendee
{
	private String address;

	private ReminderAttendee()
	{
	}

	/**
	* <p>Represents the address of the attendee for the reminder.</p>
	* 
	* @param address
	*/
	public ReminderAttendee(String address)
	{
		setAddress(address);
	}

	/**
	* <p>Gets the address of the attendee for the reminder.</p>
	* 
	* @return A string that specifies the address of the attendee.
	*/
	public final String getAddress()
	{
		return address;
	}

	/**
	* <p>Sets the address of the attendee for the reminder.
	* The address is validated before it is stored.</p>
	* 
	* @param value
	*/
	public final void setAddress(String value)
	{
		if (!MailMessageUtils.isCharsetEncoded(value))
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		address = value;
	}

	final AttendeeValue toAttendeeValue()
	{
		String address =
				StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), this.address);

		return new AttendeeValue(address);
	}
}
