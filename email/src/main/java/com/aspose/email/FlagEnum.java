/*
 * Registers with the enum system an Integer-backed enumeration of five constants valued 0 to 4;
 * the class has no instances because its only constructor is private.
 */
package com.aspose.email;

final class FlagEnum extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FlagEnum.class,
                Integer.class)
        {
            {
                addConstant(ByteStringHelper.decode(new byte[]{}), 0L);
                addConstant(ByteStringHelper.decode(new byte[]{}), 1L);
                addConstant(ByteStringHelper.decode(new byte[]{}), 2L);
                addConstant(ByteStringHelper.decode(new byte[]{}), 3L);
                addConstant(ByteStringHelper.decode(new byte[]{}), 4L);
            }
        });
    }

    private FlagEnum()
    {
        
    }
}
