/*
 * Exception that only carries a message, passed to AsposeException.
 */
package com.aspose.email;

class EmailInternalException extends AsposeException
{
    public EmailInternalException(String message)
    {
        super(message);
    }
}
