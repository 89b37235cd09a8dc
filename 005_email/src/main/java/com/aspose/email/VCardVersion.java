/*
 * Enumeration of two vCard versions, V21 as 0 and V30 as 1, registered by name. The private
 * constructor prevents instances from being created.
 */
package com.aspose.email;

public final class VCardVersion extends com.aspose.email.system.Enum {
    private VCardVersion() {
    }

    public static final int V21 = 0;

    public static final int V30 = 1;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(VCardVersion.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
            }
        });
    }
}
