/*
 * Declares compression kinds as int constants and registers their names and values with the enum
 * framework when the class loads. The private constructor keeps instances from being created.
 */
package com.aspose.email;

public final class CompressionType extends com.aspose.email.system.Enum {
    public static final int NotDefined = -1;
    public static final int None = 0;
    public static final int Deflate = 1;

    static {
        // Registered as a flagged enum, and NotDefined at -1 is included.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1);
            }
        });
    }

    private CompressionType() { }
}
