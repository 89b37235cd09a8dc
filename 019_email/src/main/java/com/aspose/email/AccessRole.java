package com.aspose.email;

/**
 * Specifies access role for a user in an ACL.
 */
public final class AccessRole extends com.aspose.email.system.Enum {

    /**
     * No access.
     */
    public static final int none = 0;
    /**
     * Read access to free/busy information.
     */
    public static final int freeBusyReader = 1;
    /**
     * Read access.
     */
    public static final int reader = 2;
    /**
     * Write access.
     */
    public static final int writer = 3;
    /**
     * Ownership.
     */
    public static final int owner = 4;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AccessRole.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 4L);

            }
        });
    }

    private AccessRole() {
    }

}
