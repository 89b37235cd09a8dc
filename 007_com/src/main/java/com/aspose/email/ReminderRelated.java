package com.aspose.email;

/**
 * Specifies the date-time the reminder is calculated from.
 */
public final class ReminderRelated extends com.aspose.email.system.Enum
{
	/**
	 * The reminder is defined relative to the start of an item.
	 */
    public static final int Start = 0;

    /**
     * The reminder is defined relative to the end of an item.
     */
    public static final int End = 1;
    
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnumTwo(ReminderRelated.class, Integer.class));
    }

    private ReminderRelated()
    {

    }
}
