package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when there is an attempt to dereference a null object reference.
 */
public class NullReferenceException extends NullPointerException
{
    /**
     * Constructor of the class
     */
    public NullReferenceException()
    {
        // Is a NullPointerException, so existing handlers for that type catch it.
        super("Object reference not set to an instance of an object.");
    }

    /**
     * Constructor with message string parameter
     */
    public NullReferenceException(String message)
    {
        super(message);
    }

    /**
     * Constructor with exception parameter
     */
    public NullReferenceException(String message, Throwable cause)
    {
        super(message);

        // NullPointerException has no constructor taking a cause, so it is attached here;
        // initCause works only once, and super(message) left it unset.
        super.initCause(cause);
    }
}
