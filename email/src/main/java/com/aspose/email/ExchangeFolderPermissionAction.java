package com.aspose.email;

/**
 * Enumerates the possible actions that can be applied to permission items.
 */
public final class ExchangeFolderPermissionAction extends com.aspose.email.system.Enum {
    /**
     * Constants-only holder; never instantiated.
     */
    private ExchangeFolderPermissionAction() {
    }

    /**
     * No Action applied in the permission item.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * Replaces the specified UserIdentity permission identifier and permission set
     * with the permission identifier and set provided.
     */
    public static final int Owned = 1; /* 0x00000001 */

    /**
     * Replaces all permissions that currently exist with the new item
     */
    public static final int All = 2; /* 0x00000002 */

    static {
        // Simple enum: values 0 to 2 are distinct actions, not flags to combine.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeFolderPermissionAction.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("Owned", 1L);
            addConstant("All", 2L);
        }});
    }
}
