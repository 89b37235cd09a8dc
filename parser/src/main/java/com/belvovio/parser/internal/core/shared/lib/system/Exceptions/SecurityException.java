/*
 * Security-error exception on SystemException2; inside this package its simple name hides
 * java.lang.SecurityException.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Security error exception
 */
public class SecurityException extends SystemException2 {
    public SecurityException() {
        super("Security error.");
    }

    public SecurityException(String message) {
        super(message);
    }
}
