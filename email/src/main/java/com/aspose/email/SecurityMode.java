/*
 * Registers SecurityMode as an enum with five constants numbered 0 to 4 and Integer as the
 * underlying type. The private constructor means no instances are made outside this class.
 */
package com.aspose.email;

final class SecurityMode extends com.aspose.email.system.Enum {
    private SecurityMode() {
        super();
    }

    static {
        com.aspose.email.system.Enum.register(new SimpleEnum(SecurityMode.class, Integer.class) {{
            addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
            addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
            addConstant(ResourceStringReader.decodeString(new byte[]{}), 3L);
            addConstant(ResourceStringReader.decodeString(new byte[]{}), 4L);
        }});
    }
}
