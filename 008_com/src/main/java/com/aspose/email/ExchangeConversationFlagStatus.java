package com.aspose.email;

/**
 * This enumeration lists possible exchange conversation flag status values.
 */
public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum {
    /**
     * A value of -1 indicating that the status of the flag is unknown.
     */
    public static final int Undefined = -1;
    /**
     * A value of 0 indicating that the the conversation has no flag.
     */
    public static final int NotFlagged = 0;
    /**
     * A value of 1 indicating that the conversation has a flag.
     */
    public static final int Flagged = 1;
    /**
     * A value of 2 indicating that the conversation id complete
     */
    public static final int Complete = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Undefined);
                addConstant(StringDecoder.decode(new byte[]{}), NotFlagged);
                addConstant(StringDecoder.decode(new byte[]{}), Flagged);
                addConstant(StringDecoder.decode(new byte[]{}), Complete);
            }
        });
    }

    private ExchangeConversationFlagStatus() {
    }
}
