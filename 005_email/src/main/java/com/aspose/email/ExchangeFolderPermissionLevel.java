package com.aspose.email;

public final class ExchangeFolderPermissionLevel extends com.aspose.email.system.Enum {
    /**
    * The user has no permissions to the calendar.
    */
    public static final int None = 0;

    /**
    * The user is the owner of the folder. The user is able to create, read, modify, and delete all items in the folder and create subfolders. A folder owner has all permissions on a folder.
    */
    public static final int Owner = 0x3d7;

    /**
    * The user can create, read, modify, and delete all items and create subfolders.
    */
    public static final int PublishingEditor = 0xd7;

    /**
    * The user can create and read items and folders. The user can also modify and delete items that the user creates.
    */
    public static final int Editor = 0x57;

    /**
    * The user can read items, create items, and delete the items that user creates.
    */
    public static final int PublishingAuthor = 0xaf;

    /**
    * The user can create and read items. The user can also modify and delete items that the user creates.
    */
    public static final int Author = 0x2f;

    /**
    * The user can create and read items. The user can also delete items that the user creates.
    */
    public static final int NoneditingAuthor = 0x0f;

    /**
    * The user can read items.
    */
    public static final int Reviewer = 3;

    /**
    * The user can create items, but cannot read, modify, or delete existing items. A contributor may send a meeting request or check the free/busy information, and can view free/busy information in an existing calendar folder.
    */
    public static final int Contributor = 5;

    /**
    * Custom permission level.
    */
    public static final int Custom = 0x40000000;

    /**
    * Constructor for ExchangeFolderPermissionLevel.
    */
    private ExchangeFolderPermissionLevel() { 
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderPermissionLevel.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x3d7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xd7L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x57L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0xafL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x2fL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0fL);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x40000000L);
            }
        });    
    }
}
