package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 *The exception thrown when attempting to read or write protected memory.
 */
public class AccessViolationException extends SystemException
{
    /**
     * Initializes a new instance of the {@link AccessViolationException} class.
     */
    public AccessViolationException()
    {
        // Default message used when none is given; as a SystemException it also carries the
        // SystemException error code.
        super("Attempted to read or write protected memory. This is often an indication that other memory is corrupt.");
    }

    /**
     * Initializes a new instance of the {@link AccessViolationException} class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public AccessViolationException(String message)
    {
        super(message);
    }
}
