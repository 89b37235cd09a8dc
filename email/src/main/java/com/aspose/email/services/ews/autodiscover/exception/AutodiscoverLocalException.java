package com.aspose.email.services.ews.autodiscover.exception;

import com.aspose.email.services.ews.core.exception.service.local.ServiceLocalException;

/**
 * Autodiscover failed on the client side (for example a redirection that was not allowed).
 */
public class AutodiscoverLocalException extends ServiceLocalException
{
    public AutodiscoverLocalException(String message)
    {
        super(message);
    }
}
