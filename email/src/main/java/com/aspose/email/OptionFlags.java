/*
 * Registers a flag enumeration of six named Integer constants, 0, 1, 2, 4, 8 and 128, so each
 * nonzero constant has its own bit and they can be combined; the private constructor prevents
 * instances.
 */
package com.aspose.email;

final class OptionFlags extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(OptionFlags.class, Integer.class) {
            {
                addConstant(zbfb.a(new byte[]{}), 0L);
                addConstant(zbfb.a(new byte[]{}), 1L);
                addConstant(zbfb.a(new byte[]{}), 2L);
                addConstant(zbfb.a(new byte[]{}), 4L);
                addConstant(zbfb.a(new byte[]{}), 8L);
                addConstant(zbfb.a(new byte[]{}), 128L);
            }
        });
    }

    private OptionFlags() {
    }
}
