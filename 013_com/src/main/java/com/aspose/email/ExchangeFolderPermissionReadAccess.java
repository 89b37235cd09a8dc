/*
 * Registers the two read-access values, None 0 and FullDetails 1, with the Enum registry as a
 * simple enum, each paired by value with the int constant below.
 */
package com.aspose.email;

public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum
{
    private ExchangeFolderPermissionReadAccess() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
        }
    });
    }
    public static final int None = 0x0;
    public static final int FullDetails = 0x1;
}
