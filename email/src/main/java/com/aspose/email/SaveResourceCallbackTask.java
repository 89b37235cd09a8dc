/*
 * Runs a resource-save handler as an asynchronous task: the action, callback and state go to
 * AsyncTask, and the attachment and resource names are kept for run.
 */
package com.aspose.email;

import com.aspose.email.internal.async.AsyncTask;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

class SaveResourceCallbackTask extends AsyncTask
{
    final AttachmentBase attachment;
    final String[] resources;
    final SaveResourceHandler handler;

    SaveResourceCallbackTask(SaveResourceHandler handler, Delegate action, AsyncCallback callback, Object state, AttachmentBase attachment, String[] resources)
    {
        super(action, callback, state);
        this.handler = handler;
        this.attachment = attachment;
        this.resources = resources;
    }

    @Override
    public void run()
    {
        // The handler is called first, and then the resources array is passed back as its out
        // parameters.
        this.handler.invoke(this.attachment, this.resources);
        this.handler.pushOutRefParams(new Object[]{this.resources});
    }
}
