package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception thrown when an array with the wrong number of dimensions is passed to a method.
 */
public class RankException extends SystemException
{
    /**
     * Initializes a new instance of the RankException class.
     */
    public RankException()
    {
        // Default message used when none is given.
        super("Attempted to operate on an array with the incorrect number of dimensions.");
    }

    /**
     * Initializes a new instance of the RankException class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public RankException(String message)
    {
        super(message);
    }
}
