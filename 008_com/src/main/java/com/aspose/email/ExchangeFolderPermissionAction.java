package com.aspose.email;

/**
 * Represents PermisionAction of ExchangeFolderPermission
 */
public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum {
    /**
     * None permission
     */
    public static final int None = 0;
    /**
     * Permission applies only to owned folders
     */
    public static final int Owned = 1;
    /**
     * Permission applies to all folders in the store
     */
    public static final int All = 2;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionAction.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), None);
                addConstant(StringDecoder.decode(new byte[]{}), Owned);
                addConstant(StringDecoder.decode(new byte[]{}), All);
            }
        });
    }

    private ExchangeFolderPermissionAction() {
    }
}
