/*
 * Defines the single note save format, Msg, as integer 0 and registers it with the Enum registry
 * when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class NoteSaveFormat extends Enum {
    private NoteSaveFormat() {
    }

    public static final int Msg = 0;

    static {
        Enum.register(new SimpleEnum(NoteSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
            }
        });
    }
}
