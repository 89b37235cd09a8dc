/*
 * Defines an IOException subtype for a violated file access. It has three constructors: one with a
 * fixed decoded message, one that places the caller's message into a decoded format template, and
 * one that passes a message and cause through unchanged.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.exceptions.IOException;

/**
 * Exception thrown when access to a file is violated.
 */
public class FileAccessViolationException extends IOException
{
    public FileAccessViolationException()
    {
        super(StringDecoder.decode(new byte[] {} ));
    }


    public FileAccessViolationException(String message)
    {
        super(StringHelper.format(StringDecoder.decode(new byte[] {} ), new Object[] {message}));
    }


    public FileAccessViolationException(String message, Throwable innerException)
        {
            super(message, innerException);
        }


}
