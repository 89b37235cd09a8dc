package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Type of flags inside a MapiTask
 */
public final class MapiTaskFlags extends Enum {
    /**
     * The task has been completed.
     */
    public static final int Complete = 0x0001;

    /**
     * The message is an accepted assignment.
     */
    public static final int Accepted = 0x0002;

    /**
     * The message is an assignment update.
     */
    public static final int Updates = 0x0004;

    /**
     * The message is a recurring task assignment.
     */
    public static final int Recurring = 0x0008;

    /**
     * The task recipient's status will be updated when the task is completed.
     */
    public static final int StatusOnComplete = 0x0010;

    /**
     * The task is a dead occurrence.
     */
    public static final int DeadOccurrence = 0x0020;

    /**
     * Reset the reminder time used by the task recipient.
     */
    public static final int ResetReminder = 0x0040;


    static {
        Enum.register(new FlaggedEnum(MapiTaskFlags.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x0001L);
                addConstant(zbfi.a(new byte[]{}), 0x0002L);
                addConstant(zbfi.a(new byte[]{}), 0x0004L);
                addConstant(zbfi.a(new byte[]{}), 0x0008L);
                addConstant(zbfi.a(new byte[]{}), 0x0010L);
                addConstant(zbfi.a(new byte[]{}), 0x0020L);
                addConstant(zbfi.a(new byte[]{}), 0x0040L);
            }
        });
    }
}
