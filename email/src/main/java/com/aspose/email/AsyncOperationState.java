package com.aspose.email;

/**
 * The state that a writer hands to an asynchronous stream write: the writer that started it, and the end of the
 * operation (done, or failed with an error).
 */
final class AsyncOperationState {
    private final Object owner;
    private volatile boolean completed;
    private volatile RuntimeException error;

    AsyncOperationState(Object owner) {
        this.owner = owner;
    }

    /** The object that started the operation. */
    Object getOwner() {
        return owner;
    }

    /** The object that started the operation (the name some writers use). */
    Object getResult() {
        return owner;
    }

    /** Marks the operation done. */
    void complete() {
        completed = true;
    }

    /** Marks the operation done (the name some writers use). */
    void signal() {
        complete();
    }

    /** Marks the operation failed with the given error. */
    void completeWithError(RuntimeException e) {
        error = e;
        complete();
    }

    /** Marks the operation failed with the given error (the name some writers use). */
    void complete(RuntimeException e) {
        completeWithError(e);
    }
}
