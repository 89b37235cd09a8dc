/*
 * Contract for a pending asynchronous operation: its caller state, a handle to wait on, and
 * completion.
 */
package com.belvovio.parser.internal.runtime;

import com.belvovio.parser.internal.core.shared.base.runtime.Threading.WaitHandle;

/**
 * Represents an AsynchronousResult interface.
 */
public interface AsyncResult {
    Object getAsyncState();

    WaitHandle getAsyncWaitHandle();

    boolean isCompleted();
}
