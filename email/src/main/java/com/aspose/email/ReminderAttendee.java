package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Contains data about a reminder attendee.
*/
public class ReminderAttendee
{
	private String address;

	private ReminderAttendee()
	{
		
	}

	/** 
	 Initializes an instance of the <see cref="ReminderAttendee"> class with the specified address.
	 
	 @param address The reminder attendee address.
	*/
	public ReminderAttendee(String address)
	{
		setAddress(address);
	}

	/** 
	 Gets the reminder attendee address.
	*/
	public final String getAddress()
	{
		return address;
	}
	public final void setAddress(String value)
	{
		if (!MessageUtils.isPatternMatch(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[]{}));
		}
		address = value;
	}

	final AttendeeProperty toMailtoValue()
	{
		String address = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[]{this.address});
		return new AttendeeProperty(address);
	}
}
