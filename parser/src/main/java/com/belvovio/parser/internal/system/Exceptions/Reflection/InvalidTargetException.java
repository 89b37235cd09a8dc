/*
 * Signals an attempt to invoke an invalid target, carrying either a fixed default message or text
 * supplied by the caller.
 */
package com.belvovio.parser.internal.system.Exceptions.Reflection;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

/**
 * Extends ApplicationException2; no constructor takes a cause.
 */
public class InvalidTargetException extends ApplicationException2 {
    public InvalidTargetException() {
        super("attempt to invoke an invalid target");
    }

    /**
     * Hands the caller's text directly to the ApplicationException2 constructor.
     */
    public InvalidTargetException(String message) {
        super(message);
    }
}
