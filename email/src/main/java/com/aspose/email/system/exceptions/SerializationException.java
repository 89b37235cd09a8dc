package com.aspose.email.system.exceptions;

/**
 * Thrown when an object cannot be serialized or deserialized.
 */
public class SerializationException extends SystemException
{
    public SerializationException()
    {
    }

    public SerializationException(String message)
    {
        super(message);
    }

    public SerializationException(String message, Throwable innerException)
    {
        super(message, innerException);
    }
}
