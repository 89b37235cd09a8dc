/*
 * Integer constants naming a message body format: PlainText is 0, Html is 1, Rtf is 2. They are
 * registered as a simple, non-flag enum whose three registered values match the fields.
 */
package com.aspose.email;

public final class BodyContentType extends com.aspose.email.system.Enum {
    public static final int PlainText = 0;

    public static final int Html = 1;

    public static final int Rtf = 2;

    /**
     * Private so that no instances exist.
     */
    private BodyContentType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(BodyContentType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(0l));
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(1l));
                addConstant(ResourceStringDecoder.decode(new byte[]{}), Long.valueOf(2l));
            }
        });
    }
}
