/*
 * Root of most exceptions in this package. Each of its three constructors sets the same error code
 * right after calling the superclass, so every subclass carries that code.
 */
package com.belvovio.parser.internal.exceptions2;

public class SystemException2 extends BaseSystemException {
    public SystemException2() {
        super("System error.");
        super.setErrorCode(-2146233087);
    }

    public SystemException2(String message) {
        super(message);
        super.setErrorCode(-2146233087);
    }

    public SystemException2(String message, Throwable innerException) {
        super(message, innerException);
        super.setErrorCode(-2146233087);
    }
}
