/*
 * Registers the six delegate folder permission levels, -1 through 4, with the Enum registry as a
 * simple enum, each paired by value with an int constant below.
 */
package com.aspose.email;

public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum
{
    private ExchangeDelegateFolderPermissionLevel() {}
    static
    {
        com.aspose.email.system.Enum.register(new SimpleEnum(ExchangeDelegateFolderPermissionLevel.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
        }
    });
    }
    /**
     * NotSpecified (-1) sits apart from None (0); the remaining levels rise by one in registration
     * order.
     */
    public static final int NotSpecified = -1;
    public static final int None = 0;
    public static final int Reviewer = 1;
    public static final int Author = 2;
    public static final int Editor = 3;
    public static final int Custom = 4;
}
