package com.aspose.email;

/** 
 Defines contact saving file format.
 */
public final class ContactSaveFormat extends com.aspose.email.system.Enum
{
    private ContactSaveFormat()
    {
    }

    static
    {
        register(new SimpleEnum(ContactSaveFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x0);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1);
                addConstant(StringDecoder.decode(new byte[]{}), 0x2);
            }
        });
    }

    /** 
     Save contact to VCard format.
     */
    public static final int VCard = 0x0;
    /** 
     Save contact to WebDav format.
     */
    public static final int WebDav = 0x1;
    /** 
     Save contact to Msg format.
     */
    public static final int Msg = 0x2;
}
