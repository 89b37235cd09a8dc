package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * Thrown for an overflow or underflow in an arithmetic operation.
 */
public class ArithmeticFault extends ArithmeticException
{
    /**
     * Constructor of the class
     */
    public ArithmeticFault()
    {
        // Extends Java's ArithmeticException, not ManagedException, so it carries no error code
        // and handlers for ArithmeticException catch it.
        super("Overflow or underflow in the arithmetic operation.");
    }
    /**
     * Constructor with message string parameter
     */
    public ArithmeticFault(String message)
    {
        super(message);
    }
}
