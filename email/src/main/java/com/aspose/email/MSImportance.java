package com.aspose.email;

/**
 * Specifies the priority or importance of a message, contact, task, or event.
 */
public final class MSImportance extends com.aspose.email.system.Enum {
    /**
     * The item's priority or importance is not defined.
     */
    public final static int NotDefined = -1;

    /**
     * A value that indicates the item has a low priority or is of low importance.
     */
    public final static int Low = 0;

    /**
     * A value that indicates the item has a normal priority or is of normal importance.
     */
    public final static int Normal = 1;

    /**
     * A value that indicates the item has a high priority or is of high importance.
     */
    public final static int High = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MSImportance.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte []{}), -1L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 0L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 1L);

                addConstant(ByteStringDecoder.decode(new byte []{}), 2L);
            }
        });
    }

    private MSImportance() {
    }
}
