package com.aspose.email;

/**
 * Represents exchange conversation flag status.
 */
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum {
    /**
     * Constants-only holder; never instantiated.
     */
    private ExchangeConversationFlagStatus() {
    }

    /**
     * Flag status is undefined.
     */
    public static final int Undefined = -1; /* 0xFFFFFFFF */

    /**
     * Conversation is not flagged.
     */
    public static final int NotFlagged = 0; /* 0x00000000 */

    /**
     * Conversation is flagged.
     */
    public static final int Flagged = 1; /* 0x00000001 */

    /**
     * Conversation is completed.
     */
    public static final int Complete = 2; /* 0x00000002 */

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeConversationFlagStatus.class, Integer.class) {{
            // Undefined is -1, stored as 0xFFFFFFFF in an int, apart from the non-negative states
            // 0 to 2.
            addConstant("Undefined", -1L);
            addConstant("NotFlagged", 0L);
            addConstant("Flagged", 1L);
            addConstant("Complete", 2L);
        }});
    }
}
