/*
 * Carries a save handler, an attachment and a path array so the handler can run later as a
 * delegate invocation. run calls the handler with them and then passes the same paths array to
 * pushOutRefParams as its out or ref value.
 */
package com.aspose.email;

import com.aspose.email.internal.delegates.DelegateInvocation;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.Delegate;

/**
 * Invokes a SaveResourceHandler for an attachment asynchronously.
 */
class AttachmentSaveTask extends DelegateInvocation {

    final AttachmentBase attachment;
    final String[] paths;
    final SaveResourceHandler handler;

    AttachmentSaveTask(SaveResourceHandler handler, Delegate entryPoint, AsyncCallback callBack, Object state, AttachmentBase attachment, String[] paths) {
        super(entryPoint, callBack, state);
        this.handler = handler;
        this.attachment = attachment;
        this.paths = paths;
    }

    @Override
    public void run() {
        handler.invoke(attachment, paths);
        handler.pushOutRefParams(new Object[]{paths});
    }
}
