package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception thrown when attempting to index an array with an out-of-range index.
 */
public class IndexOutOfRangeException extends SystemException
{
    /**
     * Initializes a new instance of the {@link IndexOutOfRangeException} class.
     */
    public IndexOutOfRangeException()
    {
        // Extends SystemException, not IndexOutOfBoundsException, so handlers for Java's index
        // exceptions do not catch it.
        super("Index was outside the bounds of the array.");
    }

    /**
     * Initializes a new instance of the {@link IndexOutOfRangeException} class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public IndexOutOfRangeException(String message)
    {
        super(message);
    }

    /**
     * Initializes a new instance of the {@link IndexOutOfRangeException} class with a specified error message
     * and a reference to the inner exception that is the cause of this exception.
     *
     * @param message   - The error message that explains the reason for the exception.
     * @param throwable - The exception that is the cause of the current exception.
     */
    public IndexOutOfRangeException(String message, Throwable throwable)
    {
        // The cause is kept and shows up in ManagedException.toString.
        super(message, throwable);
    }
}
