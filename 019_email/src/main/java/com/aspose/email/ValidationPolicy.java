package com.aspose.email;

/**
 * Represents policy for e- mail validation. 
 */
public final class ValidationPolicy extends com.aspose.email.system.Enum {
    /**
     * 
     * This validation Policy is set for performing the Syntax check only.
     * 
     */
    public static final int SyntaxOnly = 0;
    /**
     * 
     * This validation Policy is set for performing the Syntax and domain check.
     * 
     */
    public static final int SyntaxAndDomain = 1;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationPolicy.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), 1L);
            }
        });
    }

    private ValidationPolicy() {
    }
}
