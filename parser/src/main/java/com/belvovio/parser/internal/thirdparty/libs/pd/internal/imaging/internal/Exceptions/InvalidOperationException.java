package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when a method call is invalid for the object's current state.
 */
public class InvalidOperationException extends SystemException
{
    /**
     * Initializes a new instance of the {@link InvalidOperationException} class.
     */
    public InvalidOperationException()
    {
        // Base of ObjectDisposedException; it is not an IllegalStateException.
        super("Operation is not valid due to the current state of the object.");
    }

    /**
     * Initializes a new instance of the {@link InvalidOperationException} class with a specified error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public InvalidOperationException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link InvalidOperationException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param throwable - The exception that is the cause of the current exception.
     */
    public InvalidOperationException(String message, Throwable throwable)
    {
        // The cause is kept and shows up in ManagedException.toString.
        super(message, throwable);
    }
}
