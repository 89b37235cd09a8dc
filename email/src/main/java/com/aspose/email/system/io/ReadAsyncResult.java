/*
 * Holds the arguments of one asynchronous read until the task runs. The task then calls the read
 * through the delegate and stores the byte count it returns as the delegate's result.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.delegates.AsyncDelegateTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * One asynchronous read: runs the delegate's read and leaves the byte count as the delegate's result.
 */
class ReadAsyncResult extends AsyncDelegateTask {
    private final ReadDelegate reader;
    private final byte[] buffer;
    private final int offset;
    private final int count;

    ReadAsyncResult(ReadDelegate reader, Delegate target, AsyncCallback callback, Object state, byte[] buffer, int offset, int count) {
        super(target, callback, state);
        this.reader = reader;
        this.buffer = buffer;
        this.offset = offset;
        this.count = count;
    }

    public void execute() {
        // Integer.valueOf boxes the int count so that it can be pushed as an object.
        reader.pushResult(Integer.valueOf(reader.invokeRead(buffer, offset, count)));
    }
}
