package com.aspose.email;

/**
 * Specifies the validation error type for EML file.
 * 
 */
public final class EmlValidationErrorType extends com.aspose.email.system.Enum {
    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(EmlValidationErrorType.class, Integer.class) {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), 0L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 1L);
                addConstant(XorStringDecoder.decode(new byte[]{}), 2L);
            }
        });
    }

    private EmlValidationErrorType() {
    }

    /**
     * Message structure error
     */
    public static final int MessageStructureError = 0;

    /**
     * Email address error
     */
    public static final int EmailAddressError = 1;

    /**
     * Transfer encoding error
     */
    public static final int TransferEncodingError = 2;
}
