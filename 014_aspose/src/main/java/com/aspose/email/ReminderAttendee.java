package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 <p>Describes an attendee of the calendar event.</p> 
*/
public class ReminderAttendee
{

    private String address;

    private ReminderAttendee()
    {
    }

    /** 
     Initializes new instance of  class.

     @param address Address of the attendee.
    */
    public ReminderAttendee(String address)
    {
        setAddress(address);
    }

    /** 
     Gets address of the attendee.

     @return Address of the attendee.
    */
    public final String getAddress()
    {
        return address;
    }

    /** 
     Sets address of the attendee.

     @param value Address of the attendee.
    */
    public final void setAddress(String value)
    {
        if (!MapiPropertyWriter.isRfc2047Encoded(value))
            throw new ArgumentException(zbpi.a(new byte[]{}));

        this.address = value;
    }

    final EncodedTextProperty toAttendee()
    {
        String attendee = StringHelper.format(zbpi.a(new byte[]{}), new Object[]{this.address});
        return new EncodedTextProperty(attendee);
    }
}
