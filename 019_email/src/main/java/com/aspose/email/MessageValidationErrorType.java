/*
 * Defines the integer codes 0 to 4 for kinds of validation error and registers them with the Enum
 * base by name. MessageValidator uses three of them (EmptyMessageClassError, MessageStructureError
 * and UnknownFormat) when it builds results.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Contains possible errors that can occur during message validation.
 */
public final class MessageValidationErrorType extends Enum
{
	/**
     * MessageStructureError
     */
    public static final int MessageStructureError = 0;

	/**
     * EmailAddressError
     */
    public static final int EmailAddressError = 1;

	/**
     * TransferEncodingError
     */
    public static final int TransferEncodingError = 2;

	/**
     * EmptyMessageClassError
     */
    public static final int EmptyMessageClassError = 3;

	/**
     * UnknownFormat
     */
    public static final int UnknownFormat = 4;

    /**
     * Runs once when the class loads. A new constant needs both a field and an addConstant call
     * here, or it is left out of the registered set.
     */
    static
    {
        Enum.register(new SimpleEnum(MessageValidationErrorType.class, Integer.class)
        {
            {
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageValidationErrorType.MessageStructureError);
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageValidationErrorType.EmailAddressError);
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageValidationErrorType.TransferEncodingError);
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageValidationErrorType.EmptyMessageClassError);
                addConstant(XorStringDecoder.decode(new byte[]{}), MessageValidationErrorType.UnknownFormat);
            }
        });
    }

    /**
     * Private constructor: the class holds only constants and is never instantiated.
     */
    private MessageValidationErrorType()
    {
    	
    }
}
