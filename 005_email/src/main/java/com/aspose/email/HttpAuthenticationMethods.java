/*
 * Byte flag constants for proxy authentication schemes, registered as a flagged enum so the
 * library's Enum helpers know both values, 1 and 2.
 */
package com.aspose.email;

public final class HttpAuthenticationMethods extends com.aspose.email.system.Enum {
    private HttpAuthenticationMethods() {
    }

    public static final byte NoAuthentication = 1;
    public static final byte Basic = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(HttpAuthenticationMethods.class, Byte.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), (long) NoAuthentication);
                addConstant(EncodedStrings.decode(new byte[]{}), (long) Basic);
            }
        });
    }
}
