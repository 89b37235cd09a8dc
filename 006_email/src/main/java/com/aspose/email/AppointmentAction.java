package com.aspose.email;

/**
 * Represents the actions Organizer can perform on calendar.
 */
public final class AppointmentAction extends com.aspose.email.system.Enum
{
    /** Create a new appointment.*/
    public final static int Create = 0;
    /** Update or reschedule existing appointment.*/
    public final static int Update = 1;
    /** Cancel appointment.*/
    public final static int Cancel = 2;

    static
    {
        com.aspose.email.system.Enum.register(new zaq(AppointmentAction.class, Integer.class));
    }

}
