/*
 * Lists the vCard format versions, 2.1 as 0 and 3.0 as 1, as int constants registered with the
 * Enum system; the private constructor means the class is never instantiated and only holds these
 * values.
 */
package com.aspose.email;

/**
 * vCard format versions.
 */
public final class VCardVersion extends com.aspose.email.system.Enum {
    /**
     * vCard format version 2.1.
     */
    public static final int V21 = 0;
    /**
     * vCard format version 3.0.
     */
    public static final int V30 = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private VCardVersion() {
    }
}
