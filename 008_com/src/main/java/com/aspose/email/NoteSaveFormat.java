/*
 * Defines a single save format for notes, Msg with value 0, and registers it under a decoded name
 * with the Enum registry at class load.
 */
package com.aspose.email;

/**
 * Note Save Format.
 *
 **/
public final class NoteSaveFormat extends com.aspose.email.system.Enum {
    /**
     * Save as .msg
     */
    public static final int Msg = 0;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), Msg);
            }
        });
    }

    private NoteSaveFormat() {
    }
}
