/*
 * Gives integer codes from 0 to 3 for how a calendar item create or delete is sent. The static
 * block registers a name for each code with the Enum base, and the private constructor blocks
 * instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class CalendarItemCreateOrDeleteOperation extends Enum {
    public final static int NotSpecified = 0, SendToNone = 1, SendOnlyToAll = 2, SendToAllAndSaveCopy = 3;

    static {
        register(new SimpleEnum(CalendarItemCreateOrDeleteOperation.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private CalendarItemCreateOrDeleteOperation() {
    }
}
