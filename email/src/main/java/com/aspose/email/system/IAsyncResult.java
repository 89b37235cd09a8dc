package com.aspose.email.system;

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
     * Whether the operation completed on the thread that started it.
     */
    boolean getCompletedSynchronously();

    /**
     * Whether the operation has completed.
     */
    boolean isCompleted();
}
