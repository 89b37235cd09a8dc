/*
 * Registers the contact listing options as a flag enum: None is 0, while FetchPhoto 0x1 and
 * FetchPhotoAndAttachments 0x2 take separate bits, so both can be passed together as 0x3.
 */
package com.aspose.email;

public final class ExchangeListContactsOptions extends com.aspose.email.system.Enum
{
    private ExchangeListContactsOptions() {}
    static
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(ExchangeListContactsOptions.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }
    });
    }
	
    public static final int None = 0;
    public static final int FetchPhoto = 0x1;
    public static final int FetchPhotoAndAttachments = 0x2;
}
