package com.aspose.email;

/**
 Compression type in the COMPRESSD_DATA record.
 */
public final class CompressionType extends com.aspose.email.system.Enum {
    /**
     Compression type is not defined.
     */
    public static final int NotDefined = -1;

    /**
     No compression.
     */
    public static final int None = 0;

    /**
     ZLib compression method.
     */
    public static final int Deflate = 1;

    private CompressionType() {
    }

    static {
        com.aspose.email.system.Enum.register(new FlaggedEnum(CompressionType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decodeString(new byte[]{}), -1L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decodeString(new byte[]{}), 1L);
            }
        });
    }
}
