package com.aspose.email;

/**
 * Enumerates the possible delegate folder permission levels.
 */
public final class ExchangeDelegateFolderPermissionLevel extends com.aspose.email.system.Enum {
    /**
     * Constants-only holder; never instantiated.
     */
    private ExchangeDelegateFolderPermissionLevel() {
    }

    /**
     * Permission level not specified.
     */
    public static final int NotSpecified = -1; /* 0xFFFFFFFF */

    /**
     * No access.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * Can read items.
     */
    public static final int Reviewer = 1; /* 0x00000001 */

    /**
     * Can read and create items.
     */
    public static final int Author = 2; /* 0x00000002 */

    /**
     * Can read, create, edit and delete items.
     */
    public static final int Editor = 3; /* 0x00000003 */

    /**
     * Custom permission level.
     */
    public static final int Custom = 4; /* 0x00000004 */

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeDelegateFolderPermissionLevel.class, Integer.class) {{
            // NotSpecified (-1) is the starting value in ExchangeDelegatePermissions for every
            // folder. None (0) means no access, not unset.
            addConstant("NotSpecified", -1L);
            addConstant("None", 0L);
            addConstant("Reviewer", 1L);
            addConstant("Author", 2L);
            addConstant("Editor", 3L);
            addConstant("Custom", 4L);
        }});
    }
}
