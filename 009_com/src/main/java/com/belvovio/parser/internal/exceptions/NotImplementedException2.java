package com.belvovio.parser.internal.exceptions;

/**
 * Marks an operation that has no implementation. It carries a fixed default message.
 */
public class NotImplementedException2 extends SystemException {
    public NotImplementedException2() {
        super("The method or operation is not implemented");
    }

    /**
     * Initializes a new instance of the NotImplementedException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public NotImplementedException2(String message) {
        super(message);
    }
}
