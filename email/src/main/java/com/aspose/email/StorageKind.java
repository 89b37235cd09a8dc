/*
 * Defines four integer-backed enum constants with values 0 through 3, registered with the shared
 * enum registry when the class loads; the private constructor keeps the type from being
 * instantiated.
 */
package com.aspose.email;

final class StorageKind extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(StorageKind.class, Integer.class)
        {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            } });
    }

    private StorageKind()
    {
    }
}
