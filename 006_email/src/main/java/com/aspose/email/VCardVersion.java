package com.aspose.email;

/**
 * vCard specification version.
 * 
*/
public final class VCardVersion extends com.aspose.email.system.Enum {
    /**
     * vCard version 2.1.
     * 
    */
    public final static int V21 = 0;
    /**
     * vCard version 3.0.
     * 
    */
    public final static int V30 = 1;
    
    static
    {
        register(new VCardBooleanEnum(VCardVersion.class, Integer.class));
    }
    private VCardVersion()
    {
         //Not allowed
    }
}
