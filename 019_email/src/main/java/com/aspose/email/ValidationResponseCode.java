package com.aspose.email;

/**
 * Represents response codes for e- mail validation. 
 */
public final class ValidationResponseCode extends com.aspose.email.system.Enum {
    /**
     * 
     * Represents value for successful validation. 
     * 
     */
    public static final int ValidationSuccess = 0;
    /**
     * 
     * Represents value for failed Syntax validation. 
     * 
     */
    public static final int SyntaxValidationFailed = -1;
    /**
     * 
     * Represents value for failed Domain validation. 
     * 
     */
    public static final int DomainValidationFailed = -2;
    /**
     * 
     * Represents value for failed MailServer validation. 
     * 
     */
    public static final int MailServerValidationError = -3;

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ValidationResponseCode.class, Integer.class) {
            {
                addConstant(zblm.a(new byte[]{}), 0L);
                addConstant(zblm.a(new byte[]{}), -1L);
                addConstant(zblm.a(new byte[]{}), -2L);
                addConstant(zblm.a(new byte[]{}), -3L);
            }
        });
    }

    private ValidationResponseCode() {
    }
}
