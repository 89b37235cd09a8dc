package com.aspose.email;

/**
 * Defines the general actions that an iCalendar object can take.
 */
public final class AppointmentAction extends com.aspose.email.system.Enum
{
    /**
     * The iCalendar object is being created (or has been updated).
     */
    public static final int Create = 0;

    /**
     * The iCalendar object is being updated.
     */
    public static final int Update = 1;

    /**
     * The iCalendar object is being canceled (or has been requested to be canceled).
     */
    public static final int Cancel = 2;

    private AppointmentAction()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AppointmentAction.class, Integer.class)
            {
                {
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                }
            });
    }
}
