package com.aspose.email;

/**
 Represents deletion type for deleting records in mail storage.
 */
public final class DeletionType extends com.aspose.email.system.Enum {
    static {
        register(new SimpleEnum(DeletionType.class, Integer.class) {
            {
                addConstant(zbpi.a(new byte[]{}), 0);
                addConstant(zbpi.a(new byte[]{}), 1);
                addConstant(zbpi.a(new byte[]{}), 2);
            }
        });
    }

    private DeletionType() {
        super();
    }

    /**
     Default deletion

     */
    public static final int Default = 0;
    /**
     Indicates deletion to be handled without permanently deleting an item.

     */
    public static final int MoveToDeletedItems = 1;

    /**
     Indicates deletion to be handled by permanently deleting item.

     */
    public static final int Permanently = 2;
}
