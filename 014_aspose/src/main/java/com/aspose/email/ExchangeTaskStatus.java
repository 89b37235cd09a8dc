/*
 * Defines five task-status codes as int constants, 0 for not started through 4 for deferred, and
 * registers them with the Enum base in a static block so each value is paired with a name from
 * ResourceStringReader.
 */
package com.aspose.email;

/** <summary>
             Task status
            </summary>
*/
public final class ExchangeTaskStatus extends com.aspose.email.system.Enum
{
    /** 
     Task isn't started.
    
    */
    public static final int NotStarted = 0;
    
    /** 
     Task is in progress.
    
    */
    public static final int InProgress = 1;
    
    /** 
     Task is completed.
    
    */
    public static final int Completed = 2;
    
    /** 
     Task is waiting on others.
    
    */
    public static final int WaitingOnOthers = 3;
    
    /** 
     Task is deferred.
    
    */
    public static final int Deferred = 4;

    static
    {
        // Constants are added in the order 0, 2, 4, 1, 3 rather than numeric order; each of the
        // five values appears exactly once.
        register(new SimpleEnum(ExchangeTaskStatus.class, Integer.class) 
                {
                    {
                        addConstant(ResourceStringReader.decodeString(new byte[] {  }), 0);
                        addConstant(ResourceStringReader.decodeString(new byte[] {  }), 2);
                        addConstant(ResourceStringReader.decodeString(new byte[] {  }), 4);
                        addConstant(ResourceStringReader.decodeString(new byte[] {  }), 1);
                        addConstant(ResourceStringReader.decodeString(new byte[] {  }), 3);
                    }
                });
    }

    /**
     * Private, so the class is never instantiated; only its static constants are used.
     */
    private ExchangeTaskStatus()
    {
    }
}
