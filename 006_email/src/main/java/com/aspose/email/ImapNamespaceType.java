package com.aspose.email;

/** 
 Enum containing possible types of user namespace
*/
public final class ImapNamespaceType extends com.aspose.email.system.Enum
{ 
    /** 
     Personal namespace.
    */
    public static final int Personal = 0;
    /** 
     Other users' namespace.
    */
    public static final int OtherUsers = 1;
    /** 
     Shared namespace.
    */
    public static final int Shared = 2;

    private ImapNamespaceType()
    {
    }

    static
    {
        com.aspose.email.system.Enum.register(new ImapConstantEnum(ImapNamespaceType.class, Integer.class));
    }

}
