/*
 * Registers an enum-like type with five constants valued 0 through 4, each named by a decoded
 * resource string. The private constructor means the type is never instantiated and is used only
 * through its registration.
 */
package com.aspose.email;

final class ParameterKind
        extends com.aspose.email.system.Enum {

    private ParameterKind() {
    }

    static {
        register(new SimpleEnum(ParameterKind.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 2);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 3);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), (long) 4);
            }
        });
    }
}
