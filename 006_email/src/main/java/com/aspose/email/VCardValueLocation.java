package com.aspose.email;

/**
 * Defined value types.
 * 
*/
public final class VCardValueLocation extends com.aspose.email.system.Enum {
    /**
     * Encoded inline data.
     * 
    */
    public final static int INLINE = 0;
    /**
     * Path to file with data as URL.
     * 
    */
    public final static int URL = 1;
    /**
     * Actual data locates in another entry.
     * 
    */
    public final static int CID = 2;
    /**
     * Path to file with data as URI.
     * 
    */
    public final static int URI = 3;
    
    static
    {
        register(new VCardVersionEnum(VCardValueLocation.class, Integer.class));
    }
    
}
