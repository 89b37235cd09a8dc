package com.aspose.ms.System;

/**
 * Exception thrown when an object is used after it was closed or disposed
 */
public class ObjectDisposedException
    extends RuntimeException
{

    /**
     * Construct an ObjectDisposedException
     */
    public ObjectDisposedException()
    {
    } // ObjectDisposedException

    /**
     * Construct an ObjectDisposedException with a message
     *
     * @param message The Strings to use as the exception's message (usually the name of the object
     *                that was disposed)
     */
    public ObjectDisposedException(String message)
    {
        super(message);
    } // ObjectDisposedException

} // ObjectDisposedException
