/*
 * URL type values used by VCardUrl, which writes a group only for a defined non-zero type and
 * otherwise uses its fallback text.
 */
package com.aspose.email;

/**
 * Defined url types.
 * 
*/
public final class VCardUrlType extends com.aspose.email.system.Enum {
    /**
     * None.
     * 
    */
    public final static int None = 0;
    /**
     * Home.
     * 
    */
    public final static int HOME = 1;
    /**
     * Work.
     * 
    */
    public final static int WORK = 2;
    
    static
    {
        register(new VCardKindEnum(VCardUrlType.class, Integer.class));
    }
    
}
