/*
 * Registers four named constants with values 0 to 3 and an Integer underlying type in the Enum
 * registry when the class loads.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class EncodingMode extends Enum {
    private EncodingMode() {
    }

    static {
        Enum.register(new Enum.SimpleEnum(EncodingMode.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[] {  }), 0L);
                addConstant(ByteStringDecoder.decode(new byte[] {  }), 1L);
                addConstant(ByteStringDecoder.decode(new byte[] {  }), 2L);
                addConstant(ByteStringDecoder.decode(new byte[] {  }), 3L);
            }

        });
    }
}
