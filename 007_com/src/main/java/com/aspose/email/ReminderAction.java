package com.aspose.email;

/**
 * Specifies the action that is performed when the alarm is triggered.
 */
public final class ReminderAction extends com.aspose.email.system.Enum
{

    /**
     * Specifies an audio action that plays an audio alert when a reminder expires.
     */
    public static final int Audio = 0;

    /**
     * Specifies a display action that displays a message when a reminder expires.
     */
    public static final int Display = 1;

    /**
     * Specifies an email action that sends an email notification when a reminder expires.
     */
    public static final int Email = 2;

    /**
     * Specifies a procedure action that invokes a procedure when a reminder expires.
     */
    public static final int Procedure = 3;
  
    /**
     * Specifies that no action is taken when a reminder expires.
     */
    public static final int None = 4;

    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnumFive(ReminderAction.class, Integer.class));
    }

    private ReminderAction()
    {

    }
}
