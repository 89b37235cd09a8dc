/*
 * Final exception with a single constructor that sets one fixed message.
 */
package com.belvovio.parser.internal.exceptions;

public final class ThreadAbortException extends SystemException {
    public ThreadAbortException() {
        super("Thread was being aborted");
    }
}
