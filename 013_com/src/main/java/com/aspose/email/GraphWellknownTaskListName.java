/*
 * Holds integer constants for well-known task lists and registers them with the Enum registry,
 * mapping each number to a name.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class GraphWellknownTaskListName extends Enum
{
    public static final int none = 0;

    public static final int defaultList = 1;

    public static final int flaggedEmails = 2;

    static
    {
        // The registered values 0 to 2 match the public constants, keeping name lookups consistent
        // with them.
        Enum.register(new SimpleEnum(GraphWellknownTaskListName.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private GraphWellknownTaskListName()
    {
    }
}
