/*
 * Folder read access levels as two int constants, 0 and 1, registered once at class initialization
 * as a SimpleEnum so each value maps to a name.
 */
package com.aspose.email;

public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum {
    /**
     * The zero value, registered first below.
     */
    public static final int None = 0;
 
    /**
    * The user can view items in the folder.
    */
    public static final int FullDetails = 1;
 
    /**
    * Constructor for ExchangeFolderPermissionReadAccess.
    */
    private ExchangeFolderPermissionReadAccess() {
    }    
 
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }
}
