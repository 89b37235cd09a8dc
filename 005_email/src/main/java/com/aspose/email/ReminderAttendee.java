package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Class representing the attendee who will be notified when the reminder triggers.</p>
*/
public class ReminderAttendee
{
	private ReminderAttendee() {}
	/** 
	 Creates and initializes a new instance of the ReminderAttendee class.
	 @param address The address for the attendee.
	*/
	public ReminderAttendee(String address) 
	{
		setAddress(address);
	}

	private String address;
	/** 
	 Gets the address for the attendee.
	 @return A string representing the address for the attendee.
	*/
	public final String getAddress() 
	{
		return address;
	}

	public final void setAddress(String value) 
	{
		if (!MailAddressValidator.isEncodedFormat(value))
		{
			throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
		}

		address = value;
	}

	final DecodedTextValue formatAddressHeader() 
	{
		String s = StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{address});

		return new DecodedTextValue(s);		
	}
}
