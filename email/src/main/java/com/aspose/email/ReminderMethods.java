package com.aspose.email;

/**
 * Indicates the method used to notify the user of a reminder.
 */
public final class ReminderMethods extends com.aspose.email.system.Enum
{
    /**
     * Notify user of reminder using email.
     */
    public static final int email = 0;
    /**
     * Notify user of reminder using SMS.
     */
    public static final int sms = 1;
    /**
     * Notify user of reminder using popup.
     */
    public static final int popup = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
                      {
                          { addConstant(zbfb.a(new byte[]{}), 0L); addConstant(zbfb.a(new byte[]{}), 1L); addConstant(zbfb.a(new byte[]{}), 2L);
                          }
                      });
    }

    private ReminderMethods()
        {
        }
};
