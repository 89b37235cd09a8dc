package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents Reminder Attendee in ICS/VCS files.
 */
public class ReminderAttendee 
{
	private String address;
	
	private ReminderAttendee()
	{		
	}
	
	/**
	 * Initializes a new instance of ReminderAttendee class.
	 * @param address the attendee address.
	 */
	public ReminderAttendee(String address) {
	        setAddress(address);
	}

	/**
	 * Gets the attendee address.
	 * @return the attendee address.
	 */
	public final String getAddress() {
	        return this.address;
	}

	/**
	 * Sets the attendee address.
	 * @param value the attendee address.
	 */
	public final void setAddress(String value) {
        if(!MailHelper.containsEncodedWord(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        this.address = value;
	}

	final TextValueField toInternal() {
	        String result = StringHelper.format(
	                StringDecoder.decode(new byte[]{}),
	            new Object[] { this.address});

	        return new TextValueField(result);
	    }
}
