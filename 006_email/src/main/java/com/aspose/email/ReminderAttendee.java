package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/** 
 * Describes the attendee of a reminder. 
*/
public class ReminderAttendee
{
	private ReminderAttendee()
	{
	}

	/** Initializes a new instance of the ReminderAttendee class with Address
	@param address Address string.
	*/
	public ReminderAttendee(String address)
	{
		this.setAddress(address);
	}
	private String address;
	/** Gets the email address 
	Only a valid address format is allowed.
	*/
	public final String getAddress()
	{
		return this.address;
	}
	public final void setAddress(String value)
	{
		if (MailAddressUtils.isPlainTextType(value) == false)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}

		this.address = value;
	}
	
	final MailAddressValue3 toAddressValue()
	{
		String addr = com.aspose.email.internal.util.StringUtils.format(zbfa.a(new byte[]{}),
				new Object[]{this.address});
		return new MailAddressValue3(addr);
	}
}
