/*
 * Declares an enumeration whose constants are registered once, in a static initializer, with the
 * shared EnumBase registry, using Byte as the underlying value type.
 */
package com.aspose.email;

import com.belvovio.parser.internal.core.ported.runtime.system.EnumBase;

final class ByteEnum extends EnumBase {
    /**
     * The constructor is private, so the constants exist only as registered values and are never
     * separate instances.
     */
    private ByteEnum() {
    }

    static {
        // The anonymous Definition's instance initializer adds ten constants with consecutive
        // values from -1 to 8, each named by a string from StringDecoder.
        register(new Definition(ByteEnum.class, Byte.class) {
            {
                addConstant(StringDecoder.decode(new byte[] {}),
                        -1L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        0L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        1L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        2L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        3L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        4L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        5L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        6L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        7L);
                addConstant(StringDecoder.decode(new byte[] {}),
                        8L);
            }
        });
    }
}
