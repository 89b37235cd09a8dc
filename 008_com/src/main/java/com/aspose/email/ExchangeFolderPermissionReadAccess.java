/*
 * Defines two read-access constants, 0 for none and 1 for full details, and registers them at
 * class load as a simple enumeration under decoded names.
 */
package com.aspose.email;

/**
 * Represents access methods of ExchangeFolderPermissionAccess
 *
 */
public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum {
    /**
     * No read access
     */
    public static final int None = 0x00000000;

    /**
     * Full details read access
     */
    public static final int FullDetails = 0x00000001;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionReadAccess.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), FullDetails);
            }
        });
    }

    /**
     * Private so no instance is ever made.
     */
    private ExchangeFolderPermissionReadAccess() {
    }
}
