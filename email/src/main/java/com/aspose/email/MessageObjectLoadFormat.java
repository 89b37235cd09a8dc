package com.aspose.email;

/**
* The class contains values that specify load format type.
*/
public final class MessageObjectLoadFormat
{
    
    public static final int Msg = 0;
	static
	{
		// Registration lets Enum helpers resolve Msg = 0 by name and value.
		com.aspose.email.ms.java.Enum.register(new com.aspose.email.ms.java.Enum.SimpleEnum(MessageObjectLoadFormat.class, Integer.class){{addConstant("Msg", (long)0);}});	
	}     
    private MessageObjectLoadFormat()
    {

    } 
}
