package com.aspose.email;

/**
 * Enumerates calendar read access permission levels.
 */
public final class ExchangeCalendarPermissionReadAccess extends com.aspose.email.system.Enum {
    /**
     * Constants-only holder; never instantiated.
     */
    private ExchangeCalendarPermissionReadAccess() {
    }

    /**
     * This user does not have access.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * The user can view full details.
     */
    public static final int FullDetails = 1; /* 0x00000001 */

    /**
     * The user can view time only.
     */
    public static final int TimeOnly = 2; /* 0x00000002 */

    /**
     * The user can see time blocks and details.
     */
    public static final int TimeAndSubjectAndLocation = 4; /* 0x00000004 */

    static {
        // Values 1, 2 and 4 are single bits, but the registration is a simple enum, so only these
        // exact values have names.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeCalendarPermissionReadAccess.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("FullDetails", 1L);
            addConstant("TimeOnly", 2L);
            addConstant("TimeAndSubjectAndLocation", 4L);
        }});
    }
}
