/*
 * Abstract delegate that runs a stream write asynchronously: beginWrite packs the buffer, offset,
 * count, callback and state into a WriteAsyncResult for AsyncInvoker, and endWrite blocks through
 * AsyncInvoker until the write completes. Subclasses supply the actual write in invokeWrite.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

abstract class WriteDelegate extends MulticastDelegate {

    final Stream stream;

    WriteDelegate(Stream stream) {
        this.stream = stream;
    }

    public abstract void invokeWrite(byte[] buffer, int offset, int count);

    public final IAsyncResult beginWrite(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new WriteAsyncResult(this, this, callback, state, buffer, offset, count));
    }

    public final void endWrite(IAsyncResult asyncResult) {
        AsyncInvoker.endInvoke(this, asyncResult);
    }
}
