package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Types of task ownership in an assignment
 */
public final class MapiTaskOwnership extends Enum {
    /**
     * The task is not assigned.
     */
    public static final int NotAssigned = 0x0000;

    /**
     * The user of the application is the assigner and owns the assigner's copy.
     */
    public static final int AssignersCopy = 0x0001;

    /**
     * The user of the application is the assignee and owns the assignee's copy.
     */
    public static final int AssigneesCopy = 0x0002;


    static {
        Enum.register(new SimpleEnum(MapiTaskOwnership.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x0000L);
                addConstant(zbfi.a(new byte[]{}), 0x0001L);
                addConstant(zbfi.a(new byte[]{}), 0x0002L);
            }
        });
    }
}
