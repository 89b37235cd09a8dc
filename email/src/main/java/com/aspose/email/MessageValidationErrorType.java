package com.aspose.email;

/**
 * This enum defines the types of errors that may occur during a MSG file
 * validation.
 */
public final class MessageValidationErrorType extends com.aspose.email.system.Enum {
    private MessageValidationErrorType() {
    }

    static {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MessageValidationErrorType.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), MessageStructureError);
                addConstant(StringDecoder.decode(new byte[]{}), EmailAddressError);
                addConstant(StringDecoder.decode(new byte[]{}), TransferEncodingError);
                addConstant(StringDecoder.decode(new byte[]{}), EmptyMessageClassError);
                addConstant(StringDecoder.decode(new byte[]{}), UnknownFormat);
            }
        });
    }

    /**
     * Indicates a generic message structure validation error.
     */
    public static final int MessageStructureError = 0;
    /**
     * Indicates an email address misformatting error.
     */
    public static final int EmailAddressError = 1;
    /**
     * Indicates a transfer encoding misformatting error.
     */
    public static final int TransferEncodingError = 2;
    /**
     * Indicates an empty message class error.
     */
    public static final int EmptyMessageClassError = 3;
    /**
     * Indicates an unknown format.
     */
    public static final int UnknownFormat = 4;
}
