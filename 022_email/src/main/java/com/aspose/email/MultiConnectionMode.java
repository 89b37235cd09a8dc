/*
 * Defines two integer constants that turn multiple connections on or off, and registers values 0
 * and 1 by name with the Enum registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class MultiConnectionMode extends Enum {
    private MultiConnectionMode() {
    }

    public static final int Enable = 0;
    public static final int Disable = 1;

    static {
        Enum.register(new SimpleEnum(MultiConnectionMode.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
            }
        });

    }
}
