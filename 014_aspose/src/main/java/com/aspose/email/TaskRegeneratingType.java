package com.aspose.email;

/**
 Represents type of recurrence On which Task occurs.
 * */
public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
    /** Task occurs Daily*/
    public static final int Daily = 0;
    
    /** Task occurs Weekly*/
    public static final int Weekly = 1;
    
    /** Task occurs Monthly*/
    public static final int Monthly = 2;
    
    /** Task occurs Yearly*/
    public static final int Yearly = 3;
    
    static
    {
        register(new SimpleEnum(TaskRegeneratingType.class, Integer.class)
                {
                    {
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 0L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 1L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 2L);
                        addConstant(ResourceStringReader.decodeString(new byte[] {}), 3L);
                    }
                });
    }
    
    private TaskRegeneratingType()
    {
    }
}
