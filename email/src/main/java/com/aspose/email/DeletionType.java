package com.aspose.email;

public final class DeletionType extends com.aspose.email.system.Enum {
    /**
     * Appoitment will be deleted using the default setting in Exchange. Appointments will either be deleted permanently or moved to the deleted-items folder in an Exchange folder based on the criteria set in Exchange admin center.
     */
    public static final int Default = 0;
    /**
     * Appointment(s) will be moved to the Deleted Items folder.
     */
    public static final int MoveToDeletedItems = 1;
    /**
     * Appointment(s) will be deleted completely from the Exchange message store.
     */
    public static final int Permanently = 2;

    private DeletionType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(DeletionType.class, Integer.class) {
            {
                addConstant(zbny.a(new byte[]{}), 0L);
                addConstant(zbny.a(new byte[]{}), 1L);
                addConstant(zbny.a(new byte[]{}), 2L);
            }
        });
    }
}
