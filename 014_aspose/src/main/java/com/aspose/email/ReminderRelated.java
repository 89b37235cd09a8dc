package com.aspose.email;

/** 
 Provides indication of whether reminder should be triggered relative to computed start or end date of the calendar component
*/
public final class ReminderRelated extends com.aspose.email.system.Enum
{
    private ReminderRelated(){}

    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(ReminderRelated.class, Integer.class)
        {
            {
                addConstant(zbpi.a(new byte[]{}), 0L);
                addConstant(zbpi.a(new byte[]{}), 1L);
            }
        });
    }

    public static final int Start = 0;

    public static final int End = 1;
}
