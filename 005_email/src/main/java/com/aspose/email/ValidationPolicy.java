/*
 * Enumeration of the validation policies SyntaxOnly (0), SyntaxAndDomain (1) and the deprecated
 * MailServer (2). All three are still registered, so each value keeps converting to and from its
 * name.
 */
package com.aspose.email;

public final class ValidationPolicy extends com.aspose.email.system.Enum {
    private ValidationPolicy() {
    }

    public static final int SyntaxOnly = 0;

    public static final int SyntaxAndDomain = 1;

    @Deprecated
    public static final int MailServer = 2;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(ValidationPolicy.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
            }
        });
    }
}
