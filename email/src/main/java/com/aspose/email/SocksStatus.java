/*
 * Declares a Byte-backed enumeration whose ten constants, valued -1 through 8, are registered with
 * the Enum base in a static initializer when the class loads.
 */
package com.aspose.email;

final class SocksStatus extends com.aspose.email.system.Enum
{
    /**
     * The private constructor stops instances from being made outside this class.
     */
    private SocksStatus()
    {
    }

    
    static
    {
        // Each constant pairs a name with a long value, and every value here fits the Byte base
        // type.
        register(new SimpleEnum(SocksStatus.class, Byte.class)
            {
                {
                    addConstant(ByteStringDecoder.decode(new byte[]{}), -1L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 5L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 6L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 7L);
                    addConstant(ByteStringDecoder.decode(new byte[]{}), 8L);
                }
            }
        );
    }
}
