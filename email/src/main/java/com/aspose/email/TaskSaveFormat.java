package com.aspose.email;

/**
 Represents save format enumeration for the task.
 * */
public final class TaskSaveFormat extends com.aspose.email.system.Enum
{
    /** Represents a task saved in the MSG file format.*/
    public static final int Msg = 0;
    
    /** Represents a task saved in the ICS format.*/
    public static final int Ics = 1;
    
    static
    {
        register(new SimpleEnum(TaskSaveFormat.class, Integer.class)
                {
                    {
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                    }
                });
    }
    
    private TaskSaveFormat()
    {
    }
}
