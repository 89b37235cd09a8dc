/*
 * Registers four byte-backed constants, valued 0 to 3, in the shared enum registry when the class
 * loads; the private constructor prevents instances.
 */
package com.aspose.email;

final class OptionEnum extends com.aspose.email.system.Enum {

    private OptionEnum() {
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(OptionEnum.class, Byte.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
