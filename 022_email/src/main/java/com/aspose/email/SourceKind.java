/*
 * Registers an integer-backed enum with two named constants, 0 and 1, used to name state values in
 * messages; the private constructor keeps it from being instantiated.
 */
package com.aspose.email;

final class SourceKind extends com.aspose.email.system.Enum
{
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SourceKind.class, Integer.class)
        {
            {
                this.addConstant(StringDecoder.charset(new byte[]{}), 0L);
                this.addConstant(StringDecoder.charset(new byte[]{}), 1L);
            }
        });
    }
    
    private SourceKind()
    {
    }
}
