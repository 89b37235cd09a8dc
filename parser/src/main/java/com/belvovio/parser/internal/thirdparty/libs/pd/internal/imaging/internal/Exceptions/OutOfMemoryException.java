package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * OutOfMemoryException custom class that represents memory error
 */
public class OutOfMemoryException extends java.lang.OutOfMemoryError
{
    /**
     * Constructor of the class
     */
    public OutOfMemoryException()
    {
        // An Error, not an Exception, so catch (Exception) blocks do not see it.
        super("There was not enough memory to continue the execution of the program");
    }

    /**
     * Constructor with message string parameter
     */
    public OutOfMemoryException(String message)
    {
        super(message);
    }

    /**
     * Constructor with exception parameter
     */
    public OutOfMemoryException(String message, Throwable cause)
    {
        super(message);

        // OutOfMemoryError has no constructor taking a cause, so it is attached after
        // construction; initCause works once, and super(message) left the cause unset.
        super.initCause(cause);
    }
}
