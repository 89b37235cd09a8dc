/*
 * Registers eight named constants with the values 0 to 7 and Integer as the underlying type. The
 * registration sits in a static initializer, so it happens once, when the class is first loaded.
 * The private constructor keeps any instance from being created.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class IndexedEnum extends  Enum {
    static {
        Enum.register(new Enum.SimpleEnum(IndexedEnum.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
            }
        });
    }
    private IndexedEnum() {
    }
}
