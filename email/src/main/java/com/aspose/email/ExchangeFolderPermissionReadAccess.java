package com.aspose.email;

/**
 * Enumerates folder read access permission levels.
 */
public final class ExchangeFolderPermissionReadAccess extends com.aspose.email.system.Enum {
    private ExchangeFolderPermissionReadAccess() {
    }

    /**
     * No read access.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * Can view full details.
     */
    public static final int FullDetails = 1; /* 0x00000001 */

    static {
        // Only None and FullDetails exist here; the calendar version adds TimeOnly and
        // TimeAndSubjectAndLocation.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeFolderPermissionReadAccess.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("FullDetails", 1L);
        }});
    }
}
