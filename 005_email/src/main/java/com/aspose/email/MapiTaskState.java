package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Types of MapiTaskState
 */
public final class MapiTaskState extends Enum {
    /**
     * The message is not an assignment.
     */
    public static final int NotAssigned = 0x0001;

    /**
     * The message is the assignee's copy of an assignment request received and accepted.
     */
    public static final int AssigneesCopyOfAssignedTask = 0x0002;

    /**
     * The message is the assigner's copy of an accepted assignment.
     */
    public static final int AssignersCopyOfAssignedTask = 0x0003;

    /**
     * The message is the assigner's copy of a rejected assignment.
     */
    public static final int AssignersCopyOfRejectedTask = 0x0004;

    /**
     * The message is embedded in a task rejection.
     */
    public static final int EmbeddedInTaskRejection = 0x0000;


    static {
        Enum.register(new SimpleEnum(MapiTaskState.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x0001L);
                addConstant(zbfi.a(new byte[]{}), 0x0002L);
                addConstant(zbfi.a(new byte[]{}), 0x0003L);
                addConstant(zbfi.a(new byte[]{}), 0x0004L);
                addConstant(zbfi.a(new byte[]{}), 0x0000L);
            }
        });
    }
}
