/*
 * Registers an enumeration with two integer constants, 1 and 2, whose names come from
 * StringDecoder; the private constructor prevents instances.
 */
package com.aspose.email;

final class MapiNameKind extends com.aspose.email.system.Enum {
    static {
        register(new SimpleEnum(MapiNameKind.class, Integer.class) {
            {
                addConstant(StringDecoder.decodeString(new byte[] {}), 1L);
                addConstant(StringDecoder.decodeString(new byte[] {}), 2L);
            }
        });
    }

    private MapiNameKind() {
        super();
    }

}
