package com.aspose.email;

/**
 * Represents a point in time that a reminder alarm is related to. 
 */
public final class ReminderRelated extends com.aspose.email.system.Enum
{
    /**
     * Reminder is related to appointment start date time.
     */
    public static final int Start = 0;
    /**
     * Reminder is related to appointment end date time.
     */
    public static final int End = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
                      {
                          { addConstant(zbfb.a(new byte[]{}), 0L); addConstant(zbfb.a(new byte[]{}), 1L);
                          }
                      });
    }

    private ReminderRelated()
        {
        }
};
