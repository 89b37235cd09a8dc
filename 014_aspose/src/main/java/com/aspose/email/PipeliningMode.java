/*
 * Holds the three client pipelining modes as int constants, and the private constructor stops the
 * class from being instantiated.
 */
package com.aspose.email;

/**
 *  Defines how the client should work with PIPELINING extension
 */
public final class PipeliningMode extends com.aspose.email.system.Enum {
    public static final int Auto = (int) 0;

    public static final int Enabled = (int) 1;

    public static final int Disabled = (int) 2;

    private PipeliningMode() {
    }

    static {
        // PipeliningStatus treats Enabled as always on, Disabled as always off, and Auto as
        // following server support; this block pairs each value 0, 1 and 2 with a decoded name.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PipeliningMode.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 2L);
            }
        });
    }
}
