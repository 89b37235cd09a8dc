/*
 * Defines conversation flag states as int constants and registers them once, when the class is
 * initialized, as a SimpleEnum keyed by Integer. Each registered value matches one field, from -1
 * to 2, so names and values can be looked up in either direction.
 */
package com.aspose.email;

public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum {

    /**
     * Undefined.
     */
    public static final int Undefined = -1;

    /**
     * Not flagged.
     */
    public static final int NotFlagged = 0;

    /**
     * Flagged.
     */
    public static final int Flagged = 1;

    /**
     * Flagged marked as completed.
     */
    public static final int Complete = 2;

    /**
     * Constructor for ExchangeConversationFlagStatus.
     */
    private ExchangeConversationFlagStatus() {
    }

    static {
        // Adding a state needs both a new field and a matching addConstant line here.
        register(new SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
