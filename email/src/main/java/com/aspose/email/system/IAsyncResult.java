package com.aspose.email.system;

import com.aspose.email.system.threading.WaitHandle;

/**
 * The state of an asynchronous operation.
 */
public interface IAsyncResult
{
    /**
     * The object that the caller gave when the operation was started.
     */
    Object getAsyncState();

    /**
     * A handle that is signaled when the operation completes.
     */
    WaitHandle getAsyncWaitHandle();

    /**
     * Whether the operation completed on the thread that started it.
     */
    boolean getCompletedSynchronously();

    /**
     * Whether the operation has completed.
     */
    boolean isCompleted();
}
