/*
 * Declares four integer role levels, None through Owner with values 0 to 3, and at class load
 * registers each with a name through the enum base so values and names can be mapped.
 */
package com.aspose.email;

public final class UserRole
        extends com.aspose.email.system.Enum {

    /**
     * Private, so the class is never instantiated and serves only as a holder of constants.
     */
    private UserRole() {
    }

    public final static int None = 0;

    public final static int Reader = 1;

    public final static int Contributor = 2;

    public final static int Owner = 3;

    static {
        // The anonymous subclass's initializer adds one named constant per role, with Integer as
        // the value type.
        register(new SimpleEnum(UserRole.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), UserRole.None);
                addConstant(StringDecoder.decode(new byte[]{}), UserRole.Reader);
                addConstant(StringDecoder.decode(new byte[]{}), UserRole.Contributor);
                addConstant(StringDecoder.decode(new byte[]{}), UserRole.Owner);
            }
        });
    }
}
