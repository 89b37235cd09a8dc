package com.aspose.email.services.ews.core.exception.service.local;

import com.aspose.email.ExchangeException;

/**
 * An Exchange Web Services operation failed on the client side (before or after the server call).
 */
public class ServiceLocalException extends ExchangeException
{
    public ServiceLocalException(String message)
    {
        super(message);
    }

    public ServiceLocalException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
