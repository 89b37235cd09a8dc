package com.aspose.email;

/** 
 Defines contact load format.
 */
public final class ContactLoadFormat extends com.aspose.email.system.Enum
{
    private ContactLoadFormat()
    {
    }

    static
    {
        register(new SimpleEnum(ContactLoadFormat.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0x0);
                addConstant(StringDecoder.decode(new byte[]{}), 0x1);
                addConstant(StringDecoder.decode(new byte[]{}), 0x2);
            }
        });
    }

    /** 
     Load contact from VCard format.
     */
    public static final int VCard = 0x0;
    /** 
     Load contact from WebDav format.
     */
    public static final int WebDav = 0x1;
    /** 
     Load contact from Msg format.
     */
    public static final int Msg = 0x2;
}
