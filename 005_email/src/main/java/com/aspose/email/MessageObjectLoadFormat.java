/*
 * Holds the only format value, Msg, which MessageObject uses both to load and to save;
 * registration runs once, when the class initializes.
 */
package com.aspose.email;

public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum {
    public static final int Msg = 0;

    private MessageObjectLoadFormat() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {
            {
                this.addConstant(EncodedStrings.decode(new byte[]{}), 0L);
            }
        });
    }
}
