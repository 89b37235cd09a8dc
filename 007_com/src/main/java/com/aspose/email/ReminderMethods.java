package com.aspose.email;

/**
 * Specifies or returns the reminder method.
 */
public final class ReminderMethods extends com.aspose.email.system.Enum
{
	/**
	 * The reminder method is an e-mail message.
	 */
    public static final int email = 0;

    /**
     * The reminder method is an SMS message.
     */
    public static final int sms = 1;

    /**
     * The reminder method is a pop-up window.
     */
    public static final int popup = 2;
 
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnumThree(ReminderMethods.class, Integer.class));
    }

    private ReminderMethods()
    {

    }
}
