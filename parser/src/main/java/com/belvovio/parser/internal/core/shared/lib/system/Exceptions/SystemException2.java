/*
 * Base for most exceptions here; each constructor sets the same error code through
 * BaseException.setErrorCode, which stores it in _HResult for every subclass that chains to it.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Base exception of system level
 */
public class SystemException2 extends BaseException {
    public SystemException2() {
        super("System error.");
        super.setErrorCode(-2146233087);
    }

    public SystemException2(String message) {
        super(message);
        super.setErrorCode(-2146233087);
    }

    public SystemException2(String message, Throwable inner) {
        super(message, inner);
        super.setErrorCode(-2146233087);
    }
}
