package com.belvovio.parser.internal.exceptions;

/**
 * Thrown when the number of arguments does not match the target's parameters.
 */
public class TargetParameterCountException2 extends ApplicationException3 {
    public TargetParameterCountException2() {
        super("Number of parameters specified does not match the expected number.");
    }

    /**
     * Initializes a new instance of the TargetParameterCountException class with a specified error message.
     *
     * @param message The message that describes the error.
     */
    public TargetParameterCountException2(String message) {
        super(message);
    }
}
