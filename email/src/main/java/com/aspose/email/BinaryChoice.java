/*
 * Registers, when the class loads, an enum type with two named constants valued 0 and 1.
 */
package com.aspose.email;

final class BinaryChoice extends com.aspose.email.system.Enum
{
    private BinaryChoice() { }
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BinaryChoice.class, Integer.class) {
        {
	    addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);

        }
        });
    }
}
