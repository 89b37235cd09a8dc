package com.aspose.email;

/**
 * Defines the general accessibility of iCalendar objects.
 */
public final class AppointmentClass extends com.aspose.email.system.Enum
{
    /**
     * iCal class not set.
     */
    public static final int NotDefined = -1;

    /**
     * The iCalendar object is public.
     */
    public static final int Public = 0;

    /**
     * The iCalendar object is not public, and can only be viewed by the owner.
     * This does not translate to anything intrinsic in the iCalendar structure.
     * It is used as a hint to calendar applications that the user is allowed
     * to view the iCalendar object, though they may not go beyond availability information.
     */
    public static final int Private = 1;

    /**
     * The iCalendar object is not public; the user may not see event details,
     * but only the availability of the user at a certain time.
     */
    public static final int Confidential = 2;

    private AppointmentClass()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentClass.class, Integer.class)
            {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                }
            });
    }
}
