/*
 * Lists five int task states, NotStarted 0 through Deferred 4, each written as the previous value
 * plus one, and registers them so a status number maps back to a name.
 */
package com.aspose.email;

/**
 * Represents status of a task
 */
public final class TaskStatus extends com.aspose.email.system.Enum
{
    /**
     * Task did not start
     */
    public static final int NotStarted = 0;
    /**
     * Task is in progress
     */
    public static final int InProgress = 0 + 1;
    /**
     * Task completed
     */
    public static final int Complete = 1 + 1;
    /**
     * Task waiting
     */
    public static final int Waiting = 2 + 1;
    /**
     * Task deferred
     */
    public static final int Deferred = 3 + 1;

    static {
        // The registered values 0 to 4 follow the field order, so a new state needs both a field
        // and a constant here.
        register(new com.aspose.email.system.Enum.SimpleEnum(TaskStatus.class, Integer.class) {
            {
                addConstant(ByteStringHelper.decode(new byte[] {  }), 0L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 1L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 2L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 3L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 4L);
            }
        });
    }

    private TaskStatus()
    {
    }
}
