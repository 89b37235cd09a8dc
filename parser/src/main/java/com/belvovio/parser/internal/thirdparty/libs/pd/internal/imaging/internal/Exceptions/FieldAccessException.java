package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when there is an invalid attempt to access a private or protected field
 * inside a class.
 */
public class FieldAccessException extends MemberAccessException
{
    /**
     * Initializes a new instance of the {@link FieldAccessException} class.
     */
    public FieldAccessException()
    {
        // MemberAccessException has only a message constructor, so the default message is supplied
        // here.
        super("The caller does not have permission to access this field.");
    }

    /**
     * Initializes a new instance of the {@link FieldAccessException} class with a specified error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public FieldAccessException(String message)
    {
        super(message);
    }
}
