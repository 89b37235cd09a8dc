/*
 * Not-implemented exception on SystemException2; its cause-taking constructor lets
 * BaseException.getInnerException return the wrapped error.
 */
package com.belvovio.parser.internal.core.shared.lib.system.Exceptions;

/**
 * Exception represents not implemented method exception
 */
public class NotImplementedException2 extends SystemException2 {
    public NotImplementedException2() {
        super("The method or operation is not implemented");
    }

    public NotImplementedException2(String message) {
        super(message);
    }

    public NotImplementedException2(String message, Throwable inner) {
        super(message, inner);
    }
}
