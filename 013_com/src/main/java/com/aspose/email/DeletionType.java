package com.aspose.email;

/**
 * Specifies the deletion type which defines in which exact way to delete the mail items.
 */
public final class DeletionType extends com.aspose.email.system.Enum {
    /**
     * The default deletion type for the provider.
     */
    public static final int Default = 0;

    /**
     * The items should be moved to the Deleted Items folder.
     */
    public static final int MoveToDeletedItems = 1;

    /**
     * The items should be deleted permanently.
     */
    public static final int Permanently = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DeletionType.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
            }});
    }

    private DeletionType() {
    }
}
