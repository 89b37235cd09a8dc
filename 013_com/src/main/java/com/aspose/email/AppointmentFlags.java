/*
 * Declares the appointment flag constants None (0) and AllDayEvent (1) and, when the class loads,
 * registers them through a flagged-enum descriptor so the enum system knows them.
 */
package com.aspose.email;

/**
 * Contains various iCalendar flags that can be included.
 */
public final class AppointmentFlags extends com.aspose.email.system.Enum
{
    /**
     * No flags.
     */
    public static final int None = 0;

    /**
     * An all-day appointment.
     */
    public static final int AllDayEvent = 1;

    private AppointmentFlags()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(AppointmentFlags.class, Integer.class)
            {
                {
                    // The registered values 0 and 1 must stay equal to the int constants above.
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                }
            });
    }
}
