/*
 * Signals an element accessed as a type incompatible with its array, with a fixed default message.
 */
package com.belvovio.parser.internal.exceptions;

public class ArrayTypeMismatchException2 extends SystemException2
{
    public ArrayTypeMismatchException2()
    {
        super("Attempted to access an element as a type incompatible with the array.");
    }
    
    public ArrayTypeMismatchException2(String message)
    {
        super(message);
    }
}
