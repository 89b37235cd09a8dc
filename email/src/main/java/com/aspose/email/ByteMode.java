/*
 * Registers a byte-backed enumeration with four constants, valued 3, 1, 0 and 2, whose names are
 * decoded when the class initialises.
 */
package com.aspose.email;

final class ByteMode extends com.aspose.email.system.Enum
{
    private ByteMode()
    {

    }

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ByteMode.class, Byte.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[] {}), 3L);
                addConstant(StringDecoder.decode(new byte[] {}), 1L);
                addConstant(StringDecoder.decode(new byte[] {}), 0L);
                addConstant(StringDecoder.decode(new byte[] {}), 2L);
            }
        });
    }
}
