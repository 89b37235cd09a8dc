package com.aspose.email;

/**
 * Represents the type of a recoverable failure.
 */
public final class FailureType extends com.aspose.email.system.Enum {
    /**
     * Represents a data file link reference was lost.
     */
    public static final int ReferenceLost = 0;
    /**
     * Represents a corrupted data in a file.
     */
    public static final int DataCorrupted = 1;
    /**
     * Represents a corrupted file.
     */
    public static final int FileCorrupted = 2;
    /**
     * Represents a file with corrupted header.
     */
    public static final int FileHeaderCorrupted = 3;
    /**
     * The failure type was not specified.
     */
    public static final int Unknown = 4;


    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(FailureType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 4L);
            }
        });
    }

    private FailureType() {
    }
}
