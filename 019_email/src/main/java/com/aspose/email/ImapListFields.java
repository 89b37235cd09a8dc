/*
 * Defines two int constants, IdOnly as 0 and Main as 1, and registers each under a name with the
 * library's Enum base class when the class initializes; unlike a flag set, these are plain
 * sequential values.
 */
package com.aspose.email;

/** 
 Describes IMAP list fields.
 
*/
public final class ImapListFields extends com.aspose.email.system.Enum
{
    /** 
     ID only.
    */
    public static final int IdOnly = 0;
    /** 
     The main fields.
    */
    public static final int Main = 1;
    
    static
    {
        com.aspose.email.system.Enum.<Integer>register(new SimpleEnum((ImapListFields.class), Integer.class)
        {{
            addConstant(XorStringDecoder.decode(new byte[]{}), IdOnly);
            addConstant(XorStringDecoder.decode(new byte[]{}), Main);
        }});
    }
    
    private ImapListFields()
    {
    }
}
