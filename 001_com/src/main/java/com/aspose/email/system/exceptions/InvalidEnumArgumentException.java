/*
 * Argument exception for an int that is not a valid value of a given enum type, with three plain
 * constructors and one that builds its own message.
 */
package com.aspose.email.system.exceptions;

import com.aspose.email.internal.convert.RuntimeType;
import com.aspose.email.internal.convert.StringUtil;

public class InvalidEnumArgumentException extends ArgumentException 
{
    public InvalidEnumArgumentException()
    {
        super(EncoderFallbackException$SmtpFailedRecipientsException.decrypt(""));
    }

    public InvalidEnumArgumentException(String message)
    {
        super(message);
    }
    public InvalidEnumArgumentException(String message, Throwable innerException)
    {
        super(message, innerException);
    }

    /**
     * Formats a template with the parameter name, the boxed invalid value and the enum type, in
     * that order, and also hands the parameter name to ArgumentException as a separate argument.
     */
    public InvalidEnumArgumentException(String parameterName, int invalidValue, RuntimeType enumClass) 
    {
        super(StringUtil.format(FieldAccessException$ArrayTypeMismatchException.decrypt(""), new Object[] {parameterName, invalidValue, enumClass}), parameterName);
    }
}
