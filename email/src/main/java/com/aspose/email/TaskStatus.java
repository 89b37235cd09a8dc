package com.aspose.email;

/**
 Enumeration Describing Status of Task.
 * */
public final class TaskStatus extends com.aspose.email.system.Enum
{
    /** Task has not been started.*/
    public static final int NotStarted = 0;
    
    /** Task has been started.*/
    public static final int InProgress = 1;
    
    /** Task has been completed.*/
    public static final int Complete = 2;
    
    /** Task cannot be completed because it is waiting for another event to occur.*/
    public static final int Waiting = 3;
    
    /** Task has been deferred.*/
    public static final int Deferred = 4;
    
    static
    {
        register(new SimpleEnum(TaskStatus.class, Integer.class)
                {
                    {
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 4L);
                    }
                });
    }
    
    private TaskStatus()
    {
    }
}
