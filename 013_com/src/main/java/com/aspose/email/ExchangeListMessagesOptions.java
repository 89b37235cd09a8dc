/*
 * Registers the message listing options as a flag enum: None is 0, while ListRecursive 0x1 and
 * FetchAttachmentInformation 0x2 use separate bits, so a combined value such as 0x3 asks for both.
 */
package com.aspose.email;

public final class ExchangeListMessagesOptions extends com.aspose.email.system.Enum
{
    private ExchangeListMessagesOptions() {}
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ExchangeListMessagesOptions.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }
    });
    }
	
    public static final int None = 0;
    public static final int ListRecursive = 0x1;
    public static final int FetchAttachmentInformation = 0x2;
}
