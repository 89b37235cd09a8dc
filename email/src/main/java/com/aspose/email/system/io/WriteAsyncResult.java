/*
 * Holds one pending write, the buffer, offset and count, with the write delegate. When the task
 * base runs execute(), the three values go unchanged to the delegate's invokeWrite; target,
 * callback and state belong to AsyncDelegateTask.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * One asynchronous write: runs the delegate's write.
 */
class WriteAsyncResult extends AsyncDelegateTask {
    private final WriteDelegate writer;
    /**
     * Held by reference, so changes the caller makes before execute runs are what get written.
     */
    private final byte[] buffer;
    private final int offset;
    private final int count;

    WriteAsyncResult(WriteDelegate writer, Delegate target, AsyncCallback callback, Object state, byte[] buffer, int offset, int count) {
        super(target, callback, state);
        this.writer = writer;
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    public void execute() {
        writer.invokeWrite(buffer, offset, count);
    }
}
