/*
 * Integer codes NotDefined (-1), None (0) and Deflate (1), registered as a flagged enum, so an
 * unset compression can be told apart from an explicit None.
 */
package com.aspose.email;

public final class CompressionType extends com.aspose.email.system.Enum
{
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(CompressionType.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), -1L);
            addConstant(StringDecoder.decode(new byte[]{}), 0L);
            addConstant(StringDecoder.decode(new byte[]{}), 1L);
        }});
    }
    private CompressionType() { }

    public static final int NotDefined = -1;
    public static final int None = 0;
    public static final int Deflate = 1;
}
