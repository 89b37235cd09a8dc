/*
 * Stores one result, which only subclasses can set, and one exception that throwException rethrows
 * later.
 */
package com.belvovio.parser.internal.c.a.i.t.util2;

public abstract class AsyncResult {
    private Object result;
    private RuntimeException exception;

    protected void pushResult(final Object value) {
        result = value;
    }

    public Object peekResult() {
        return result;
    }

    public void setException(final RuntimeException e) {
        exception = e;
    }

    public void throwException() {
        // Does nothing when no exception was set; the stored exception is not cleared after
        // throwing.
        if (exception != null) {
            throw exception;
        }
    }
}
