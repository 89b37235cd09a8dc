/*
 * Registers the four flag-status values, -1 through 2, with the Enum registry under decoded names,
 * paired by value with the int constants below so they can be named and listed through Enum.
 */
package com.aspose.email;

public final class ExchangeConversationFlagStatus extends com.aspose.email.system.Enum
{
    private ExchangeConversationFlagStatus() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeConversationFlagStatus.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }
    });
    }
    /**
     * The registered longs and these ints are kept separately, so a change to one must be repeated
     * in the other.
     */
    public static final int Undefined = -1;
    public static final int NotFlagged = 0;
    public static final int Flagged = 1;
    public static final int Complete = 2;
}
