package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown for invalid casting or explicit conversion.
 */
public class InvalidCastException extends ClassCastException

{
    /**
     * Initializes a new instance of the {@link InvalidCastException} class.
     */
    public InvalidCastException()
    {
        // Extends ClassCastException, so it is not a ManagedException: no error code and no custom
        // toString.
        super("Specified cast is not valid.");
    }

    /**
     * Initializes a new instance of the {@link InvalidCastException} class with a specified error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public InvalidCastException(String message)
    {
        super(message);
    }
}
