/*
 * Declares four int constants, 0 to 3, and a static block registers them with the enum registry as
 * a SimpleEnum, pairing each value with a name.
 */
package com.aspose.email;

public final class ItemChoice extends com.aspose.email.system.Enum
{
    public static final int PrimarySmtpAddress = 0;
    public static final int PrincipalName = 1;
    public static final int SID = 2;
    public static final int SmtpAddress = 3;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ItemChoice.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    /**
     * Private so the class only serves as a holder of constants.
     */
    private ItemChoice()
    {
    }
}
