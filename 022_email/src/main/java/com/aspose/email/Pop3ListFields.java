package com.aspose.email;

/**
 The enumeration of fields, which will be fetched by POP3 client.
*/
public final class Pop3ListFields extends com.aspose.email.system.Enum
{
    /**
     Fetch message ID only.
    */
    public static final int IdOnly = 0;
    /**
     Fetch the main message info.
    */
    public static final int Main = 1;

    private Pop3ListFields()
    {
    }
    
    static 
    {
        com.aspose.email.system.Enum.register(new FlaggedEnum(Pop3ListFields.class, Integer.class) {
            {
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3ListFields.IdOnly);
                addConstant(ByteStringDecoder.decode(new byte[]{}), Pop3ListFields.Main);
            }
        });
    }
    
}
