/*
 * Mail-specific exception; the no-argument form passes a fixed decoded message, the others pass
 * the message and optional cause to the base exception.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;

@ClassMarker
public class MailException extends com.aspose.email.system.exceptions.Exception
{
    public MailException()
    {
        super(StringDecoder.decode(new byte[]{}));
    }

    public MailException(final String message)
    {
        super(message);
    }

    public MailException(final String message, final Throwable inner)
    {
        super(message, inner);
    }
}
