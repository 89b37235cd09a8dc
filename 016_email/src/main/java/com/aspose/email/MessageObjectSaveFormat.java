package com.aspose.email;

/**
* Specifies save formats for supported message object types types.
*/
public final class MessageObjectSaveFormat
{
    
    public static final int Msg = 0;
	static
	{
		// Registration lets Enum helpers resolve Msg = 0 by name and value.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MessageObjectSaveFormat.class, Integer.class){{addConstant("Msg", (long)0);}});	
	}     
    private MessageObjectSaveFormat()
    {

    } 
}
