/*
 * Registers FolderType as an Integer-backed enum with five constants, valued 0 through 4, each
 * named by a decoded string; the private constructor prevents instances.
 */
package com.aspose.email;

final class FolderType extends com.aspose.email.system.Enum {

    static {
        register(new SimpleEnum(FolderType.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ByteStringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private FolderType() {
    }
}
