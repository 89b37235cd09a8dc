package com.aspose.email;

/**
 * Enumerates the possible folder permission levels.
 */
public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum {
    private ExchangeFolderPermissionLevel() {
    }

    /**
     * No permissions.
     */
    public static final int None = 0; /* 0x00000000 */

    /**
     * Has all “publishing editor” rights and is also allowed to manage associated
     * rules and modify folder permissions.
     */
    public static final int Owner = 983; /* 0x000003D7 */

    /**
     * All Create, Read, and Write permissions and allowed to edit items and
     * subfolders.
     */
    public static final int PublishingEditor = 215; /* 0x000000D7 */

    /**
     * View and modify the properties and contents of any messages.
     */
    public static final int Editor = 87; /* 0x00000057 */

    /**
     * Create, read, and modify permissions and allowed to create subfolders,
     * publish templates, and publish public task requests.
     */
    public static final int PublishingAuthor = 175; /* 0x000000AF */

    /**
     * Create, read, and modify permissions.
     */
    public static final int Author = 47; /* 0x0000002F */

    /**
     * Permission to create and read items.
     */
    public static final int NoneditingAuthor = 15; /* 0x0000000F */

    /**
     * Permission to read a folder.
     */
    public static final int Reviewer = 3; /* 0x00000003 */

    /**
     * Permission to create items in a folder.
     */
    public static final int Contributor = 5; /* 0x00000005 */

    /**
     * Custom permission.
     */
    public static final int Custom = 1073741824; /* 0x40000000 */

    static {
        // Must list the same names and values as the constants above;
        // ExchangeFolderPermission.getPermissionLevel reports any unregistered value as Custom.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                ExchangeFolderPermissionLevel.class, Integer.class) {{
            addConstant("None", 0L);
            // The levels nest as bit sets. Reviewer 0x3 lies within NoneditingAuthor 0xF, Author
            // 0x2F, Editor 0x57 and Owner 0x3D7.
            addConstant("Owner", 983L);
            addConstant("PublishingEditor", 215L);
            addConstant("Editor", 87L);
            addConstant("PublishingAuthor", 175L);
            addConstant("Author", 47L);
            addConstant("NoneditingAuthor", 15L);
            addConstant("Reviewer", 3L);
            addConstant("Contributor", 5L);
            // Custom is the single bit 0x40000000, clear of every other level.
            addConstant("Custom", 1073741824L);
        }});
    }
}
