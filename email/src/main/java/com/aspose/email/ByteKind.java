/*
 * Registers four named byte constants, with values 0 to 3, in the enum registry once at class
 * initialization; the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ByteKind extends Enum {
    private ByteKind() {
    }

    static {
        Enum.register(new SimpleEnum(ByteKind.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x03);
                addConstant(StringDecoder.decode(new byte[]{}), 0x01);
                addConstant(StringDecoder.decode(new byte[]{}), 0x00);
                addConstant(StringDecoder.decode(new byte[]{}), 0x02);
            }
        });
    }
}
