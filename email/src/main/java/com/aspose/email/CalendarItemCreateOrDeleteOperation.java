package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Defines options for operation on calendar item create or delete.
 **/
public final class CalendarItemCreateOrDeleteOperation extends Enum
{
    /**
     * Indicates not specified.
     */
    public static final int NotSpecified = 0;
    // Only send updates to participants.    
    /**
     * Indicates that send updates only to participants.
     */
    public static final int SendToNone = 1;
    // Send updates to everyone.    
    /**
     * Indicates that send updates to everyone.
     */
    public static final int SendOnlyToAll = 2;
    // Send updates to participants and save copy on the mail account.
    /**
     * Indicates that send updates to participants and save copy on the mail account.
     */
    public static final int SendToAllAndSaveCopy = 3;

    private CalendarItemCreateOrDeleteOperation()
    {
    }

    static
    {
        register(new SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), NotSpecified);
                addConstant(StringDecoder.decode(new byte[]{}), SendToNone);
                addConstant(StringDecoder.decode(new byte[]{}), SendOnlyToAll);
                addConstant(StringDecoder.decode(new byte[]{}), SendToAllAndSaveCopy);
            }
        });
    }
}
