/*
 * Holds one reminder attendee's email address, checked by the validator on each set, and turns it
 * into a MAILTO URI value.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/**
<p>Represents an appointment reminder attendee.</p>
 */
public class ReminderAttendee
{
    private String address;
    private ReminderAttendee()
    {
    }

    public ReminderAttendee(String address)
    {
        setAddress(address);
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String value)
    {
        // The check runs before assignment, so a rejected value throws and keeps the previous
        // address.
        if (!EmailValidator.isValid(value))
        {
            throw new ArgumentException("Email address is not valid");
        }
        address = value;
    }

    UriValue toMailtoUri()
    {
        // The stored address follows the MAILTO prefix as is.
        String uri = StringHelper.format("MAILTO:{0}", new Object[] {address});
        return new UriValue(uri);
    }

}
