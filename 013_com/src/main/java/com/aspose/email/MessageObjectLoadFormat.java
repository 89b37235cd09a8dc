/*
 * Declares Msg, the only format accepted by MessageObject's load and save switches; any other
 * value is rejected there.
 */
package com.aspose.email;

/**
Enumerates supported CFB formats.
**/
public final class MessageObjectLoadFormat extends com.aspose.email.system.Enum {
    /// Load MSG file.
    public static final int Msg = 0;

    static {
        // Registers Msg with the shared Enum registry in the static block.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), Msg);
            }});
    }

    private MessageObjectLoadFormat() {
    }
}
