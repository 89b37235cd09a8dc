package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents list name enumeration
 */
public final class GraphWellknownTaskListName extends Enum
{
    /**
     * The list is not well known.
     */
    public static final int none = 0;

    /**
     * The default task list.
     */
    public static final int defaultList = 1;

    /**
     * The task list of flagged emails.
     */
    public static final int flaggedEmails = 2;

    private GraphWellknownTaskListName() {}

    static
    {
        Enum.register(new Enum.SimpleEnum(GraphWellknownTaskListName.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }
}
