package com.aspose.email;

/**
 * Exchange delegate options.
 */
public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum {
    private ExchangeDelegateOptions() {
    }

    /**
     * No options.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * Delegate will receive copies of meeting messages.
     */
    public static final int ReceiveCopiesOfMeetingMessages = 1; /* 0x00000001 */

    /**
     * Delegate will be allowed to view/read mailbox owners private items.
     */
    public static final int ViewPrivateItems = 2; /* 0x00000002 */

    static {
        // Registered as a flagged enum, so values combine by OR: 3 means both
        // ReceiveCopiesOfMeetingMessages and ViewPrivateItems.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(
                ExchangeDelegateOptions.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("ReceiveCopiesOfMeetingMessages", 1L);
            addConstant("ViewPrivateItems", 2L);
        }});
    }
}
