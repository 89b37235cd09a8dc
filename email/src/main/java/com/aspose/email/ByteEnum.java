/*
 * A static initializer registers an enum backed by Byte with four named constants, valued 3, 1, 0
 * and 2. The private constructor prevents instances.
 */
package com.aspose.email;

/**
 @internal
*/
final class ByteEnum extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(com.aspose.email.ByteEnum.class, Byte.class) {
            {

                addConstant(StringDecoder.decode(new byte[] {}), 3);
                addConstant(StringDecoder.decode(new byte[] {}), 1);
                addConstant(StringDecoder.decode(new byte[] {}), 0);
                addConstant(StringDecoder.decode(new byte[] {}), 2);
            }
        });
    }

    private ByteEnum() {
    }
}
