package com.aspose.email;

/**
 * Indicates how the recurrence pattern ends.
 * 
 */
public final class EndType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EndType.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private EndType() {
    }

    /**
     * The recurrence pattern does not end.
     */
    public static final int None = 0;

    /**
     * The recurrence pattern ends at a certain date.
     */
    public static final int Until = 1;

    /**
     * The recurrence pattern ends after a certain number of occurrences.
     */
    public static final int Count = 2;
}
