/*
 * An exception for a cancelled operation. Callers can give a default message, a plain or
 * StringUtils.format-formatted message, or a message with an inner exception.
 */
package com.aspose.email;

import com.aspose.email.internal.util.StringUtils;

public class OperationCanceledException extends AsposeException
{
    public OperationCanceledException()
    {
        super("Operation has been canceled");
    }

    public OperationCanceledException(String message)
    {
        super(message);
    }

    public OperationCanceledException(String message, Object... args)
    {
        this(StringUtils.format(message, args));
    }

    public OperationCanceledException(String message, com.aspose.email.system.exceptions.Exception innerException)
    {
        super(message, innerException);
    }
}
