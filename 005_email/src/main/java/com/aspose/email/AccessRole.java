package com.aspose.email;

public final class AccessRole extends com.aspose.email.system.Enum {
    private AccessRole() {
    }

    /**
     * none - The user has no access.
     */
    public final static int none = 0;

    /**
     * freeBusyReader - The user has read access to free and busy.
     */
    public final static int freeBusyReader = 1;

    /**
     * reader - The user has read access to details, including event description and attendees.
     */
    public final static int reader = 2;

    /**
     * writer - The user has read and write access to details and may create and update events but not manage sharing preferences.
     */
    public final static int writer = 3;

    /**
     * owner - The user has the access of a “writer” plus the ability to manage sharing preferences.
     */
    public final static int owner = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
                addConstant(zbfi.a(new byte[]{}), 4L);
            }
        });
    }
}
