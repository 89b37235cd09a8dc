/*
 * Registers an enum with four constants valued 0 to 3, backed by Integer. The static block runs
 * once when the class loads, and the private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

final class MessageKind2 extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageKind2.class, Integer.class) {
            {
                this.addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                this.addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                this.addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                this.addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private MessageKind2() {
    }
}
