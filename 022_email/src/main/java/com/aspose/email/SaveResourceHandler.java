/*
 * Lets a handler that takes an attachment and a string array run asynchronously. beginInvoke runs
 * invoke in the background and then stores the array as an out parameter. endInvoke must get the
 * result that beginInvoke returned; it waits for the work and copies element 0 of the stored array
 * back.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncDelegateHelper;
import com.aspose.email.internal.async.AsyncDelegateWork;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.MulticastDelegate;

@Deprecated
public abstract class SaveResourceHandler extends MulticastDelegate {
    public abstract void invoke(AttachmentBase attachmentBase, String[] data);

    public final IAsyncResult beginInvoke(AttachmentBase attachment, final String[] pathToResource, AsyncCallback callback, Object state) {
        return AsyncDelegateHelper.beginInvoke(new AsyncDelegateWork(this, callback, state) {
            @Override
            public void run() {
                SaveResourceHandler.this.invoke(attachment, pathToResource);
                SaveResourceHandler.this.pushOutRefParams(new Object[]{pathToResource});
            }
        });
    }

    public final void endInvoke(String[] pathToResource, IAsyncResult result) {
        AsyncDelegateHelper.endInvoke(this, result);
        String[] localData = (String[]) peekOutRefParam(0);
        // Only element 0 is copied back, so the caller's array needs at least one element.
        pathToResource[0] = localData[0];
    }

}
