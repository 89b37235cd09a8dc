package com.aspose.email;

/**
 * Enumerates the possible calendar permission levels.
 */
public final class ExchangeCalendarPermissionLevel extends com.aspose.email.system.Enum {
    /**
     * Holds only int constants; the private constructor keeps the class from being instantiated.
     */
    private ExchangeCalendarPermissionLevel() {
    }

    /**
     * No permissions specified.
     */
    public static final int None = 0; /* 0x0 */

    /**
     * Has all “publishing editor” rights and is also allowed to manage associated
     * rules and modify folder permissions.
     */
    public static final int Owner = 983; /* 0x000003D7 */

    /**
     * All Create, Read, and Write permissions and allowed to edit items and create
     * subfolders.
     */
    public static final int PublishingEditor = 215; /* 0x000000D7 */

    /**
     * View and modify the properties and contents of any messages.
     */
    public static final int Editor = 87; /* 0x00000057 */

    /**
     * Create, read, and modify permissions and allowed to create subfolders and
     * publish templates and public task requests.
     */
    public static final int PublishingAuthor = 175; /* 0x000000AF */

    /**
     * Create, read, and modify permissions.
     */
    public static final int Author = 47; /* 0x0000002F */

    /**
     * Read permissions and create items permissions.
     */
    public static final int NoneditingAuthor = 15; /* 0x0000000F */

    /**
     * Reads owned and normal items permissions.
     */
    public static final int Reviewer = 3; /* 0x00000003 */

    /**
     * Create items permissions.
     */
    public static final int Contributor = 5; /* 0x00000005 */

    /**
     * See time blocks.
     */
    public static final int FreeBusyTimeOnly = 1024; /* 0x00000400 */

    /**
     * See time blocks and details.
     */
    public static final int FreeBusyTimeAndSubjectAndLocation = 2048; /* 0x00000800 */

    /**
     * Custom permission.
     */
    public static final int Custom = 1073741824; /* 0x40000000 */

    static {
        // Registers each constant by name and value. A constant added above must be added here
        // with the same name and value. As a simple enum, a combined value matches no name.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeCalendarPermissionLevel.class, Integer.class) {{
            addConstant("None", 0L);
            addConstant("Owner", 983L);
            addConstant("PublishingEditor", 215L);
            addConstant("Editor", 87L);
            addConstant("PublishingAuthor", 175L);
            addConstant("Author", 47L);
            addConstant("NoneditingAuthor", 15L);
            addConstant("Reviewer", 3L);
            addConstant("Contributor", 5L);
            // The two free/busy levels use bits 0x400 and 0x800, above every bit of Owner (0x3D7),
            // so they never overlap the item permission levels.
            addConstant("FreeBusyTimeOnly", 1024L);
            addConstant("FreeBusyTimeAndSubjectAndLocation", 2048L);
            addConstant("Custom", 1073741824L);
        }});
    }
}
