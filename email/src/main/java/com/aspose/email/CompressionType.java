package com.aspose.email;

/**
 Indicates supported compression types. The field is returned from the server as all supported compression types.
 Flags.
 */

public final class CompressionType extends com.aspose.email.system.Enum {
    /**
     If the returned value returns this flag this means that an error has occurred.
     */
    public final static int NotDefined = -1;
    /**
     If the returned value returns this flag this means that no server supported compress types has been returned.
     */
    public final static int None = 0;
    /**
     If the returned value returns this flag this means that Deflate compression is supported..
     */
    public final static int Deflate = 1;

    static {
        register(new FlaggedEnum(CompressionType.class, Integer.class) {{
            addConstant(ResourceStringDecoder.decode(new byte[]{}),
                    -1L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
            addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
        }});
    }

    private CompressionType() {
    }
}
