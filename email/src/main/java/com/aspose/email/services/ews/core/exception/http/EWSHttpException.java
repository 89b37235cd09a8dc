package com.aspose.email.services.ews.core.exception.http;

/**
 * An HTTP request of Exchange Web Services could not be made or its response could not be read.
 */
public class EWSHttpException extends Exception
{
    public EWSHttpException(String message)
    {
        super(message);
    }
}
