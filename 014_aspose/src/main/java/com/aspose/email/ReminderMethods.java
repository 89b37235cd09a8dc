/*
 * Defines three reminder method codes (email 0, sms 1, popup 2) and registers each value with a
 * string name through the Enum base class's static register call.
 */
package com.aspose.email;

/** 
 Provides reminder methods.
*/
public final class ReminderMethods extends com.aspose.email.system.Enum
{
    private ReminderMethods(){}

    static
    {
        register(new com.aspose.email.system.Enum.SimpleEnum(ReminderMethods.class, Integer.class)
        {
            {
                addConstant(zbpi.a(new byte[]{}), 0L);
                addConstant(zbpi.a(new byte[]{}), 1L);
                addConstant(zbpi.a(new byte[]{}), 2L);
            }
        });
    }

    public static final int email = 0;

    public static final int sms = 1;

    public static final int popup = 2;
}
