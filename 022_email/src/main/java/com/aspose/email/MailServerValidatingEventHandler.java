package com.aspose.email;

/**
 * Represents the method that will handle the ServerValidating event of the MailServer object.
 */
public abstract class MailServerValidatingEventHandler extends com.aspose.email.system.MulticastDelegate {
    /**
     * Represents the method that will handle the ServerValidating event of the MailServer object.
     *
     * @param sender The event sender.
     * @param e The arguments of the event.
     */
    public abstract void invoke(Object sender, MailServerValidatingEventArgs e);

    /**
     * Represents the method that will handle the ServerValidating event of the MailServer object.
     *
     * @param sender The event sender.
     * @param e The arguments of the event.
     * @param callback The async callback.
     * @param object Async state object.
     * @return Async result.
     */
    public final com.aspose.email.system.IAsyncResult beginInvoke(Object sender, MailServerValidatingEventArgs e, com.aspose.email.system.AsyncCallback callback, Object object) {
        return com.aspose.email.internal.delegates.DelegateInvoker.beginInvoke(new com.aspose.email.internal.async.AsyncInvocation(this, callback, object) {
            @Override
            public void run() {
               MailServerValidatingEventHandler.this.invoke(sender, e);
            }
        });
    }

    public final void endInvoke(com.aspose.email.system.IAsyncResult asyncResult) {
        com.aspose.email.internal.delegates.DelegateInvoker.endInvoke(this, asyncResult);
    }
}
