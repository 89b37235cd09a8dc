package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when a requested method or operation is not implemented.
 */
public class NotImplementedException extends SystemException
{
    /**
     * Initializes a new instance of the {@link NotImplementedException} class with a generic error message.
     */
    public NotImplementedException()
    {
        // Not an UnsupportedOperationException; a catch for that type will not see this one.
        super("The method or operation is not implemented");
    }

    /**
     * Initializes a new instance of the {@link NotImplementedException} class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public NotImplementedException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link NotImplementedException} class
     * with a specified error message and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param throwable - The exception that is the cause of the current exception.
     */
    public NotImplementedException(String message, Throwable throwable)
    {
        // The cause is kept and shows up in ManagedException.toString.
        super(message, throwable);
    }
}
