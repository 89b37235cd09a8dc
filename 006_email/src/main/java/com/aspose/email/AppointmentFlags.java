package com.aspose.email;

/**
 * Represents appointments appointment flags.
 */
public final class AppointmentFlags extends com.aspose.email.system.Enum
{
    /** Default*/
    public static final int None = 0;
    /** All day event flag: will prohibit showing appointment time.*/
    public static final int AllDayEvent = 1;

    /** private ctor to prohibit instantiation.*/
    private AppointmentFlags()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new zar(AppointmentFlags.class, Integer.class));
    }

}
