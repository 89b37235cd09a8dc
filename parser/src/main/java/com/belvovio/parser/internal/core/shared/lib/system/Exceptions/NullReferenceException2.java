/*
 * Null-reference exception that extends NullPointerException, so existing NullPointerException
 * handlers catch it.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception, represents null reference passing
 */
public class NullReferenceException2 extends NullPointerException {
    public NullReferenceException2() {
        super("Object reference not set to an instance of an object.");
    }

    public NullReferenceException2(String message) {
        super(message);
    }

    public NullReferenceException2(String message, Throwable inner) {
        // NullPointerException has no constructor that takes a cause, so the cause is attached
        // with initCause right afterwards.
        super(message);
        super.initCause(inner);
    }
}
