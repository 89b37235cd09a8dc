/*
 * Holds int constants for Exchange delegate options and registers them as a flagged enum when the
 * class loads; ReceiveCopiesOfMeetingMessages (1) and ViewPrivateItems (2) are separate bits, so
 * both together give 3.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class ExchangeDelegateOptions extends Enum {

    private ExchangeDelegateOptions() { }

    public static final int None = 0;
    public static final int ReceiveCopiesOfMeetingMessages = 1;
    public static final int ViewPrivateItems = 2;

    static {
        Enum.register(new FlaggedEnum(ExchangeDelegateOptions.class, Integer.class) {{
            addConstant(XorStringDecoder.decode(new byte[] {}), None);
            addConstant(XorStringDecoder.decode(new byte[] {}), ReceiveCopiesOfMeetingMessages);
            addConstant(XorStringDecoder.decode(new byte[] {}), ViewPrivateItems);
        }});
    }

}
