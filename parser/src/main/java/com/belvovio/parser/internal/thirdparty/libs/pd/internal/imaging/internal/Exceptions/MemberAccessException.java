package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception thrown when an invalid attempt is made to access a class member.
 */
public class MemberAccessException extends SystemException
{
    /**
     * Initializes a new instance of the {@link MemberAccessException} class with
     * a specified error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public MemberAccessException(String message)
    {
        // The only constructor takes a message, so every subclass must pass one up.
        super(message);
    }
}
