package com.aspose.email;

/**
 * Defines the all the save formats
 **/
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{
    /** 
     Save as vCard
     
    */
    public static final int VCard = 0;

    /** 
     Save as WebDAV
     
    */
    public static final int WebDav = 1;

    /**
     Save as Msg
    */
    public static final int Msg = 2;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ContactSaveFormat.class, Integer.class) {{
            addConstant(StringDecoder.decode(new byte[]{}), VCard);
            addConstant(StringDecoder.decode(new byte[]{}), WebDav);
            addConstant(StringDecoder.decode(new byte[]{}), Msg);
        }});
    }

    private ContactSaveFormat()
    {
    }
}
