package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception raised when an array element is accessed as an incompatible type
 */
public class ArrayTypeMismatchException2 extends SystemException2 {
    /**
     * The default message is fixed; the error code comes from SystemException2.
     */
    public ArrayTypeMismatchException2() {
        super("Attempted to access an element as a type incompatible with the array.");
    }

    public ArrayTypeMismatchException2(String message) {
        super(message);
    }
}
