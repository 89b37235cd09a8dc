package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception that is thrown when an arithmetic, casting, or conversion operation in a checked context results in an overflow.
 */
public class OverflowException extends ArithmeticFault
{
    /**
     * Initializes a new instance of the OverflowException class.
     */
    public OverflowException()
    {
        // Through ArithmeticFault this is an ArithmeticException, so handlers for that type catch
        // it.
        super("Arithmetic operation resulted in an overflow.");
    }

    /**
     * Initializes a new instance of the OverflowException class with a specified error message.
     *
     * @param message - The error message that explains the reason for the exception.
     */
    public OverflowException(String message)
    {
        super(message);
    }
}
