/*
 * Registers SecurityLevel as an Integer-backed enum with six constants, valued 0 through 5, each
 * named by a decoded string. The private constructor prevents instances, so the class only holds
 * the registered values.
 */
package com.aspose.email;

final class SecurityLevel extends com.aspose.email.system.Enum {

    static {
        register(new SimpleEnum(SecurityLevel.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 5L);
            }
        });
    }

    private SecurityLevel() {
    }
}
