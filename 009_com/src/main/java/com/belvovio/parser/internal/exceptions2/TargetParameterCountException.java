/*
 * Reflection error for a call whose parameter count does not match, with either a default or a
 * custom message.
 */
package com.belvovio.parser.internal.exceptions2;

public class TargetParameterCountException extends ReflectionException {
    public TargetParameterCountException() {
        super("Number of parameters specified does not match the expected number.");
    }

    public TargetParameterCountException(String message) {
        super(message);
    }
}
