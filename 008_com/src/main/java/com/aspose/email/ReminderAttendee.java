package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

public class ReminderAttendee
{
	private ReminderAttendee()
	{
	}

    public ReminderAttendee(String address)
    {
        setAddress(address);
    }
    
    /**
     * Email address of the attendee.
     */
    private String address;
    
	/**
     * Gets email address field for attendee.
     * @return Returns string of email address.
     */
    public final String getAddress() 
    {
        return address;
    }
    
    /**
     * Sets email address field for attendee.
     * @param value A value of string for email address field.
     */
    public final void setAddress(String value)
    {
        if (!AddressValidator.isSimpleMatch(value))
        {
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }

        address = value;
    }

	final AddressField toNativeAttendee()
	{
	    String addressAsString = StringHelper.format(zbfb.a(new byte[]{}), new Object[]{address});
	    return new AddressField(addressAsString);
	}
}
