/*
 * Validation result codes, where 0 is success and each failure kind is a negative number from -1
 * to -3. ValidationResult.getMessage switches on these values, so a new code also needs a case
 * there or it yields an empty message.
 */
package com.aspose.email;

public final class ValidationResponseCode extends com.aspose.email.system.Enum {
    private ValidationResponseCode() {
    }

    public static final int ValidationSuccess = 0;

    public static final int SyntaxValidationFailed = -1;

    public static final int DomainValidationFailed = -2;

    public static final int MailServerValidationError = -3;

    static {
        register(new com.aspose.email.system.Enum.SimpleEnum(ValidationResponseCode.class, Integer.class) {
            {
                addConstant(EncodedStrings.decode(new byte[]{}), 0L);
                addConstant(EncodedStrings.decode(new byte[]{}), -1L);
                addConstant(EncodedStrings.decode(new byte[]{}), -2L);
                addConstant(EncodedStrings.decode(new byte[]{}), -3L);
            }
        });
    }
}
