/*
 * Registers three folder-permission action values, 0 to 2, with SimpleEnum rather than
 * FlaggedEnum, so Owned and All are registered as separate values even though they are written in
 * hex.
 */
package com.aspose.email;

public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum
{
    private ExchangeFolderPermissionAction() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
        }
    });
    }
    public static final int None = 0;
    public static final int Owned = 0x1;
    public static final int All = 0x2;
}
