package com.aspose.email;

/**
 * Specifies the ACL's scope type for defining who is being granted permissions
 * (an ACL contains many scopes).
 */
public final class AclScopeType extends com.aspose.email.system.Enum {

    public static final int Default = 0;
    public static final int user = 1;
    public static final int group = 2;
    public static final int domain = 3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(AclScopeType.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 3L);
            }
        });
    }

    private AclScopeType() {
    }
}
