package com.aspose.email.services.ews.core.exception.service.local;

/**
 * A request or object failed validation on the client side, before it was sent.
 */
public class ServiceValidationException extends ServiceLocalException
{
    public ServiceValidationException(String message)
    {
        super(message);
    }
}
