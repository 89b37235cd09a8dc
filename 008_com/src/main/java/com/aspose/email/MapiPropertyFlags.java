/*
 * Registers three single-bit flag values (1, 2 and 4) with the Enum registry as Integer-backed
 * flags, and exposes the same bits as int constants so they can be combined with bitwise OR; the
 * class cannot be instantiated.
 */
package com.aspose.email;

public final class MapiPropertyFlags extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiPropertyFlags.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000000000001L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000000000002L);
                addConstant(StringDecoder.decode(new byte[]{}), 0x0000000000000004L);
            }
        });
    }

    public static final int PROPATTR_MANDATORY = 0x00000001;
    public static final int PROPATTR_READABLE = 0x00000002;
    public static final int PROPATTR_WRITABLE = 0x00000004;

    private MapiPropertyFlags() {
    }
}
