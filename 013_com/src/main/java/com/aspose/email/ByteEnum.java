/*
 * Registers four constants with values 3, 1, 0 and 2 for this type, with Byte as the underlying
 * type, in a static initializer. The private constructor means no instances are ever created.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ByteEnum extends Enum {
    static {
        Enum.register(new SimpleEnum(ByteEnum.class, Byte.class) {
            {
                    addConstant(StringDecoder.decode(new byte[]{}), 3);
                    addConstant(StringDecoder.decode(new byte[]{}), 1);
                    addConstant(StringDecoder.decode(new byte[]{}), 0);
                    addConstant(StringDecoder.decode(new byte[]{}), 2);
            }
        });
    }

    private ByteEnum() {
    }
}
