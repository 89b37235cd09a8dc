/*
 * Registers three message flags as a flag enum with one bit each, 1, 2 and 4;
 * ExchangeQueryBuilder's flag queries walk these registered values, so an unregistered bit such as
 * 8 is ignored there.
 */
package com.aspose.email;

public final class ExchangeMessageFlag extends com.aspose.email.system.Enum
{
    private ExchangeMessageFlag() {}
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ExchangeMessageFlag.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
        }
    });
    }
	
    public static final int IsRead = 0x1;
    public static final int HasAttachment = 0x2;
    public static final int IsSubmitted = 0x4;
}
