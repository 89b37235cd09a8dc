package com.aspose.email;

/**
 * Enumeration to represent the type of the grantee.
 */
public final class AclScopeType extends com.aspose.email.system.Enum {

    private AclScopeType() {
    }

    /**
     * Represents the default scope: applies to all users.
     */
    public static final int Default = 0;

    /**
     * Represents the user scope: applies to a specific user.
     */
    public static final int user = 1;

    /**
     * Represents the group scope: applies to a specific group of users.
     */
    public static final int group = 2;

    /**
     * Represents the domain scope: applies to all users in a specific domain.
     */
    public static final int domain = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class) {
            {
                addConstant(ResourceStringReader.decode(new byte[]{}), 0L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 1L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 2L);
                addConstant(ResourceStringReader.decode(new byte[]{}), 3L);
            }
        });
    }

}
