/*
 * Registers a byte-backed enumeration of four constants, with values 0 to 3, with Enum when the
 * class loads. The private constructor means the type is used only through that registration and
 * never instantiated.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class SimpleByteEnum extends Enum {
    static {
        register(new SimpleEnum(SimpleByteEnum.class, Byte.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 3L);
                addConstant(EncodedStrings.decode(new byte[]{}), 1L);
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), 2L);
            }
        });
    }

    private SimpleByteEnum() {
    }
}
