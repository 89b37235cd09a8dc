/*
 * Integer codes for the outcome of an asynchronous operation, numbered 0 to 3. The private
 * constructor blocks instances, so the class only holds constants.
 */
package com.aspose.email;

/** 
 <p>Specifies results of asynchronous operations</p>*/
public final class AsyncCommandResults extends com.aspose.email.system.Enum
{
    /** 
     <p>Undefined result.</p>*/
    public final static int Undefined = 0;
    /** 
     <p>Operation was done successfully.</p>*/
    public final static int Successfully = 1;
    /** 
     <p>Operation failed.</p>*/
    public final static int Failed = 2;
    /** 
     <p>Operation was cancelled.</p>*/
    public final static int Cancelled = 3;

    private AsyncCommandResults(){}

    static 
    {
        // Pairs each code with a name in the shared enum registry when the class loads; the
        // numbers passed must match the int constants above.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AsyncCommandResults.class, Integer.class)
        {
            {
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
                addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
            }
        });
    }
}
