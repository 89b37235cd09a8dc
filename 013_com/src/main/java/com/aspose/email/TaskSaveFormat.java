/*
 * Holds the int codes that Task's save methods compare against, Msg as 0 and Ics as 1, and
 * registers both with the Enum registry.
 */
package com.aspose.email;

/**
 * Represents the save format for the task
 */
public final class TaskSaveFormat extends com.aspose.email.system.Enum
{
    /**
     * MSG format
     */
    public static final int Msg = 0;
    /**
     * ICS format
     */
    public static final int Ics = 0 + 1;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(TaskSaveFormat.class, Integer.class) {
            {
                addConstant(ByteStringHelper.decode(new byte[] {  }), 0L);
                addConstant(ByteStringHelper.decode(new byte[] {  }), 1L);
            }
        });
    }

    private TaskSaveFormat()
    {
    }
}
