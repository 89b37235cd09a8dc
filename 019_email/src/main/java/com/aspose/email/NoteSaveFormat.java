package com.aspose.email;

/** 
 Describes Note save format options.
*/
public final class NoteSaveFormat extends com.aspose.email.system.Enum
{
    /**
     Note saved as a message in file format.
    */
    public static final int Msg = 0;

    private NoteSaveFormat()
    {
    }
    
    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(NoteSaveFormat.class, Integer.class) {{
            addConstant(zblm.a(new byte[]{}), NoteSaveFormat.Msg);
        }});
    }
}
