package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Type of MapiTaskHistory
 */
public final class MapiTaskHistory extends Enum {
    /**
     * The due date of the task changed.
     */
    public static final int DueDateChanged = 0x0004;

    /**
     * A task property other than DueDateChanged, StartDateChanged, or AssignedTo changed; for example, the subject, priority, or reminder time.
     */
    public static final int AnotherPropertyChanged = 0x0003;

    /**
     * The user accepted the task assignment.
     */
    public static final int Accepted = 0x0001;

    /**
     * The user rejected the task assignment.
     */
    public static final int Rejected = 0x0002;

    /**
     * A task is assigned.
     */
    public static final int Assigned = 0x0005;

    /**
     * No changes have been made to the task.
     */
    public static final int NoChanges = 0x0000;


    static {
        Enum.register(new SimpleEnum(MapiTaskHistory.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x0004L);
                addConstant(zbfi.a(new byte[]{}), 0x0003L);
                addConstant(zbfi.a(new byte[]{}), 0x0001L);
                addConstant(zbfi.a(new byte[]{}), 0x0002L);
                addConstant(zbfi.a(new byte[]{}), 0x0005L);
                addConstant(zbfi.a(new byte[]{}), 0x0000L);
            }
        });
    }
}
