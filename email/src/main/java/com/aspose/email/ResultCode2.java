/*
 * Registers an enum with byte as its underlying type and five named constants: -1 and the run 90
 * to 93. All names come from ResourceStringDecoder, and registration happens once when the class
 * initializes.
 */
package com.aspose.email;

final class ResultCode2 extends com.aspose.email.system.Enum
{
    static
    {
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ResultCode2.class, Byte.class)
                    {
                        {
                            addConstant(
                                    ResourceStringDecoder.decode(new byte[]{}), -1L);
                            addConstant(
                                    ResourceStringDecoder.decode(new byte[]{}), 90L);
                            addConstant(
                                    ResourceStringDecoder.decode(new byte[]{}), 91L);
                            addConstant(
                                    ResourceStringDecoder.decode(new byte[]{}), 92L);
                            addConstant(
                                    ResourceStringDecoder.decode(new byte[]{}), 93L);
                        }
                    });
        }
    }

    /**
     * The private constructor blocks instances; only the registered constants are used.
     */
    private ResultCode2()
    {
    }
}
