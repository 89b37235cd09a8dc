package com.aspose.email;

import com.aspose.email.system.Enum;

/** 
 Represents the contact load format type.
*/
@Deprecated
public final class ContactLoadFormat extends Enum
{
    private ContactLoadFormat() {}

    /** 
     Represents the <b>vCard</b> format.
    */
    public static final int VCard = 0;

    /** 
     Represents the <c>WebDav</c> format.
     Note: WebDav format is defined as a collection of VCards.
    */
    public static final int WebDav = 1;

    /** 
     Represents the <b>msg</b> format.
    */
    public static final int Msg = 2;

    static
    {
        register(new Enum.SimpleEnum(ContactLoadFormat.class, Integer.class) {{
            addConstant(zbny.a(new byte[]{}), 0L);
            addConstant(zbny.a(new byte[]{}), 1L);
            addConstant(zbny.a(new byte[]{}), 2L);
        }});
    }
}
