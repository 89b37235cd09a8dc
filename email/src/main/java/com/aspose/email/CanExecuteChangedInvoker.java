/*
 * Runs each handler in the owning source's invocation list in order; an exception from one handler
 * stops dispatch and reaches the caller.
 */
package com.aspose.email;

import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;

class CanExecuteChangedInvoker extends EventHandler  {

    final CanExecuteChangedSource owner;

    CanExecuteChangedInvoker(CanExecuteChangedSource owner) {
        this.owner = owner;
     }

    @Override
    public void invoke(Object sender, EventArgs e) {

        for (EventHandler invocationItem : owner.invocationList) {
            invocationItem.invoke(sender, e);
        }

    }

}
