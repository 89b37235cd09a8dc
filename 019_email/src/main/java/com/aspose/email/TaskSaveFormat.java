package com.aspose.email;

/**
*
<p>Provides file format for saving Task email message.</p>

*/

public final class TaskSaveFormat extends com.aspose.email.system.Enum
{
    private TaskSaveFormat() {}

    /** 
     Microsoft binary format. 
    
    */
    public static final int Msg = 0;

    static
    {
        register(new SimpleEnum(TaskSaveFormat.class, Integer.class) {{
                addConstant(StringDecoder.decode(new byte[]{}), (long)0L);
            }
        });
    }
}
