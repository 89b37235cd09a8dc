package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Represents the completion status of a MapiTask.
 */
public final class MapiTaskStatus extends Enum {
    /**
     * The task has not been started.
     */
    public static final int NotStarted = 0x00;

    /**
     * The task is in progress.
     */
    public static final int InProgress = 0x01;

    /**
     * The task is complete.
     */
    public static final int Complete = 0x02;

    /**
     * The task is waiting on someone else.
     */
    public static final int Waiting = 0x03;

    /**
     * The task has been deferred.
     */
    public static final int Deferred = 0x04;


    static {
        Enum.register(new SimpleEnum(MapiTaskStatus.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0x00L);
                addConstant(zbfi.a(new byte[]{}), 0x01L);
                addConstant(zbfi.a(new byte[]{}), 0x02L);
                addConstant(zbfi.a(new byte[]{}), 0x03L);
                addConstant(zbfi.a(new byte[]{}), 0x04L);
            }
        });
    }
}
