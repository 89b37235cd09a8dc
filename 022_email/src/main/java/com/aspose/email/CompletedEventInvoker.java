/*
 * Runs every handler in the owning source's invocation list in order; an exception from one
 * handler is swallowed, so the remaining handlers still run.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class CompletedEventInvoker extends EventHandler  {

    final CompletedEventSource owner;

    CompletedEventInvoker(CompletedEventSource owner) {
        this.owner = owner;
    }

    @Override
    public void invoke(Object sender, EventArgs e) {

        for (EventHandler invocationItem : owner.invocationList) {
            try {
                invocationItem.invoke(sender, e);
            } catch (Throwable e1) {
            }
        }
    }
}
