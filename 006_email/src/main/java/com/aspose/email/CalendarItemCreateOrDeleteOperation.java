/*
 * Four int constants, 0 to 3, are registered with Enum through FourItemEnum when the class loads;
 * the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class CalendarItemCreateOrDeleteOperation extends Enum
{
    public static final int NotSpecified = 0;

    public static final int SendToNone = 1;

    public static final int SendOnlyToAll = 2;

    public static final int SendToAllAndSaveCopy = 3;

    static
    {
        Enum.register(new FourItemEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class));
    }

    private CalendarItemCreateOrDeleteOperation()
    {
    }
}
