/*
 * Wraps a failure thrown by an invoked target, passing the message and cause to
 * ApplicationException2.
 */
package com.belvovio.parser.internal.system.Exceptions.Reflection;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ApplicationException2;

public class TargetInvocationException2 extends ApplicationException2 {
    public TargetInvocationException2() {
        super("Exception has been thrown by the target of an invocation.");
    }

    /**
     * Keeps the fixed default message while recording the target's throwable as the cause.
     */
    public TargetInvocationException2(Throwable t) {
        super("Exception has been thrown by the target of an invocation.", t);
    }

    public TargetInvocationException2(String message, Throwable cause) {
        super(message, cause);
    }
}
