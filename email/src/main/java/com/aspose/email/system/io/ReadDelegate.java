/*
 * Abstract delegate that runs a stream read asynchronously: beginRead packs the buffer, offset,
 * count, callback and state into a ReadAsyncResult handed to AsyncInvoker, and endRead waits
 * through AsyncInvoker and then unboxes the Integer byte count returned by peekResult. Subclasses
 * supply the synchronous read in invokeRead.
 */
package com.aspose.email.system.io;

import com.aspose.email.internal.delegates.AsyncInvoker;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

abstract class ReadDelegate extends MulticastDelegate {

    final Stream stream;

    ReadDelegate(Stream stream) {
        this.stream = stream;
    }

    public abstract int invokeRead(byte[] buffer, int offset, int count);

    public final IAsyncResult beginRead(byte[] buffer, int offset, int count, AsyncCallback callback, Object state) {
        return AsyncInvoker.beginInvoke(new ReadAsyncResult(this, this, callback, state, buffer, offset, count));
    }

    public final int endRead(IAsyncResult asyncResult) {
        AsyncInvoker.endInvoke(this, asyncResult);
        return ((Integer) peekResult()).intValue();
    }
}
