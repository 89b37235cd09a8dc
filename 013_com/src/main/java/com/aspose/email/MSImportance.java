package com.aspose.email;

/**
 * Indicates the importance of a Microsoft Outlook message.
 */
public final class MSImportance extends com.aspose.email.system.Enum {
    /**
     * The importance attribute has not been set.
     */
    public static final int NotDefined = -1;
    /**
     * The message is low importance.
     */
    public static final int Low = 0;
    /**
     * The message is normal importance.
     */
    public static final int Normal = 1;
    /**
     * The message is high importance.
     */
    public static final int High = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSImportance.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), -1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private MSImportance() {
    }
}
