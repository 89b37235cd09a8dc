package com.aspose.email;

/**
*
<p>Represents the available options for task regenerating type.</p>

*/

public final class TaskRegeneratingType extends com.aspose.email.system.Enum
{
    private TaskRegeneratingType() {}

    /** 
     Regenerate the recurring task Daily. 
    
    */
    public static final int Daily = 0;

    /** 
     Regenerate the recurring task Weekly. 
    
    */
    public static final int Weekly = 1;

    /** 
     Regenerate the recurring task Monthly. 
    
    */
    public static final int Monthly = 2;

    /** 
     Regenerate the recurring task Yearly. 
    
    */
    public static final int Yearly = 3;

    static
    {
        register(new SimpleEnum(TaskRegeneratingType.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), 0L);
                addConstant(StringDecoder.decode(new byte[]{}), 1L);
                addConstant(StringDecoder.decode(new byte[]{}), 2L);
                addConstant(StringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }
}
