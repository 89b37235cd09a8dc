package com.aspose.email;

// <summary>
// This class represents the type of an ACL scope.
// </summary>
public final class AclScopeType extends com.aspose.email.system.Enum {
    private AclScopeType() {
    }

    /**
     * Default scope.
     */
    public final static int Default = 0;
    /**
     * User scope.
     */
    public final static int user = 1;
    /**
     * Group scope.
     */
    public final static int group = 2;
    /**
     * Domain scope.
     */
    public final static int domain = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class) {
            {
                addConstant(zbfi.a(new byte[]{}), 0L);
                addConstant(zbfi.a(new byte[]{}), 1L);
                addConstant(zbfi.a(new byte[]{}), 2L);
                addConstant(zbfi.a(new byte[]{}), 3L);
            }
        });
    }
}
