/*
 * Folder user kinds as three int constants, 0 to 2, registered once at class initialization as a
 * SimpleEnum.
 */
package com.aspose.email;

public final class ExchangeFolderUserType extends com.aspose.email.system.Enum {
    
    /**
     * Zero, the first value registered.
     */
    public static final int Default = 0;
    
    public static final int Anonymous = 1;
    
    public static final int Undistinguished = 2;
    
    /**
     * Constructor ExchangeFolderUserType().
    */
    private ExchangeFolderUserType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderUserType.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }
}
