package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions;

/**
 * The exception thrown when an attempt to store an element of the wrong type within an array is made.
 */
public class ArrayTypeMismatchException extends SystemException
{
    /**
     * Initializes a new instance of the {@link ArrayTypeMismatchException} class.
     */
    public ArrayTypeMismatchException()
    {
        // Not an ArrayStoreException; a catch for that type will not see this one.
        super("Attempted to access an element as a type incompatible with the array.");
    }

    /**
     * Initializes a new instance of the {@link #ArrayTypeMismatchException(String)} class with a specified error message.
     * @param message - The error message that explains the reason for the exception.
     */
    public ArrayTypeMismatchException(String message)
    {
        super(message);
    }
}
