/*
 * Simple enumeration of vCard URL types, None, HOME and WORK, registered by name for the enum
 * helpers. The values are plain ordinals from 0 to 2, not flags, so only one can be held at a
 * time.
 */
package com.aspose.email;

public final class VCardUrlType extends com.aspose.email.system.Enum {
    public static final int None = 0;

    public static final int HOME = 1;

    public static final int WORK = 2;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(VCardUrlType.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
            }
        });
    }
}
