/*
 * Defines two int format values, Text as 0 and Html as 1, and registers them with the enum helper
 * so each value has a name. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

public final class TextFormat extends com.aspose.email.system.Enum
{
    public static final int Text = 0;
    public static final int Html = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TextFormat.class, Integer.class)
        {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }


    private TextFormat()
    {
    }
}
