package com.aspose.email;

/**
 * Registers three constants with the values 0, 1 and 2, each named by a zblm.a string, in the Enum
 * registry; the private constructor prevents instances.
 */
final class ImapSearchType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ImapSearchType.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
                addConstant(zblm.a(new byte[]{}), 2L);
            }
        });
    }

    private ImapSearchType() {
    }
}
