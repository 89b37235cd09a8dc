package com.belvovio.parser.internal.exceptions;

public class TargetInvocationException2 extends ApplicationException3 {
    public TargetInvocationException2() {
        super("Exception has been thrown by the target of an invocation.");
    }

    /**
     * Wraps the cause under the fixed default message.
     */
    public TargetInvocationException2(Throwable innerException) {
        super("Exception has been thrown by the target of an invocation.", innerException);
    }

    /**
     * Initializes a new instance of the TargetInvocationException class with a message string and the inner exception.
     *
     * @param message        The message.
     * @param innerException The inner exception.
     */
    public TargetInvocationException2(String message, Throwable innerException) {
        super(message, innerException);
    }
}
