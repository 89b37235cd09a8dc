package com.aspose.email;

/**
 * Specifies the type of action that the client implementation will execute when a reminder fires.
 */
public final class ReminderAction extends com.aspose.email.system.Enum
{
    /**
     * The client implementation MUST interpret this alarm as a request to invoke an audio reminder when the alarm is triggered.
     */
    public static final int Audio = 0;
    /**
     * The client implementation MUST present a message containing the contents of the DESCRIPTION component of the reminder to the user when the alarm is triggered.
     */
    public static final int Display = 1;
    /**
     * The client implementation MUST send an electronic mail message to all the attendees with the subject, message body, and attachment fields set according to the properties of the reminder when the alarm is triggered.
     */
    public static final int Email = 2;
    /**
     * An application-defined custom procedure.
     */
    public static final int Procedure = 3;
    /**
     * No action is taken when the alarm is triggered.
     */
    public static final int None = 4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ReminderAction.class, Integer.class)
                      {
                          { addConstant(zbfb.a(new byte[]{}), 0L); addConstant(zbfb.a(new byte[]{}), 1L); addConstant(zbfb.a(new byte[]{}), 2L); addConstant(zbfb.a(new byte[]{}), 3L); addConstant(zbfb.a(new byte[]{}), 4L);
                          }
                      });
    }

    private ReminderAction()
        {
        }
};
