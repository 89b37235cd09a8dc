package com.aspose.email;

public final class AccessRole extends com.aspose.email.system.Enum {

    private AccessRole() {
    }

    /**
     * Access role None, provides no role to user.
     */
    public static final int none = 0;

    /**
     * Access role FreeBusyReader provides access to only free/busy information
     * of default calendar folder.
     */
    public static final int freeBusyReader = 1;

    /**
     * Access level Reader provides read-only access to folders and subfolders.
     */
    public static final int reader = 2;

    /**
     * Access level Writer provides create, modify, delete access to objects in
     * folders and subfolders.
     */
    public static final int writer = 3;

    /**
     * Access level owner provides all privilege of writer including create,
     * modify, delete access to folders and subfolders as well as ability to
     * change permissions of folder for other users.
     */
    public static final int owner = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decode(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 3L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 4L);
            }
        });
    }

}
