/*
 * Registers the delegate options as a flag enum, so they can be combined bitwise: None is 0 and
 * the two options take separate bits, for example 0x1 | 0x2 = 3 selects both.
 */
package com.aspose.email;

public final class ExchangeDelegateOptions extends com.aspose.email.system.Enum
{
    private ExchangeDelegateOptions() {}
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ExchangeDelegateOptions.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }
    });
    }
    public static final int None = 0;
    public static final int ReceiveCopiesOfMeetingMessages = 0x1;
    public static final int ViewPrivateItems = 0x2;
}
